/*
 * Part of the STAND-IN for the maker's licensing library: registers, from a licence check's result, the
 * RestApiStatusProvider that @ConditionalOnRestApiEnabled / @ConditionalOnRestApiDisabled read.
 */
package com.dralevel.licensing.conf.initializer;

import com.dralevel.licensing.LicenceVerificationResult;
import com.dralevel.licensing.conf.provider.RestApiStatusProvider;

import org.springframework.context.ApplicationContextInitializer;
import org.springframework.context.ConfigurableApplicationContext;

public class RestApiStatusProviderInitializer implements ApplicationContextInitializer<ConfigurableApplicationContext> {

    private final LicenceVerificationResult result;

    public RestApiStatusProviderInitializer(LicenceVerificationResult result) {
        this.result = result;
    }

    @Override
    public void initialize(ConfigurableApplicationContext context) {
        context.getBeanFactory().registerSingleton("restApiStatusProvider",
                new RestApiStatusProvider(result.isRestApiEnabled()));
    }
}
