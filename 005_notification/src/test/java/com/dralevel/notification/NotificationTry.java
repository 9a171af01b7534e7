package com.dralevel.notification;

import com.dralevel.licensing.LicenceVerificationResult;
import com.dralevel.licensing.conf.initializer.LicenceRestrictionsProviderInitializer;
import com.dralevel.licensing.conf.initializer.RestApiStatusProviderInitializer;

import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * Tests and tries only: starts the service as {@link NotificationServiceApp#main} does once the licence check has
 * passed (the licensing stand-in always refuses), with a passed result built here.
 */
public final class NotificationTry {

    private NotificationTry() {
    }

    public static ConfigurableApplicationContext start(String... args) {
        // Each call builds a new builder, so separate starts share no initializers.
        return builder().run(args);
    }

    /** The application as main() builds it after a passed licence check, to add initializers to. */
    public static SpringApplicationBuilder builder() {
        // Every flag is true and the last argument is null, so both initializers see a passed
        // check; they share this one instance.
        final LicenceVerificationResult passed = new LicenceVerificationResult(true, true, true, null);
        return new SpringApplicationBuilder(NotificationServiceApp.class)
                .initializers(new RestApiStatusProviderInitializer(passed),
                        new LicenceRestrictionsProviderInitializer(passed));
    }

    public static void main(String[] args) {
        start(args);
    }
}
