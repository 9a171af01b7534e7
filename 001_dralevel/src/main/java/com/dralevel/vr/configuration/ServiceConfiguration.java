/*
 * Builds the Spring beans for the visit-request service: a shared JSON mapper, TLS settings, two
 * RabbitMQ connection paths and the JPA persistence stack. The SSLProperties bean feeds both the
 * library MessageBrokerConnection behind MessageBrokerSender and the RabbitConnectionFactoryBean.
 * That factory bean's client ConnectionFactory is wrapped by the CachingConnectionFactory used by
 * RabbitTemplate and the batch listener factory. Both broker paths read the same host, port and
 * credential properties under different connection names. The DataSource feeds lcemfb, which feeds
 * the transaction manager and the repositories under com.dralevel.vr.data.
 */
package com.dralevel.vr.configuration;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.rabbitmq.client.ConnectionFactory;
import com.dralevel.common.broker.client.MessageBrokerConnection;
import com.dralevel.common.broker.client.MessageBrokerSender;
import com.dralevel.common.broker.client.core.connection.ConnectionProperties;
import com.dralevel.common.database.Database;
import com.dralevel.common.database.DbType;
import com.dralevel.common.entities.security.SSLProperties;
import com.dralevel.common.json.mapper.JsonHelper;
import com.dralevel.common.security.utils.PasswordUtils;
import com.dralevel.common.utils.EnvironmentUtils;

import java.util.Objects;
import java.util.Properties;

import javax.sql.DataSource;

import lombok.RequiredArgsConstructor;

import org.springframework.amqp.rabbit.annotation.EnableRabbit;
import org.springframework.amqp.rabbit.config.SimpleRabbitListenerContainerFactory;
import org.springframework.amqp.rabbit.connection.CachingConnectionFactory;
import org.springframework.amqp.rabbit.connection.RabbitConnectionFactoryBean;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.amqp.support.converter.Jackson2JsonMessageConverter;
import org.springframework.amqp.support.converter.MessageConverter;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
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

/**
 * With ignoreResourceNotFound, startup continues when application.properties is absent and each
 * lookup below falls back to its default or to null; entityManagerFactoryRef must keep matching
 * the lcemfb bean method name.
 */
@Configuration
@PropertySources({
        @PropertySource(value = "classpath:application.properties", ignoreResourceNotFound = true)
})
@EnableTransactionManagement
@EnableJpaRepositories(basePackages = { "com.dralevel.vr.data" }, entityManagerFactoryRef = "lcemfb")
@EnableScheduling
@EnableRabbit
@RequiredArgsConstructor
public class ServiceConfiguration {

    // Sole configuration source for every bean below, injected through the Lombok-generated
    // constructor.
    private final Environment environment;

    // Exposes JsonHelper.MAPPER so Spring and messageConverter serialise with that same instance.
    @Bean
    public ObjectMapper objectMapper() {
        return JsonHelper.MAPPER;
    }

    // Here ssl.enabled defaults to false; each password property passes through
    // PasswordUtils.decrypt before use.
    @Bean
    public SSLProperties sslProperties() {
        return SSLProperties.builder()
                .enabled(environment.getProperty("ssl.enabled", Boolean.class, false))
                .keyStore(environment.getProperty("ssl.keystore"))
                .keyStorePass(PasswordUtils.decrypt(environment.getProperty("ssl.keystore.password")))
                .trustStore(environment.getProperty("ssl.truststore"))
                .trustStorePass(PasswordUtils.decrypt(environment.getProperty("ssl.truststore.password")))
                .privateKeyPass(PasswordUtils.decrypt(environment.getProperty("ssl.private.key.password")))
                .build();
    }

    // The replyTimeout default of 30,000 ms matches the rabbitTemplate default. Here ssl.enabled
    // defaults to true, so with the property absent the SSLProperties bean is still attached.
    @Bean
    public MessageBrokerConnection brokerConnection(SSLProperties sslProperties) {
        ConnectionProperties.ConnectionPropertiesBuilder builder = ConnectionProperties.builder()
                .connectionName("visit-request-service")
                .host(environment.getProperty("message.broker.host", "localhost"))
                .port(environment.getProperty("message.broker.port", Integer.class, 5672))
                .username(environment.getProperty("message.broker.username"))
                .password(String.valueOf(PasswordUtils.decrypt(environment.getProperty("message.broker.password"))))
                .replyTimeout(environment.getProperty("message.broker.rpc.timeout", Long.class, 30_000L));

        if (environment.getProperty("ssl.enabled", Boolean.class, true)) {
            builder.sslProperties(sslProperties);
        }

        return new MessageBrokerConnection(builder.build());
    }

    // Wraps the client ConnectionFactory produced by rabbitConnectionFactory, which carries the
    // TLS setup, then sets host, port and credentials on top; the fixed name tells these
    // Spring-managed connections apart from the visit-request-service one.
    @Bean
    public CachingConnectionFactory cachingConnectionFactory(ConnectionFactory connectionFactory) {
        CachingConnectionFactory factory = new CachingConnectionFactory(connectionFactory);
        factory.setHost(environment.getProperty("message.broker.host", "localhost"));
        factory.setPort(environment.getProperty("message.broker.port", Integer.class, 5672));
        factory.setUsername(environment.getProperty("message.broker.username", "localhost"));
        factory.setPassword(
                String.valueOf(PasswordUtils.decrypt(environment.getProperty("message.broker.password"))));
        factory.setConnectionNameStrategy(cf -> "visit-request-service-spring");

        return factory;
    }

