package com.dralevel.sberdoma;

import com.dralevel.licensing.LicenceVerificationResult;
import com.dralevel.licensing.conf.initializer.LicenceRestrictionsProviderInitializer;
import com.dralevel.licensing.conf.initializer.RestApiStatusProviderInitializer;
import com.dralevel.sberdoma.conf.init.DatasourcePropertiesMapper;

import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ApplicationContextInitializer;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * Tests and tries only: starts the service as {@link SberDomaApplication#main} does once the licence check has
 * passed (the licensing stand-in always refuses), with a passed result built here.
 */
public final class SberDomaTry {

    private SberDomaTry() {
    }

    public static ConfigurableApplicationContext start(String... args) {
        // This result is built here rather than by a licence check; the same instance goes to both
        // licensing initializers, so the REST status and the licence restrictions come from one
        // result.
        final LicenceVerificationResult passed = new LicenceVerificationResult(true, true, true, null);
        // Initializers run before the context is refreshed, so the beans see the mapped datasource
        // properties and the licence result from the start.
        return new SpringApplicationBuilder(SberDomaApplication.class)
                .initializers(
                        new DatasourcePropertiesMapper(),
                        (ApplicationContextInitializer<?>) new RestApiStatusProviderInitializer(passed),
                        (ApplicationContextInitializer<?>) new LicenceRestrictionsProviderInitializer(passed)
                )
                .run(args);
    }

    public static void main(String[] args) {
        start(args);
    }
}
