package com.dralevel.events.configuration;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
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
import com.dralevel.common.security.authentication.spring.AmqpPublicKeyProvider;
import com.dralevel.common.security.authentication.spring.PublicKeyProvider;
import com.dralevel.common.security.utils.PasswordUtils;
import com.dralevel.common.utils.EnvironmentUtils;
import com.dralevel.data.extractor.DataExtractor;
import com.dralevel.events.broker.ReactiveBrokerClient;
import com.dralevel.events.parser.Parser;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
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
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.annotation.EnableTransactionManagement;

@Configuration
@ComponentScan({
        "com.dralevel.events",
        "com.dralevel.common.web.handler"})
@PropertySources({
        @PropertySource(value = "classpath:application.properties", ignoreResourceNotFound = true)})
@EnableTransactionManagement
@EnableJpaRepositories(basePackages = "com.dralevel.events.model.repo", entityManagerFactoryRef = "entityManager")
@EnableScheduling
public class ServiceConfiguration {
    private final Environment environment;
    private final String serviceId;

    public ServiceConfiguration(Environment environment) {
        this.environment = environment;
        this.serviceId = ServiceProperties.getServiceName();
    }

    @Bean
    public DataExtractor dataExtractor(MessageBrokerConnection messageBrokerConnection) {
        return DataExtractor.createCommon(serviceId, messageBrokerConnection);
    }

    @Bean
    public ObjectMapper objectMapper() {
        return JsonHelper.MAPPER;
    }

    @Bean
    public SSLProperties sslProperties() {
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
        ConnectionProperties.ConnectionPropertiesBuilder builder = ConnectionProperties.builder()
                .connectionName(ServiceProperties.getServiceName())
                .host(environment.getProperty("message.broker.host", "localhost"))
                .port(environment.getProperty("message.broker.port", Integer.class, 5672))
                .username(environment.getProperty("message.broker.username"))
                .password(String.valueOf(PasswordUtils.decrypt(environment.getProperty("message.broker.password"))));

        if (environment.getProperty("ssl.enabled", Boolean.class, true)) {
            builder.sslProperties(sslProperties);
        }

        ConnectionProperties properties = builder.build();

        return new MessageBrokerConnection(properties);
    }

    @Bean
    public MessageBrokerClient messageBroker(MessageBrokerConnection messageBrokerConnection,
                                             List<UnifiedMessageHandler> handlers) {
        return MessageBrokerClient.builder(messageBrokerConnection)
                .withServiceQueue("service." + serviceId, true, serviceId)
                .messageHandlers(handlers)
                .build();
    }

    @Bean
    public MessageBrokerSender messageBrokerSender(MessageBrokerConnection messageBrokerConnection) {
        return new MessageBrokerSender(messageBrokerConnection);
    }

    @Primary
    @Bean
    public LocalContainerEntityManagerFactoryBean entityManager(DataSource dataSource,
                                                                Environment env) {

        final LocalContainerEntityManagerFactoryBean em =
                new LocalContainerEntityManagerFactoryBean();
        em.setDataSource(dataSource);
        em.setPackagesToScan(
                "com.dralevel.events.model.entity");

        final HibernateJpaVendorAdapter vendorAdapter = new HibernateJpaVendorAdapter();
        em.setJpaVendorAdapter(vendorAdapter);

        Properties jpaProperties = EnvironmentUtils.getAsProperties(env, "hibernate");
        jpaProperties.setProperty("hibernate.dialect",
                DbType.fromString(Objects.requireNonNull(env.getProperty("datasource.type"))).getDialect());
        em.setJpaProperties(jpaProperties);

        return em;
    }

    @Primary
    @Bean
    public DataSource dataSource() {
        final Database db = Database.fromEnvironment(environment);
        db.create();
        return db.openDataSource();
    }

    @Primary
    @Bean
    public PlatformTransactionManager transactionManager(final LocalContainerEntityManagerFactoryBean emf) {
        final JpaTransactionManager transactionManager = new JpaTransactionManager();
        transactionManager.setEntityManagerFactory(emf.getObject());
        return transactionManager;
    }

    @Bean
    public PersistenceExceptionTranslationPostProcessor exceptionTranslation() {
        return new PersistenceExceptionTranslationPostProcessor();
    }

    @Bean
    public WebSocketSender webSocketSender(MessageBrokerConnection messageBrokerConnection) {
        return new WebSocketSender(messageBrokerConnection);
    }

    @Bean
    public ReactiveBrokerClient reactiveBrokerClient(MessageBrokerConnection messageBrokerConnection,
                                                     @Value("${message.broker.prefetch-count:1000}") Integer prefetchCount) {
        return new ReactiveBrokerClient(messageBrokerConnection,
                environment.getProperty("ssl.enabled", Boolean.class, true),
                prefetchCount);
    }

    @Bean
    public PublicKeyProvider publicKeyProvider(MessageBrokerSender messageBrokerSender) {
        return new AmqpPublicKeyProvider(serviceId, messageBrokerSender);
    }

    @Bean
    @Qualifier("events-saving-data-source")
    public DataSource eventsSavingDataSource(Environment environment) {
        final Database db = Database.fromEnvironment(new OverriddenEnvironment(environment, Map.of(
                "datasource.noDDL", true,
                "datasource.connection-pool.connection-timeout", 30000L,
                "datasource.connection-pool.idle-timeout", 0L,
                "datasource.connection-pool.minimum-idle", 1,
                "datasource.connection-pool.max-pool-size", 2,
                "datasource.connection-pool.max-lifetime", 1_800_000L,
                "datasource.connection-pool.name", "single-connection-pool")));
        return db.openDataSource();
    }

    @Bean
    @Qualifier("events-saving-entity-manager")
    public LocalContainerEntityManagerFactoryBean eventsSavingEntityManager(@Qualifier("events-saving-data-source") DataSource dataSource,
                                                                Environment env) {

        final LocalContainerEntityManagerFactoryBean em =
                new LocalContainerEntityManagerFactoryBean();
        em.setDataSource(dataSource);
        em.setPackagesToScan(
                "com.dralevel.events.model.entity");

        final HibernateJpaVendorAdapter vendorAdapter = new HibernateJpaVendorAdapter();
        em.setJpaVendorAdapter(vendorAdapter);

        Properties jpaProperties = EnvironmentUtils.getAsProperties(env, "hibernate");
        jpaProperties.setProperty("hibernate.dialect",
                DbType.fromString(Objects.requireNonNull(env.getProperty("datasource.type")))
                        .getDialect());
        em.setJpaProperties(jpaProperties);

        return em;
    }

    @Bean
    @Qualifier("events-saving-transaction-manager")
    public PlatformTransactionManager eventsSavingTransactionManager(@Qualifier("events-saving-entity-manager") final LocalContainerEntityManagerFactoryBean emf) {
        final JpaTransactionManager transactionManager = new JpaTransactionManager();
        transactionManager.setEntityManagerFactory(emf.getObject());
        return transactionManager;
    }

    @Bean
    public Parser eventsParser() {
        return new Parser();
    }

    @Bean
    public Cache<Long, Byte> eventsCache() {
        return CacheBuilder.newBuilder()
                .concurrencyLevel(1)
                .expireAfterWrite(2, TimeUnit.MINUTES)
                .maximumSize(500)
                .build();
    }
}
