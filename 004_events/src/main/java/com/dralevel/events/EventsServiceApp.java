/*
 * Verifies the licence in a short-lived Spring context before the web application exists, and
 * boots the Spring Boot application only when the result reports both an active service licence
 * and an enabled service. The same verification result goes to two context initializers, so the
 * main context can use it. When either flag is false, main logs and returns without creating the
 * application context.
 */
package com.dralevel.events;

import com.dralevel.licence.LicenceVerifierConfiguration;
import com.dralevel.licensing.LicenceVerificationResult;
import com.dralevel.licensing.LicenceVerifier;
import com.dralevel.licensing.conf.initializer.LicenceRestrictionsProviderInitializer;
import com.dralevel.licensing.conf.initializer.RestApiStatusProviderInitializer;

import io.swagger.v3.oas.annotations.OpenAPIDefinition;
import io.swagger.v3.oas.annotations.enums.SecuritySchemeType;
import io.swagger.v3.oas.annotations.info.Info;
import io.swagger.v3.oas.annotations.security.SecurityScheme;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.security.servlet.UserDetailsServiceAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ApplicationContextInitializer;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

@OpenAPIDefinition(info = @Info(title = "Event Service API", version = "1.0.0"))
@SecurityScheme(name = "bearerAuth", type = SecuritySchemeType.HTTP, bearerFormat = "JWT", scheme = "bearer")
@SpringBootApplication(exclude = UserDetailsServiceAutoConfiguration.class)
public class EventsServiceApp {

    private static final Logger log = LoggerFactory.getLogger(EventsServiceApp.class);

    public static void main(String[] args) {
        log.info("Starting Events Service...");

        // Routes exceptions that escape any thread into the application log, so failures in
        // background threads show up next to the service's own messages.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> log.error("Uncaught exception", e));

        LicenceVerificationResult licenceVerificationResult = verifyLicence();
        // Both flags must be true; an active licence for a disabled service still stops here.
        if (licenceVerificationResult.isServiceLicenceActive() && licenceVerificationResult.isServiceEnabled()) {
            // Initializers run before the context is refreshed, so beans created during startup
            // can already see the licence-derived status and restrictions.
            new SpringApplicationBuilder(EventsServiceApp.class)
                    .initializers(new ApplicationContextInitializer[]{
                            new RestApiStatusProviderInitializer(licenceVerificationResult),
                            new LicenceRestrictionsProviderInitializer(licenceVerificationResult)})
                    .run(args);
            log.info("Events Service started successfully");
        } else {
            log.info("Stopping Events Service: licence is not active or service disabled");
        }
    }

    /**
     * Builds a separate annotation context that holds only the licence verifier configuration,
     * runs one verification, and closes it, so none of its beans carry over into the main
     * application.
     */
    private static LicenceVerificationResult verifyLicence() {
        AnnotationConfigApplicationContext licenceVerifierContext =
                new AnnotationConfigApplicationContext(LicenceVerifierConfiguration.class);
        // Covers a JVM exit before the explicit close below; once the context is closed, the hook
        // no longer matters.
        licenceVerifierContext.registerShutdownHook();
        LicenceVerifier licenceVerifier = licenceVerifierContext.getBean(LicenceVerifier.class);
        // The result is a plain value held past the context's close, which is why the context can
        // be closed before returning.
        LicenceVerificationResult licenceVerificationResult = licenceVerifier.verify();
        licenceVerifierContext.close();
        return licenceVerificationResult;
    }
}
