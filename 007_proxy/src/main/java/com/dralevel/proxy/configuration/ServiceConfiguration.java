/*
 * Spring configuration for the main application context. It scans the proxy and common web-handler
 * packages, loads application.properties if it exists, and builds the broker wiring. The decrypted
 * SSL settings feed one shared MessageBrokerConnection, and the sender, WebSocket sender and data
 * extractor all reuse that connection. It also exposes the static JsonHelper mapper as the
 * ObjectMapper bean and registers a startup action that adds a mix-in to that mapper.
 */
package com.dralevel.proxy.configuration;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.dralevel.common.broker.client.MessageBrokerConnection;
import com.dralevel.common.broker.client.MessageBrokerSender;
import com.dralevel.common.broker.client.core.connection.ConnectionProperties;
import com.dralevel.common.broker.client.helpers.WebSocketSender;
import com.dralevel.common.custom.fields.dto.CustomField;
import com.dralevel.common.entities.security.SSLProperties;
import com.dralevel.common.json.mapper.JsonHelper;
import com.dralevel.common.security.utils.PasswordUtils;
import com.dralevel.data.extractor.DataExtractor;
import com.dralevel.proxy.service.dto.mixins.CustomFieldMixin;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;
import org.springframework.context.annotation.PropertySources;
import org.springframework.core.env.Environment;

@Configuration
@ComponentScan({"com.dralevel.proxy", "com.dralevel.common.web.handler"})
@PropertySources(@PropertySource(value = "classpath:application.properties", ignoreResourceNotFound = true))
public class ServiceConfiguration {

   private final Environment environment;
   // Fixed to "proxy-service" in the constructor rather than read from the environment; the data
   // extractor is the only bean that uses it.
   private final String serviceId;


   public ServiceConfiguration(Environment environment) {
      this.environment = environment;
      this.serviceId = "proxy-service";
   }

   @Bean
   public DataExtractor dataExtractor(MessageBrokerConnection brokerConnection) {
      // Bound to the fixed serviceId and to the single broker connection bean that the senders
      // below also use.
      return DataExtractor.createExclusive(serviceId, brokerConnection);
   }

   @Bean
   public SSLProperties sslProperties() {
      // Keystore and truststore paths are used as configured, while all three passwords are stored
      // encrypted and decrypted through PasswordUtils.
      return SSLProperties.builder()
            .keyStore(environment.getProperty("ssl.keystore"))
            .keyStorePass(PasswordUtils.decrypt(environment.getProperty("ssl.keystore.password")))
            .trustStore(environment.getProperty("ssl.truststore"))
            .trustStorePass(PasswordUtils.decrypt(environment.getProperty("ssl.truststore.password")))
            .privateKeyPass(PasswordUtils.decrypt(environment.getProperty("ssl.private.key.password")))
            .build();
   }

   @Bean
   public MessageBrokerConnection brokerConnection(SSLProperties sslProperties) {
      // When a property is missing the defaults are host "localhost", port 5672 and reply timeout
      // 30_000; the connection is named after the static service name "proxy-service".
      ConnectionProperties.ConnectionPropertiesBuilder builder =
            ConnectionProperties.builder()
                  .connectionName(ServiceProperties.getServiceName())
                  .host(environment.getProperty("message.broker.host", "localhost"))
                  .port(environment.getProperty("message.broker.port", Integer.class, 5672))
                  .username(environment.getProperty("message.broker.username"))
                  .password(
                        String.valueOf(
                              PasswordUtils.decrypt(environment.getProperty("message.broker.password"))))
                  .enableConfirms(true)
                  .replyTimeout(environment.getProperty("message.broker.rpc.timeout", Long.class, 30_000L));

      // SSL is on unless ssl.enabled is explicitly false; when it is off the sslProperties bean is
      // still created but never attached.
      if (environment.getProperty("ssl.enabled", Boolean.class, true)) {
         builder.sslProperties(sslProperties);
      }

      return new MessageBrokerConnection(builder.build());
   }

   @Bean
   public MessageBrokerSender messageBrokerSender(MessageBrokerConnection brokerConnection) {
      return new MessageBrokerSender(brokerConnection);
   }

   @Bean
   public WebSocketSender webSocketSender(MessageBrokerConnection messageBrokerConnection) {
      return new WebSocketSender(messageBrokerConnection);
   }

   // The container calls init once after creating this bean, through the @PostConstruct on
   // StartupAction. It adds the mix-in to the static JsonHelper.MAPPER, so every user of that
   // mapper sees it. Jackson applies a mix-in only to serializers it builds after the call.
   @Bean
   public StartupAction addMixins() {
      return new StartupAction() {
         @Override
         public void init() {
            JsonHelper.MAPPER.addMixIn(CustomField.class, CustomFieldMixin.class);
         }
      };
   }

   // Returns the same static instance, so injected ObjectMapper users and direct JsonHelper.MAPPER
   // callers share one configuration, including the CustomField mix-in.
   @Bean
   public ObjectMapper objectMapper() {
      return JsonHelper.MAPPER;
   }
}
