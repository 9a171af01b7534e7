/*
 * Runs against the application context before it refreshes and registers SystemConfig as a bean
 * built from a lazily called supplier. The supplier uses the environment to create SSL settings
 * and a broker connection reserved for this one task. Through a SystemConfigProvider that is not
 * managed by Spring, it calls init, then getSystemConfig, then destroy, and finally stops the
 * connection. The main context's broker beans are never involved.
 */
package com.dralevel.proxy.configuration;

import com.dralevel.common.broker.client.MessageBrokerConnection;
import com.dralevel.common.broker.client.core.connection.ConnectionProperties;
import com.dralevel.common.entities.security.SSLProperties;
import com.dralevel.common.security.utils.PasswordUtils;
import com.dralevel.proxy.service.dto.SystemConfig;

import org.springframework.context.ApplicationContextInitializer;
import org.springframework.context.support.GenericApplicationContext;
import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.core.env.Environment;

public class SystemConfigInitializer
      implements ApplicationContextInitializer<GenericApplicationContext> {

   @Override
   public void initialize(GenericApplicationContext applicationContext) {
      // At this point the environment is the one Spring Boot prepared, and property sources
      // declared through @PropertySource on configuration classes have not been added yet.
      final ConfigurableEnvironment environment = applicationContext.getEnvironment();
      final SSLProperties sslProperties = sslProperties(environment);
      final MessageBrokerConnection messageBrokerConnection =
            messageBrokerConnection(environment, sslProperties);
      // The provider is not registered as a bean, so the container never calls its @PostConstruct
      // or @PreDestroy; the supplier calls init and destroy itself.
      final SystemConfigProvider systemConfigProvider =
            new SystemConfigProvider(environment, messageBrokerConnection);

      // The supplier runs when the container first creates the SystemConfig singleton during
      // refresh. getSystemConfig can block until credentials arrive, and its
      // ServiceRuntimeException fails bean creation.
      applicationContext.registerBean(
            SystemConfig.class,
            () -> {
               systemConfigProvider.init();
               final SystemConfig systemConfig = systemConfigProvider.getSystemConfig();
               systemConfigProvider.destroy();
               // Stopped once the value has been read because the connection served only this
               // fetch; the steps after a thrown getSystemConfig never run.
               messageBrokerConnection.stop();
               return systemConfig;
            });
   }

   private static SSLProperties sslProperties(Environment environment) {
      return SSLProperties.builder()
            .keyStore(environment.getProperty("ssl.keystore"))
            .keyStorePass(PasswordUtils.decrypt(environment.getProperty("ssl.keystore.password")))
            .trustStore(environment.getProperty("ssl.truststore"))
            .trustStorePass(PasswordUtils.decrypt(environment.getProperty("ssl.truststore.password")))
            .privateKeyPass(PasswordUtils.decrypt(environment.getProperty("ssl.private.key.password")))
            .build();
   }

   /**
    * Uses the same host, port, user and password settings as the main brokerConnection bean. It
    * sets no confirms or reply timeout, and its name carries a ".system-config-initializer" suffix
    * so it can be told apart from that bean.
    */
   private static MessageBrokerConnection messageBrokerConnection(
         Environment environment, SSLProperties sslProperties) {
      ConnectionProperties.ConnectionPropertiesBuilder builder =
            ConnectionProperties.builder()
                  .connectionName(ServiceProperties.getServiceName() + ".system-config-initializer")
                  .host(environment.getProperty("message.broker.host", "localhost"))
                  .port(environment.getProperty("message.broker.port", Integer.class, 5672))
                  .username(environment.getProperty("message.broker.username"))
                  .password(
                        String.valueOf(
                              PasswordUtils.decrypt(environment.getProperty("message.broker.password"))));

      if (environment.getProperty("ssl.enabled", Boolean.class, true)) {
         builder.sslProperties(sslProperties);
      }

      return new MessageBrokerConnection(builder.build());
   }
}
