/*
 * Entry point that checks the licence before Spring Boot starts. A short-lived context built from
 * the licence verifier configuration produces a verification result. The main application context
 * starts only if the service licence is active and the service is enabled. Two initializers
 * receive that same result for the rest of startup. If either check fails, main returns without
 * starting the web application.
 */
package com.dralevel.vr;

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
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.scheduling.annotation.EnableScheduling;

@OpenAPIDefinition(info = @Info(title = "Visit Request Service API", version = "1.0.0"))
@SecurityScheme(
        name = "bearerAuth", type = SecuritySchemeType.HTTP, bearerFormat = "JWT", scheme = "bearer")
@SpringBootApplication
@EnableScheduling
public class VisitRequestServiceApp {

    private static final Logger log = LoggerFactory.getLogger(VisitRequestServiceApp.class);

    public static void main(String[] args) {
        log.info("Starting Visit Request Service...");

        // Log uncaught exceptions
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            log.error("Uncaught exception", throwable);
        });

        // Verification runs before any Spring Boot context exists, so a failed check never starts
        // the web server or the scheduled tasks enabled on this class.
        LicenceVerificationResult licenceVerificationResult = verifyLicence();
        if (!licenceVerificationResult.isServiceLicenceActive() || !licenceVerificationResult.isServiceEnabled()) {
            log.info("Stopping Visit Request Service: licence is not active or service disabled");
            return;
        }

        // Initializers run while the context is being prepared, before beans are created, so both
        // providers are set up from the result already obtained.
        new SpringApplicationBuilder(VisitRequestServiceApp.class).initializers(
                new RestApiStatusProviderInitializer(licenceVerificationResult),
                new LicenceRestrictionsProviderInitializer(licenceVerificationResult)
        ).run(args);
        log.info("Visit Request Service started successfully");
    }

    private static LicenceVerificationResult verifyLicence() {
        // The verifier gets its own context so its beans exist only for the check. The context is
        // closed once the result is in hand. The shutdown hook still closes it if verify throws
        // and the JVM exits.
        AnnotationConfigApplicationContext licenceVerifierContext = new AnnotationConfigApplicationContext(LicenceVerifierConfiguration.class);
        licenceVerifierContext.registerShutdownHook();
        LicenceVerifier licenceVerifier = licenceVerifierContext.getBean(LicenceVerifier.class);
        LicenceVerificationResult licenceVerificationResult = licenceVerifier.verify();
        licenceVerifierContext.close();
        return licenceVerificationResult;
    }
}
