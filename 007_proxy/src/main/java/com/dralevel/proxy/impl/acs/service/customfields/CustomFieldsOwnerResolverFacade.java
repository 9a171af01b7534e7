/*
 * Sends owner lookups to the first injected CustomFieldsOwnerResolver whose supports accepts the
 * entity, and returns an empty list when none does.
 */
package com.dralevel.proxy.impl.acs.service.customfields;

import com.dralevel.common.custom.fields.enums.CustomFieldEntity;
import com.dralevel.proxy.impl.acs.model.entity.CustomFieldsOwner;

import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class CustomFieldsOwnerResolverFacade {

    private static final Logger log = LoggerFactory.getLogger(CustomFieldsOwnerResolverFacade.class);

    private final List<CustomFieldsOwnerResolver> resolvers;

    public CustomFieldsOwnerResolverFacade(List<CustomFieldsOwnerResolver> resolvers) {
        this.resolvers = resolvers;
    }

    /**
     * The order of the resolvers list decides which resolver wins when several support the same
     * entity. Only that resolver's getOwners is called, and its list is returned as is.
     */
    public List<CustomFieldsOwner> getOwners(Long id, CustomFieldEntity entity) {
        return resolvers.stream()
                .filter(resolver -> resolver.supports(entity))
                .findFirst()
                .map(resolver -> resolver.getOwners(id))
                .orElse(Collections.emptyList());
    }
}
