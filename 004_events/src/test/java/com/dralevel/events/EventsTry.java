package com.dralevel.events;

import com.dralevel.licensing.LicenceVerificationResult;
import com.dralevel.licensing.conf.initializer.LicenceRestrictionsProviderInitializer;
import com.dralevel.licensing.conf.initializer.RestApiStatusProviderInitializer;

import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ApplicationContextInitializer;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * Tests and tries only: starts the service as {@link EventsServiceApp#main} does once the licence check has
 * passed (the licensing stand-in always refuses), with a passed result built here.
 */
public final class EventsTry {

    private EventsTry() {
    }

    public static ConfigurableApplicationContext start(String... args) {
        // Built here instead of coming from a licence check. The same passed result goes to both
        // initializers, so both providers report the licence as passed.
        final LicenceVerificationResult passed = new LicenceVerificationResult(true, true, true, null);
        // Application context initializers run before the context refreshes, so the providers
        // already hold the passed result when the first bean is created.
        return new SpringApplicationBuilder(EventsServiceApp.class)
                .initializers(new ApplicationContextInitializer[]{
                        new RestApiStatusProviderInitializer(passed),
                        new LicenceRestrictionsProviderInitializer(passed)})
                .run(args);
    }

    /**
     * Runs the service from a test or IDE launcher with the given arguments.
     */
    public static void main(String[] args) {
        start(args);
    }
}
