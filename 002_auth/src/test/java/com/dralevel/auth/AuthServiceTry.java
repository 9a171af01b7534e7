package com.dralevel.auth;

import com.dralevel.licensing.LicenceVerificationResult;
import com.dralevel.licensing.conf.initializer.LicenceRestrictionsProviderInitializer;
import com.dralevel.licensing.conf.initializer.RestApiStatusProviderInitializer;

import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ApplicationContextInitializer;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * Tests and tries only: starts the service as {@link AuthServiceApp#main} does once the licence check has passed
 * (the licensing stand-in always refuses), with a passed result built here.
 */
public final class AuthServiceTry {

    private AuthServiceTry() {
    }

    /**
     * Returns the running context so the caller can close it; the arguments go to Spring as in a
     * normal start.
     */
    public static ConfigurableApplicationContext start(String... args) {
        final LicenceVerificationResult passed = new LicenceVerificationResult(true, true, true, null);
        // Both initializers get the same passed result, so the REST status and the licence
        // restrictions agree.
        return new SpringApplicationBuilder(AuthServiceApp.class)
                .initializers(
                        (ApplicationContextInitializer<?>) new RestApiStatusProviderInitializer(passed),
                        (ApplicationContextInitializer<?>) new LicenceRestrictionsProviderInitializer(passed)
                )
                .run(args);
    }

    public static void main(String[] args) {
        start(args);
    }
}
