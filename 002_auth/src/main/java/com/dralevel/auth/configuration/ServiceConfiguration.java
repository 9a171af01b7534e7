/*
 * Wires the auth service's Spring beans. A JPA stack is built on a database that is created at
 * startup, flowing dataSource to entityManager to transactionManager. Model mappings convert
 * between persistence entities and DTOs, and SSL material is read with its passwords decrypted
 * from configuration. One broker connection is shared by the broker client, message sender and
 * web-socket sender. The client receives through every UnifiedMessageHandler bean, and a
 * StartupAction publishes the discovery info of every DataProvider bean under the same serviceId
 * that names the service queue.
 */
package com.dralevel.auth.configuration;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.dralevel.auth.gateway.OuterJwtAccessTokenVerifier;
import com.dralevel.auth.gateway.TokenWhiteListFilter;
import com.dralevel.auth.model.entities.AccessTokenDO;
import com.dralevel.auth.model.entities.RoleDO;
import com.dralevel.auth.model.entities.UserDO;
import com.dralevel.auth.model.repositories.AccessTokenRepository;
import com.dralevel.auth.security.AccessTokenVerifier;
import com.dralevel.auth.security.ActiveTokensCacheImpl;
import com.dralevel.auth.service.dto.User;
import com.dralevel.common.broker.client.MessageBrokerClient;
import com.dralevel.common.broker.client.MessageBrokerConnection;
import com.dralevel.common.broker.client.MessageBrokerSender;
import com.dralevel.common.broker.client.core.connection.ConnectionProperties;
import com.dralevel.common.broker.client.core.uni.UnifiedMessageHandler;
import com.dralevel.common.broker.client.dto.ServiceInfoUpdate;
import com.dralevel.common.broker.client.helpers.WebSocketSender;
import com.dralevel.common.database.Database;
import com.dralevel.common.database.DbType;
import com.dralevel.common.entities.AccessToken;
import com.dralevel.common.entities.Role;
import com.dralevel.common.entities.security.SSLProperties;
import com.dralevel.common.json.mapper.JsonHelper;
import com.dralevel.common.security.api.ActiveTokensCache;
import com.dralevel.common.security.utils.PasswordUtils;
import com.dralevel.common.utils.EnvironmentUtils;
import com.dralevel.data.provider.DataProviderService;
import com.dralevel.data.provider.api.DataProvider;

import java.util.List;
import java.util.Objects;
import java.util.Properties;
import java.util.Set;
import java.util.stream.Collectors;

import javax.sql.DataSource;

import org.modelmapper.ModelMapper;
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
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.annotation.EnableTransactionManagement;

@Configuration
@PropertySources(value = {@PropertySource(value = "classpath:application.properties", ignoreResourceNotFound = true)})
@EnableTransactionManagement
@EnableJpaRepositories(basePackages = "com.dralevel.auth.model.repositories",
        entityManagerFactoryRef = "entityManager")
public class ServiceConfiguration {

    private final Environment environment;
    // Names the broker service queue ("service.auth-service") and identifies the service in the
    // published ServiceInfoUpdate; its value equals ServiceProperties.SERVICE_NAME but is not read
    // from it.
    private String serviceId = "auth-service";

    public ServiceConfiguration(Environment environment) {
        this.environment = environment;
    }

    // Hibernate settings are gathered by EnvironmentUtils for the "hibernate" prefix, then
    // hibernate.dialect is set from the DbType named by datasource.type, overwriting any dialect
    // given among those settings. A missing datasource.type fails startup with a
    // NullPointerException from requireNonNull.
    @Bean
    public LocalContainerEntityManagerFactoryBean entityManager(DataSource dataSource) {
        LocalContainerEntityManagerFactoryBean em = new LocalContainerEntityManagerFactoryBean();
        em.setDataSource(dataSource);
        // The converters package is scanned alongside the entities so its classes are registered
        // with the persistence unit too.
        em.setPackagesToScan("com.dralevel.auth.model.entities", "com.dralevel.auth.model.converters");
        em.setJpaVendorAdapter(new HibernateJpaVendorAdapter());
        Properties jpaProperties = EnvironmentUtils.getAsProperties(environment, "hibernate");
        jpaProperties.setProperty("hibernate.dialect",
                DbType.fromString(Objects.requireNonNull(environment.getProperty("datasource.type"))).getDialect());
        em.setJpaProperties(jpaProperties);
        return em;
    }

    @Bean
    public DataSource dataSource() {
        // create() runs before openDataSource(), so the pool is opened only after that step
        // finishes; an exception from either aborts context startup.
        Database db = Database.fromEnvironment(environment);
        db.create();
        return db.openDataSource();
    }

    @Bean
    public PlatformTransactionManager transactionManager(LocalContainerEntityManagerFactoryBean entityManager) {
        JpaTransactionManager transactionManager = new JpaTransactionManager();
        // The injected bean is the factory bean itself, so getObject() is needed to hand the built
        // EntityManagerFactory to the transaction manager.
        transactionManager.setEntityManagerFactory(entityManager.getObject());
        return transactionManager;
    }

    // Translates persistence exceptions thrown from @Repository beans into Spring's
    // DataAccessException hierarchy.
    @Bean
    public PersistenceExceptionTranslationPostProcessor exceptionTranslation() {
        return new PersistenceExceptionTranslationPostProcessor();
    }

