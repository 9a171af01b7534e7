/*
 * Part of the STAND-IN for the maker's licensing library: registers, from a licence check's result, the
 * LicenceRestrictionsProvider that services inject.
 */
package com.dralevel.licensing.conf.initializer;

import com.dralevel.licensing.LicenceVerificationResult;
import com.dralevel.licensing.conf.provider.LicenceRestrictionsProvider;

import org.springframework.context.ApplicationContextInitializer;
import org.springframework.context.ConfigurableApplicationContext;

public class LicenceRestrictionsProviderInitializer implements ApplicationContextInitializer<ConfigurableApplicationContext> {

    private final LicenceVerificationResult result;

    public LicenceRestrictionsProviderInitializer(LicenceVerificationResult result) {
        this.result = result;
    }

    @Override
    public void initialize(ConfigurableApplicationContext context) {
        context.getBeanFactory().registerSingleton("licenceRestrictionsProvider",
                new LicenceRestrictionsProvider(result.getRestrictions()));
    }
}
