/*
 * Starts the authentication gateway only after a licence check. main calls verifyLicence, which
 * builds a short-lived Spring context from LicenceVerifierConfiguration, takes its LicenceVerifier
 * bean, calls verify and closes the context. If the result reports both an active licence and an
 * enabled service, the Spring Boot application starts with two context initializers that both
 * receive that same result. Otherwise main logs the reason and returns without creating a web
 * context.
 */
package com.dralevel.auth;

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
import org.springframework.context.ApplicationContextInitializer;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.ComponentScan;

/**
 * The Authentication Service is the service for authentication of user requests.
 * This service is an API Gateway and controls access to other services.
 */
@OpenAPIDefinition(info = @Info(title = "Authentication service API", version = "1.0.0"))
@SecurityScheme(name = "bearerAuth", type = SecuritySchemeType.HTTP, bearerFormat = "JWT", scheme = "bearer")
@SpringBootApplication
@ComponentScan(basePackages = {"com.dralevel.auth", "com.dralevel.common.web.handler"})
public class AuthServiceApp {

    private static final Logger log = LoggerFactory.getLogger(AuthServiceApp.class);

    /**
     * The {@code main} method is the entry point of the authentication service.
     *
     * @param args the command-line arguments passed into the application
     */
    public static void main(String[] args) {
        log.info("Starting Authentication Service...");
        // Installed first so that exceptions escaping threads without a handler of their own,
        // including those thrown during the licence check, are logged through SLF4J.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> log.error("Uncaught exception", throwable));
        LicenceVerificationResult licenceVerificationResult = verifyLicence();
        // Both flags must be true; if either is false, no web server or gateway context is created
        // at all.
        if (licenceVerificationResult.isServiceLicenceActive() && licenceVerificationResult.isServiceEnabled()) {

            // ApplicationContextInitializers run before the context refreshes, so the verification
            // result is in place before any bean is created.
            new SpringApplicationBuilder(AuthServiceApp.class)
                    .initializers(new ApplicationContextInitializer[]{new RestApiStatusProviderInitializer(licenceVerificationResult),
                            new LicenceRestrictionsProviderInitializer(licenceVerificationResult)})
                    .run(args);
            log.info("Authentication Service started successfully");
        } else {
            log.info("Stopping Authentication Service: licence is not active or service disabled");
        }
    }

    private static LicenceVerificationResult verifyLicence() {
        // This context exists only for the check: it is closed as soon as verify returns. The
        // shutdown hook covers a JVM exit that happens before close is reached.
        AnnotationConfigApplicationContext licenceVerifierContext = new AnnotationConfigApplicationContext(LicenceVerifierConfiguration.class);
        licenceVerifierContext.registerShutdownHook();
        LicenceVerifier licenceVerifier = licenceVerifierContext.getBean(LicenceVerifier.class);
        LicenceVerificationResult licenceVerificationResult = licenceVerifier.verify();
        licenceVerifierContext.close();
        return licenceVerificationResult;
    }

}
