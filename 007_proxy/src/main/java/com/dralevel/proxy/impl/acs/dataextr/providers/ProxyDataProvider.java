/*
 * Common base for these providers: it resolves jOOQ settings from the provider once at
 * construction and answers false to every updateSideParamTypes call.
 */
package com.dralevel.proxy.impl.acs.dataextr.providers;

import com.dralevel.data.provider.core.providers.AbstractDataProvider;

import java.util.List;

import javax.sql.DataSource;

public abstract class ProxyDataProvider extends AbstractDataProvider {

    public ProxyDataProvider(DataSource dataSource, JooqSettingsProvider jooqSettingsProvider) {
        super(dataSource, jooqSettingsProvider.get());
    }

    @Override
    public boolean updateSideParamTypes(List<Integer> tableIds) {
        return false;
    }

}
