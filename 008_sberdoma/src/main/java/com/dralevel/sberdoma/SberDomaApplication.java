/*
 * Starts the service only after a licence check passes. The check runs in its own short-lived
 * Spring context, which is closed before the Boot application is built. The verification result
 * then goes to two licensing initializers, alongside the datasource mapper, so they can act on it
 * while the main context starts. If the licence is inactive or the service is disabled, main logs
 * and returns without starting Spring.
 */
package com.dralevel.sberdoma;

import com.dralevel.licence.LicenceVerifierConfiguration;
import com.dralevel.licensing.LicenceVerificationResult;
import com.dralevel.licensing.LicenceVerifier;
import com.dralevel.licensing.conf.initializer.LicenceRestrictionsProviderInitializer;
import com.dralevel.licensing.conf.initializer.RestApiStatusProviderInitializer;
import com.dralevel.sberdoma.conf.init.DatasourcePropertiesMapper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ApplicationContextInitializer;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

@SpringBootApplication
public class SberDomaApplication {

    private static final Logger log = LoggerFactory.getLogger(SberDomaApplication.class);

    public static void main(String[] args) {
        log.info("Sber-Doma is starting...");
        // Set before anything else runs, so exceptions escaping any thread, including those of the
        // licence context, are logged rather than only printed.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> log.error("Uncaught exception", throwable));
        final LicenceVerificationResult licenceVerificationResult = verifyLicence();
        // Both flags must be true; either one false ends main here, and no Spring context is
        // created.
        if (!licenceVerificationResult.isServiceLicenceActive() || !licenceVerificationResult.isServiceEnabled()) {
            log.info("Sber-Doma start failed: licence is not active or service is disabled");
            return;
        }
        // The initializers run on the context before it is refreshed, so the datasource properties
        // and licence-based providers are in place before beans are created.
        new SpringApplicationBuilder(SberDomaApplication.class)
                .initializers(
                        new DatasourcePropertiesMapper(),
                        (ApplicationContextInitializer<?>) new RestApiStatusProviderInitializer(licenceVerificationResult),
                        (ApplicationContextInitializer<?>) new LicenceRestrictionsProviderInitializer(licenceVerificationResult)
                )
                .run(args);
        log.info("Sber-Doma started successfully");
    }

    private static LicenceVerificationResult verifyLicence() {
        final var licenceVerifierContext = new AnnotationConfigApplicationContext(LicenceVerifierConfiguration.class);
        // The shutdown hook covers an exit during verify(); on the normal path the explicit close
        // below releases the context first.
        licenceVerifierContext.registerShutdownHook();
        LicenceVerifier licenceVerifier = licenceVerifierContext.getBean(LicenceVerifier.class);
        LicenceVerificationResult result = licenceVerifier.verify();
        // Closed at once so the verifier's beans do not stay alive alongside the main application
        // context.
        licenceVerifierContext.close();
        return result;
    }
}