    @Bean
    public AccessTokenVerifier outerTokenVerifier(OuterJwtAccessTokenVerifier outerJwtAccessTokenVerifier,
                                                  TokenWhiteListFilter tokenWhiteListFilter) {
        // The outer JWT verifier's result is passed through filter with the whitelist check, so a
        // token survives only if both accept it.
        return t -> outerJwtAccessTokenVerifier.verify(t)
                                               .filter(tokenWhiteListFilter::verify);
    }

    @Bean
    public ModelMapper modelMapper() {
        ModelMapper modelMapper = new ModelMapper();
        // Collapses the user's role entities to their ids; the last constructor argument is always
        // null. getRoles() must not be null, or stream() throws.
        modelMapper.typeMap(UserDO.class, User.class).setConverter(context -> {
            UserDO source = context.getSource();

            // Example: roles with ids 1 and 4 become the set {1, 4}; equal ids collapse into one
            // entry.
            Set<Long> rolesIds = source.getRoles()
                                       .stream()
                                       .map(RoleDO::getId)
                                       .collect(Collectors.toSet());

            return new User(source.getId(), source.getUsername(), source.getName(), source.getEmail(),
                    source.getAdditionalInfo(), source.getPassword(), rolesIds, source.getIsExternal(), null);
        });

        modelMapper.addConverter(context -> {
            AccessTokenDO src = context.getSource();
            // Rebuilds the common AccessToken from the entity field by field, keyed by its
            // tokenId.
            return AccessToken.builder(src.getTokenId())
                              .token(src.getToken())
                              .expirationDate(src.getExpirationDate())
                              .issuingDate(src.getIssuingDate())
                              .owner(src.getOwner())
                              .revokedDate(src.getRevokedDate())
                              .state(src.getState())
                              .type(src.getType())
                              .build();
        }, AccessTokenDO.class, AccessToken.class);

        // Both role conversions go through the shared JsonHelper mapper, so fields are matched by
        // their JSON property names under that mapper's settings.
        modelMapper.addConverter(context -> JsonHelper.MAPPER.convertValue(context.getSource(), Role.class),
                RoleDO.class, Role.class);

        modelMapper.addConverter(context -> JsonHelper.MAPPER.convertValue(context.getSource(), RoleDO.class),
                Role.class, RoleDO.class);

        return modelMapper;
    }

    @Bean
    public SSLProperties sslProperties() {
        // Store paths are used as given, while each password is stored encrypted in configuration
        // and decrypted here.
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
        // The port falls back to 5672 when message.broker.port is unset; String.valueOf turns the
        // decrypted password into the String the builder takes.
        ConnectionProperties.ConnectionPropertiesBuilder builder =
                ConnectionProperties.builder()
                                    .connectionName("authentication.service")
                                    .host(environment.getProperty("message.broker.host"))
                                    .port(environment.getProperty("message.broker.port", Integer.class, 5672))
                                    .username(environment.getProperty("message.broker.username"))
                                    .password(String.valueOf(
                                            PasswordUtils.decrypt(environment.getProperty("message.broker.password"))));
        // ssl.enabled defaults to true, so TLS is used unless it is set to false; the
        // SSLProperties bean is built either way.
        if (environment.getProperty("ssl.enabled", Boolean.class, true)) {
            builder.sslProperties(sslProperties);
        }

        return new MessageBrokerConnection(builder.build());
    }

    @Bean
    public MessageBrokerClient brokerClient(MessageBrokerConnection brokerConnection,
                                            List<UnifiedMessageHandler> handlers) {
        // The handler list holds every UnifiedMessageHandler bean in the context, and the request
        // queue name comes from ServiceProperties.
        return MessageBrokerClient.builder(brokerConnection)
                                  .withServiceQueue("service." + serviceId, true, serviceId)
                                  .withRequestQueue(ServiceProperties.getDataExtractorRequestsQueue(),
                                          "data.extractor.request")
                                  .messageHandlers(handlers)
                                  .build();
    }

    @Bean
    public MessageBrokerSender messageSender(MessageBrokerConnection brokerConnection) {
        return new MessageBrokerSender(brokerConnection);
    }

    @Bean
    public StartupAction registerDataProviders(MessageBrokerClient messageBrokerClient,
                                               List<DataProvider> providers) {
        // init is invoked through the PostConstruct hook declared on StartupAction, after the
        // broker client and providers are injected.
        return new StartupAction() {
            @Override
            public void init() {
                // Lists each provider's discovery info in injection order; with no providers an
                // update with an empty entity list is still sent.
                ServiceInfoUpdate message = ServiceInfoUpdate.builder()
                                                             .serviceId(serviceId)
                                                             .entities(providers.stream()
                                                                     .map(DataProvider::getDiscoveryInfo)
                                                                     .collect(Collectors.toList()))
                                                             .build();

                // The routing key is taken from the message itself, so the destination is decided
                // by ServiceInfoUpdate.
                messageBrokerClient.send(message, message.getRoutingKey());
            }
        };
    }

    @Bean
    public ActiveTokensCache activeTokensCache(AccessTokenRepository accessTokenRepository) {
        // Active-token lookups are backed by the access token repository.
        return new ActiveTokensCacheImpl(accessTokenRepository);
    }

    @Bean
    public WebSocketSender webSocketSender(MessageBrokerConnection messageBrokerConnection) {
        return new WebSocketSender(messageBrokerConnection);
    }

    @Bean
    public DataProviderService dataProviderService(List<DataProvider> providers) {
        return new DataProviderService(providers);
    }

    @Bean
    public ObjectMapper objectMapper() {
        // Exposes the shared JsonHelper.MAPPER as the ObjectMapper bean, so components injecting
        // ObjectMapper use the same instance as the role converters above.
        return JsonHelper.MAPPER;
    }

}