    // JSON converter shared by rabbitTemplate and the listener container factory.
    @Bean
    public MessageConverter messageConverter(ObjectMapper objectMapper) {
        return new Jackson2JsonMessageConverter(objectMapper);
    }

    // Receives the Spring ConnectionFactory, here the caching one; rpcTimeout in milliseconds
    // bounds a request-reply wait, 30000 when unset.
    @Bean
    public RabbitTemplate rabbitTemplate(org.springframework.amqp.rabbit.connection.ConnectionFactory connectionFactory,
            MessageConverter messageConverter, @Value("${message.broker.rpc.timeout:30000}") Long rpcTimeout) {
        RabbitTemplate rabbitTemplate = new RabbitTemplate(connectionFactory);
        rabbitTemplate.setMessageConverter(messageConverter);
        rabbitTemplate.setReplyTimeout(rpcTimeout);
        return rabbitTemplate;
    }

    // Spring turns this factory bean into the RabbitMQ client ConnectionFactory consumed by
    // cachingConnectionFactory; the file: prefix makes keystore and truststore paths resolve on
    // the filesystem rather than the classpath.
    @Bean
    public RabbitConnectionFactoryBean rabbitConnectionFactory(SSLProperties sslProperties) {
        if (sslProperties.getEnabled()) {
            RabbitConnectionFactoryBean factoryBean = new RabbitConnectionFactoryBean();
            factoryBean.setUseSSL(true);
            factoryBean.setKeyStore("file:" + sslProperties.getKeyStore());
            factoryBean.setTrustStore("file:" + sslProperties.getTrustStore());
            factoryBean.setKeyStorePassphrase(String.valueOf(sslProperties.getKeyStorePassword()));
            factoryBean.setTrustStorePassphrase(String.valueOf(sslProperties.getTrustStorePassword()));

            return factoryBean;
        } else {
            RabbitConnectionFactoryBean factoryBean = new RabbitConnectionFactoryBean();
            factoryBean.setUseSSL(false);
            return factoryBean;
        }
    }

    // Listeners using this factory receive lists: up to 4 messages form one batch, and a shorter
    // batch is handed over once 4,000 ms pass without a new message.
    @Bean
    public SimpleRabbitListenerContainerFactory qrCodeConfigurationEventsListenerContainerFactory(
            org.springframework.amqp.rabbit.connection.ConnectionFactory connectionFactory,
            MessageConverter messageConverter) {
        SimpleRabbitListenerContainerFactory factory = new SimpleRabbitListenerContainerFactory();
        factory.setConnectionFactory(connectionFactory);
        factory.setMessageConverter(messageConverter);
        factory.setBatchListener(true);
        factory.setConsumerBatchEnabled(true);
        factory.setBatchSize(4);
        factory.setReceiveTimeout(4000L);
        return factory;
    }

    @Bean
    public MessageBrokerSender messageBrokerSender(MessageBrokerConnection brokerConnection) {
        return new MessageBrokerSender(brokerConnection);
    }

    // Hibernate settings come from the environment under the hibernate prefix; hibernate.dialect
    // is then overwritten from the DbType named by datasource.type, and a missing datasource.type
    // fails startup with NullPointerException.
    @Bean
    public LocalContainerEntityManagerFactoryBean lcemfb(DataSource dataSource) {
        LocalContainerEntityManagerFactoryBean lcemfb = new LocalContainerEntityManagerFactoryBean();
        lcemfb.setDataSource(dataSource);
        lcemfb.setPackagesToScan("com.dralevel.vr.data");
        lcemfb.setJpaVendorAdapter(new HibernateJpaVendorAdapter());
        Properties jpaProperties = EnvironmentUtils.getAsProperties(environment, "hibernate");
        jpaProperties.setProperty("hibernate.dialect",
                DbType.fromString(
                        Objects.requireNonNull(environment.getProperty("datasource.type"))).getDialect());
        lcemfb.setJpaProperties(jpaProperties);
        return lcemfb;
    }

    // create is called on the environment-built Database before openDataSource.
    @Bean
    public DataSource dataSource() {
        Database db = Database.fromEnvironment(environment);
        db.create();
        return db.openDataSource();
    }

    // lcemfb.getObject() is the EntityManagerFactory the factory bean built once Spring
    // initialised it; @Transactional methods run through this manager.
    @Bean
    public PlatformTransactionManager transactionManager(LocalContainerEntityManagerFactoryBean lcemfb) {
        JpaTransactionManager tm = new JpaTransactionManager();
        tm.setEntityManagerFactory(lcemfb.getObject());
        return tm;
    }

    // Converts persistence exceptions thrown from @Repository beans, such as
    // CaptchaRepositoryMixinImpl, into Spring DataAccessException types.
    @Bean
    public PersistenceExceptionTranslationPostProcessor exceptionTranslation() {
        return new PersistenceExceptionTranslationPostProcessor();
    }
}
