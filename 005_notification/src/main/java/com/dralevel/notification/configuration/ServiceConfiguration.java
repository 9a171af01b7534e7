/*
 * Wires the notification service into Spring. One broker connection, built from the
 * message.broker.* and ssl.* settings, is shared by the data extractor, the message client, the
 * sender and the websocket sender. The JPA stack runs from the data source through the entity
 * manager factory to the transaction manager. The constructor runs before any of these beans are
 * made, since they are all built by its instance. Settings come from the Spring environment, with
 * application.properties optional on the classpath.
 */
package com.dralevel.notification.configuration;

import com.dralevel.common.broker.client.MessageBrokerClient;
import com.dralevel.common.broker.client.MessageBrokerConnection;
import com.dralevel.common.broker.client.MessageBrokerSender;
import com.dralevel.common.broker.client.core.connection.ConnectionProperties;
import com.dralevel.common.broker.client.core.uni.UnifiedMessageHandler;
import com.dralevel.common.broker.client.helpers.WebSocketSender;
import com.dralevel.common.database.Database;
import com.dralevel.common.database.DbType;
import com.dralevel.common.entities.security.SSLProperties;
import com.dralevel.common.json.mapper.JsonHelper;
import com.dralevel.common.security.utils.PasswordUtils;
import com.dralevel.common.utils.EnvironmentUtils;
import com.dralevel.data.extractor.DataExtractor;
import com.dralevel.notification.mapping.ModelMapperProvider;
import com.dralevel.notification.service.telegram.TelegramBot;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Properties;

import javax.sql.DataSource;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.modelmapper.ModelMapper;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.context.annotation.PropertySource;
import org.springframework.context.annotation.PropertySources;
import org.springframework.core.env.Environment;
import org.springframework.dao.annotation.PersistenceExceptionTranslationPostProcessor;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;
import org.springframework.orm.jpa.JpaTransactionManager;
import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;
import org.springframework.orm.jpa.vendor.HibernateJpaVendorAdapter;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * Beans of the notification service: its database (JPA over {@code model.repositories}), the broker connection with
 * the client that hands the messages to every {@link UnifiedMessageHandler} of the service, the sender, the websocket
 * notifier, the data extractor and the model mapper.
 */
@Configuration
@ComponentScan({
        "com.dralevel.notification",
        "com.dralevel.common.web.handler"})
@PropertySources({
        // ignoreResourceNotFound lets the service start without application.properties; settings
        // then come only from the other sources of the environment.
        @PropertySource(value = "classpath:application.properties", ignoreResourceNotFound = true)})
@EnableTransactionManagement
@EnableJpaRepositories(basePackages = "com.dralevel.notification.model.repositories", entityManagerFactoryRef = "entityManager")
public class ServiceConfiguration {

    /**
     * Settings of the outside APIs read by senders made outside Spring (SmscSender, TelegramBot): passed on as
     * system properties of the same names.
     */
    private static final List<String> API_URL_SETTINGS = List.of("smsc.api.url", TelegramBot.API_URL_PROPERTY);

    private final Environment environment;
    // Always "notification-service"; it names the broker connection, the service queue and the
    // data extractor.
    private final String serviceId;

    public ServiceConfiguration(Environment environment) {
        this.environment = environment;
        this.serviceId = ServiceProperties.getServiceName();
        // Only settings present in the environment are copied; an absent one leaves any existing
        // system property of that name untouched, and each key is handled on its own.
        API_URL_SETTINGS.forEach(key -> Optional.ofNullable(environment.getProperty(key))
                .ifPresent(url -> System.setProperty(key, url)));
    }

    @Bean
    public DataExtractor dataExtractor(MessageBrokerConnection messageBrokerConnection) {
        return DataExtractor.createCommon(serviceId, messageBrokerConnection);
    }

    @Bean
    public ObjectMapper objectMapper() {
        // Sharing JsonHelper.MAPPER means the web layer and the common code use one instance, so
        // configuring this bean changes both.
        return JsonHelper.MAPPER;
    }

    @Bean
    public ModelMapper modelMapper() {
        return ModelMapperProvider.get();
    }

