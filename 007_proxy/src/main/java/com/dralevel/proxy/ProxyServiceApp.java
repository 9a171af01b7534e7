/*
 * Starts the proxy service only after a licence check passes. main first builds a short-lived
 * Spring context just to run the LicenceVerifier and closes it. If the result reports the licence
 * active and the service enabled, it then boots the Spring Boot application. The same verification
 * result object is given to the status and restrictions initializers, while
 * SystemConfigInitializer registers the SystemConfig bean before the context refreshes.
 */
package com.dralevel.proxy;

import com.dralevel.licence.LicenceVerifierConfiguration;
import com.dralevel.licensing.LicenceVerificationResult;
import com.dralevel.licensing.LicenceVerifier;
import com.dralevel.licensing.conf.initializer.LicenceRestrictionsProviderInitializer;
import com.dralevel.licensing.conf.initializer.RestApiStatusProviderInitializer;
import com.dralevel.proxy.configuration.SystemConfigInitializer;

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

@SpringBootApplication
@OpenAPIDefinition(info = @Info(title = "Proxy Service API", version = "1.0.0"))
@SecurityScheme(
      name = "bearerAuth",
      type = SecuritySchemeType.HTTP,
      bearerFormat = "JWT",
      scheme = "bearer")
public class ProxyServiceApp {

   private static final Logger log = LoggerFactory.getLogger(ProxyServiceApp.class);

   public static void main(String[] args) {
      log.info("Starting Proxy Service...");

      // Installed before anything else runs, so exceptions that escape any thread without its own
      // handler, including those thrown during startup, go through the logger.
      Thread.setDefaultUncaughtExceptionHandler(
            (thread, throwable) -> { log.error("Uncaught exception", throwable); });

      LicenceVerificationResult licenceVerificationResult = verifyLicence();
      // Both flags must be true; if either is false no application context is created and main
      // only logs the reason.
      if (licenceVerificationResult.isServiceLicenceActive()
            && licenceVerificationResult.isServiceEnabled()) {
         new SpringApplicationBuilder(ProxyServiceApp.class)
               .initializers(
                     new SystemConfigInitializer(),
                     (ApplicationContextInitializer) new RestApiStatusProviderInitializer(licenceVerificationResult),
                     (ApplicationContextInitializer) new LicenceRestrictionsProviderInitializer(licenceVerificationResult))
               .run(args);
         // run returns only after the context has refreshed, so this line is reached only once
         // startup has finished without throwing.
         log.info("Proxy Service started successfully");
      } else {
         log.info("Stopping Proxy Service: licence is not active or service disabled");
      }
   }

   /**
    * Uses its own annotation context so the verifier's beans never join the main application
    * context. The shutdown hook closes that context at JVM exit if verify throws before the
    * explicit close is reached.
    */
   private static LicenceVerificationResult verifyLicence() {
      AnnotationConfigApplicationContext licenceVerifierContext =
            new AnnotationConfigApplicationContext(LicenceVerifierConfiguration.class);
      licenceVerifierContext.registerShutdownHook();
      LicenceVerifier licenceVerifier = licenceVerifierContext.getBean(LicenceVerifier.class);
      LicenceVerificationResult licenceVerificationResult = licenceVerifier.verify();
      licenceVerifierContext.close();
      return licenceVerificationResult;
   }
}