    @Bean
    public MessageBrokerConnection brokerConnection() {
        // Defaults are host localhost and port 5672, while the user name has none; passwords are
        // kept encrypted in the settings and decrypted here through PasswordUtils.
        ConnectionProperties.ConnectionPropertiesBuilder builder = ConnectionProperties.builder()
                .connectionName(serviceId)
                .host(environment.getProperty("message.broker.host", "localhost"))
                .port(environment.getProperty("message.broker.port", Integer.class, 5672))
                .username(environment.getProperty("message.broker.username"))
                .password(String.valueOf(PasswordUtils.decrypt(environment.getProperty("message.broker.password"))));

        // SSL is on unless ssl.enabled is set to false; with SSL off, no key store, trust store or
        // their passwords are read.
        if (environment.getProperty("ssl.enabled", Boolean.class, true)) {
            builder.sslProperties(SSLProperties.builder()
                    .keyStore(environment.getProperty("ssl.keystore"))
                    .keyStorePass(PasswordUtils.decrypt(environment.getProperty("ssl.keystore.password")))
                    .trustStore(environment.getProperty("ssl.truststore"))
                    .trustStorePass(PasswordUtils.decrypt(environment.getProperty("ssl.truststore.password")))
                    .privateKeyPass(PasswordUtils.decrypt(environment.getProperty("ssl.private.key.password")))
                    .build());
        }

        return new MessageBrokerConnection(builder.build());
    }

    @Bean
    public MessageBrokerClient messageBroker(MessageBrokerConnection messageBrokerConnection,
                                             List<UnifiedMessageHandler> handlers) {
        // Spring passes every UnifiedMessageHandler bean of the context, and the service queue is
        // named "service.notification-service".
        return MessageBrokerClient.builder(messageBrokerConnection)
                .withServiceQueue("service." + serviceId, true, serviceId)
                .messageHandlers(handlers)
                .build();
    }

    @Bean
    public MessageBrokerSender messageBrokerSender(MessageBrokerConnection messageBrokerConnection) {
        return new MessageBrokerSender(messageBrokerConnection);
    }

    @Bean
    public WebSocketSender webSocketSender(MessageBrokerConnection messageBrokerConnection) {
        return new WebSocketSender(messageBrokerConnection);
    }

    // The bean name "entityManager" is what @EnableJpaRepositories refers to, so renaming this
    // method cuts the repositories off from their factory.
    @Primary
    @Bean
    public LocalContainerEntityManagerFactoryBean entityManager(DataSource dataSource) {
        final LocalContainerEntityManagerFactoryBean em = new LocalContainerEntityManagerFactoryBean();
        em.setDataSource(dataSource);
        em.setPackagesToScan("com.dralevel.notification.model.entities");
        em.setJpaVendorAdapter(new HibernateJpaVendorAdapter());

        // Settings under the hibernate prefix, as EnvironmentUtils collects them, are passed on,
        // but the dialect is always overwritten from datasource.type; without datasource.type
        // startup fails with a NullPointerException.
        Properties jpaProperties = EnvironmentUtils.getAsProperties(environment, "hibernate");
        jpaProperties.setProperty("hibernate.dialect",
                DbType.fromString(Objects.requireNonNull(environment.getProperty("datasource.type"))).getDialect());
        em.setJpaProperties(jpaProperties);

        return em;
    }

    @Primary
    @Bean
    public DataSource dataSource() {
        final Database db = Database.fromEnvironment(environment);
        // create() runs on the database described by the environment before the data source is
        // opened, each time this bean is built.
        db.create();
        return db.openDataSource();
    }

    @Primary
    @Bean
    public PlatformTransactionManager transactionManager(final LocalContainerEntityManagerFactoryBean emf) {
        // @Primary makes this the manager @Transactional uses when none is named; it works on the
        // factory built by entityManager.
        final JpaTransactionManager transactionManager = new JpaTransactionManager();
        transactionManager.setEntityManagerFactory(emf.getObject());
        return transactionManager;
    }

    @Bean
    public PersistenceExceptionTranslationPostProcessor exceptionTranslation() {
        // Wraps @Repository beans so that persistence exceptions reach their callers as Spring
        // DataAccessException types.
        return new PersistenceExceptionTranslationPostProcessor();
    }
}
