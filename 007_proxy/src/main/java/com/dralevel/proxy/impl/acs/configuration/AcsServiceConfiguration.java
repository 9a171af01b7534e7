/*
 * Spring configuration for the proxy's ACS side. It sets up the RabbitMQ connection and the
 * message broker client with this service's queues, plus broker-backed locale and string
 * providers, reply processors and a verification pin generator. It also builds entity event
 * listeners and jOOQ query settings whose form depends on the type of the "main" database profile.
 * Every queue name built here embeds serviceId, which the constructor sets before any bean method
 * runs. For Postgres the listener beans come back as null, internal and MySQL databases get real
 * listeners, and any other type stops context startup.
 */
package com.dralevel.proxy.impl.acs.configuration;

import com.fasterxml.jackson.databind.module.SimpleModule;
import com.rabbitmq.client.ConnectionFactory;
import com.dralevel.common.broker.client.MessageBrokerClient;
import com.dralevel.common.broker.client.MessageBrokerConnection;
import com.dralevel.common.broker.client.MessageBrokerSender;
import com.dralevel.common.broker.client.core.processor.ReplyingMessageProcessor;
import com.dralevel.common.broker.client.core.uni.QueueSubscription;
import com.dralevel.common.broker.client.core.uni.UnifiedMessageHandler;
import com.dralevel.common.broker.client.dto.BrokerMessage;
import com.dralevel.common.broker.client.dto.RequestMessage;
import com.dralevel.common.broker.client.dto.ResponseMessage;
import com.dralevel.common.entities.security.SSLProperties;
import com.dralevel.common.json.mapper.JsonHelper;
import com.dralevel.common.security.rbac.impl.ShortUserInfo;
import com.dralevel.common.security.utils.PasswordUtils;
import com.dralevel.data.provider.DataProviderService;
import com.dralevel.data.provider.api.DataProvider;
import com.dralevel.proxy.configuration.ServiceConfiguration;
import com.dralevel.proxy.configuration.ServiceProperties;
import com.dralevel.proxy.configuration.StartupAction;
import com.dralevel.proxy.impl.acs.broker.event.AclRestrictionsCacheUpdater;
import com.dralevel.proxy.impl.acs.broker.provider.SphinxdLocaleProvider;
import com.dralevel.proxy.impl.acs.broker.provider.SphinxdLocalizedStringProvider;
import com.dralevel.proxy.impl.acs.dataextr.providers.JooqSettingsProvider;
import com.dralevel.proxy.impl.acs.dataextr.providers.ProxyDataProvider;
import com.dralevel.proxy.impl.acs.enums.DbType;
import com.dralevel.proxy.impl.acs.listener.AccessPointEventListener;
import com.dralevel.proxy.impl.acs.listener.AccessRuleEventListener;
import com.dralevel.proxy.impl.acs.listener.CardEventListener;
import com.dralevel.proxy.impl.acs.listener.DepartmentEventListener;
import com.dralevel.proxy.impl.acs.listener.EmployeeEventListener;
import com.dralevel.proxy.impl.acs.listener.EmployeeVehicleEventListener;
import com.dralevel.proxy.impl.acs.listener.OfficialVehicleEventListener;
import com.dralevel.proxy.impl.acs.listener.PositionEventListener;
import com.dralevel.proxy.impl.acs.listener.UserLogEventListener;
import com.dralevel.proxy.impl.acs.model.repository.main.AccessPointRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.AccessRuleRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.CardRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.CustomFieldRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.CustomFieldValueWRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.DepartmentRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.EmployeeRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.EmployeeVehicleRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.OfficialVehicleRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.PositionRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.SideParamTypeRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.UserLogRepository;
import com.dralevel.proxy.impl.acs.pin.FixedSizePinGenerator;
import com.dralevel.proxy.impl.acs.pin.PinGenerator;
import com.dralevel.proxy.impl.acs.pin.RetryingPinGenerator;
import com.dralevel.proxy.impl.acs.service.AclRestrictionService;
import com.dralevel.proxy.impl.acs.service.EmployeePhotoProcessor;
import com.dralevel.proxy.impl.acs.service.WaybillsService;
import com.dralevel.proxy.impl.acs.service.cache.AclRestrictionsCache;
import com.dralevel.proxy.impl.acs.service.customfields.CustomFieldUpdateService;
import com.dralevel.proxy.impl.acs.service.customfields.CustomFieldValueService;
import com.dralevel.proxy.impl.acs.service.dto.DbConnection;
import com.dralevel.proxy.service.EntityUpdateNotifier;
import com.dralevel.proxy.service.dto.SystemConfig;
import com.dralevel.proxy.service.dto.mixins.ShortUserInfoMixin;

import java.sql.ResultSet;
import java.util.List;
import java.util.function.Function;

import org.jooq.Record;
import org.jooq.ResultQuery;
import org.modelmapper.ModelMapper;
import org.springframework.amqp.rabbit.annotation.EnableRabbit;
import org.springframework.amqp.rabbit.connection.CachingConnectionFactory;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.context.annotation.PropertySource;
import org.springframework.context.annotation.PropertySources;
import org.springframework.core.env.Environment;
import org.springframework.scheduling.annotation.EnableScheduling;

@Configuration
@Import({ServiceConfiguration.class, MainPersistenceConfiguration.class, LogPersistenceConfiguration.class})
@PropertySources(@PropertySource(value = {"classpath:application.properties"}, ignoreResourceNotFound = true))
@EnableScheduling
@EnableRabbit
public class AcsServiceConfiguration {

    // Used to name this service's queues and passed to several providers, so changing it renames
    // every derived queue.
    private final String serviceId;

    public AcsServiceConfiguration(Environment environment) {
        // The id is a constant rather than a property, so every derived name starts from
        // "proxy-service"; for example, the service queue becomes "service.proxy-service".
        serviceId = "proxy-service";
    }

    @Bean
    public ModelMapper modelMapper() {
        // The mapper is later injected into customFieldUpdateService.
        return ModelMapperProvider.get();
    }

    @Bean
    public MessageBrokerClient messageBroker(
            MessageBrokerConnection brokerConnection,
            List<UnifiedMessageHandler> handlers) {
        // Declares three queues: the service's own queue and two request queues. In "request.#"
        // the # is an AMQP topic wildcard matching zero or more dot-separated words, so
        // "request.a.b" routes here, while the data-extractor queue only receives the exact key
        // "data.extractor.request". Spring injects every UnifiedMessageHandler bean in the context
        // as the handler list.
        return MessageBrokerClient.builder(brokerConnection)
                .withServiceQueue("service." + serviceId,
                        true,
                        serviceId)
                .withRequestQueue("requests." + ServiceProperties.getServiceName(),
                        "request.#")
                .withRequestQueue(ServiceProperties.getDataExtractorRequestsQueue(),
                        "data.extractor.request")
                .messageHandlers(handlers)
                .build();
    }

    @Bean
    public CachingConnectionFactory cachingConnectionFactory(
            Environment environment,
            SSLProperties sslProperties) {
        // A raw RabbitMQ factory is configured from properties and then wrapped, so Spring AMQP
        // caches channels on top of it.
        ConnectionFactory cf = new ConnectionFactory();
        cf.setHost(environment.getProperty("message.broker.host"));
        // Falls back to 5672, the standard AMQP port, when message.broker.port is not set.
        cf.setPort(environment.getProperty("message.broker.port", Integer.class, 5672));
        cf.setUsername(environment.getProperty("message.broker.username"));
        // The configured password is decrypted with PasswordUtils and converted to a String before
        // being handed to the factory.
        cf.setPassword(String.valueOf(PasswordUtils.decrypt(environment.getProperty("message.broker.password"))));
        cf.setVirtualHost("/");

        // SSL defaults to on, so only an explicit ssl.enabled=false connects without it; otherwise
        // SslInitiator builds the SSL context from sslProperties.
        if (environment.getProperty("ssl.enabled", Boolean.class, true)) {
            cf.useSslProtocol(SslInitiator.initSslContext(sslProperties));
        }

        return new CachingConnectionFactory(cf);
    }

    @Bean
    public DataProviderService getDataProviderService(MessageBrokerConnection brokerConnection,
                                                      List<DataProvider> dataProviders) {
        // Every DataProvider bean in the context is passed in, so adding a provider bean is enough
        // to register it here.
        return new DataProviderService(brokerConnection, dataProviders);
    }

    @Bean
    public StartupAction startupAction() {
        // init registers a Jackson mixin on the shared JsonHelper.MAPPER. From then on, every user
        // of that mapper serializes ShortUserInfo with the annotations declared on
        // ShortUserInfoMixin.
        return new StartupAction() {
            @Override
            public void init() {
                final SimpleModule module = new SimpleModule();
                module.setMixInAnnotation(ShortUserInfo.class, ShortUserInfoMixin.class);
                JsonHelper.MAPPER.registerModule(module);
            }
        };
    }

    @Bean
    public SphinxdLocalizedStringProvider sphinxdLocalizedStringProvider(MessageBrokerConnection messageBrokerConnection) {
        return new SphinxdLocalizedStringProvider(messageBrokerConnection, serviceId);
    }

    @Bean
    public EmployeeEventListener employeeEventListener(
        SystemConfig systemConfig,
        EmployeeRepository employeeRepository,
        CustomFieldValueWRepository customFieldValueWRepository,
        EmployeePhotoProcessor employeePhotoProcessor,
        CustomFieldValueService customFieldValueService) {
        // Each listener bean reads the type from the "main" DB profile. The cast throws
        // ClassCastException if that entry is not a DbConnection, and a null type makes the switch
        // throw NullPointerException.
        DbType dbType = ((DbConnection) systemConfig.getDbProfiles().get("main")).getType();
        return switch (dbType) {
            // For Postgres the bean is null, so no employee event listener is active and nothing
            // of this type can be injected.
            case DBSERVERTYPE_POSTGRES -> null;
            case DBSERVERTYPE_INTERNAL, DBSERVERTYPE_MYSQL -> new EmployeeEventListener(
                employeeRepository,
                customFieldValueWRepository,
                employeePhotoProcessor,
                customFieldValueService);
            // Any other DbType fails this bean's creation and therefore the whole context startup.
            default -> throw new RuntimeException("Unsupported db type");
        };
    }

    @Bean
    public UserLogEventListener userLogEventListener(
        SystemConfig systemConfig,
        UserLogRepository userLogRepository) {
        // Follows the same rule as employeeEventListener: null for Postgres, a repository-backed
        // listener for internal and MySQL.
        DbType dbType = ((DbConnection) systemConfig.getDbProfiles().get("main")).getType();
        return switch (dbType) {
            case DBSERVERTYPE_POSTGRES -> null;
            case DBSERVERTYPE_INTERNAL, DBSERVERTYPE_MYSQL -> new UserLogEventListener(userLogRepository);
            default -> throw new RuntimeException("Unsupported db type");
        };
    }

    @Bean
    public DepartmentEventListener departmentEventListener(
        SystemConfig systemConfig,
        DepartmentRepository departmentRepository,
        CustomFieldValueWRepository customFieldValueWRepository,
        CustomFieldValueService customFieldValueService) {
        // The same database-type choice; the department, position, card and official-vehicle
        // listeners below all take their repository plus the shared custom field repository and
        // service.
        DbType dbType = ((DbConnection) systemConfig.getDbProfiles().get("main")).getType();
        return switch (dbType) {
            case DBSERVERTYPE_POSTGRES -> null;
            case DBSERVERTYPE_INTERNAL, DBSERVERTYPE_MYSQL -> new DepartmentEventListener(
                departmentRepository,
                customFieldValueWRepository,
                customFieldValueService);
            default -> throw new RuntimeException("Unsupported db type");
        };
    }

    @Bean
    public OfficialVehicleEventListener officialVehicleEventListener(
        SystemConfig systemConfig,
        OfficialVehicleRepository officialVehicleRepository,
        CustomFieldValueWRepository customFieldValueWRepository,
        CustomFieldValueService customFieldValueService) {
        DbType dbType = ((DbConnection) systemConfig.getDbProfiles().get("main")).getType();
        return switch (dbType) {
            case DBSERVERTYPE_POSTGRES -> null;
            case DBSERVERTYPE_INTERNAL, DBSERVERTYPE_MYSQL -> new OfficialVehicleEventListener(
                officialVehicleRepository,
                customFieldValueWRepository,
                customFieldValueService);
            default -> throw new RuntimeException("Unsupported db type");
        };
    }

    @Bean
    public EmployeeVehicleEventListener employeeVehicleEventListener(
        SystemConfig systemConfig,
        EmployeeVehicleRepository employeeVehicleRepository,
        CustomFieldValueWRepository customFieldValueWRepository,
        CustomFieldValueService customFieldValueService,
        WaybillsService waybillsService) {
        DbType dbType = ((DbConnection) systemConfig.getDbProfiles().get("main")).getType();
        return switch (dbType) {
            case DBSERVERTYPE_POSTGRES -> null;
            // This is the only listener that also receives WaybillsService, alongside the vehicle
            // repository and the custom field dependencies.
            case DBSERVERTYPE_INTERNAL, DBSERVERTYPE_MYSQL -> new EmployeeVehicleEventListener(
                employeeVehicleRepository,
                customFieldValueWRepository,
                customFieldValueService,
                waybillsService);
            default -> throw new RuntimeException("Unsupported db type");
        };
    }

    @Bean
    public PositionEventListener positionEventListener(
        SystemConfig systemConfig,
        PositionRepository positionRepository,
        CustomFieldValueWRepository customFieldValueWRepository,
        CustomFieldValueService customFieldValueService) {
        DbType dbType = ((DbConnection) systemConfig.getDbProfiles().get("main")).getType();
        return switch (dbType) {
            case DBSERVERTYPE_POSTGRES -> null;
            case DBSERVERTYPE_INTERNAL, DBSERVERTYPE_MYSQL -> new PositionEventListener(
                positionRepository,
                customFieldValueWRepository,
                customFieldValueService);
            default -> throw new RuntimeException("Unsupported db type");
        };
    }

    @Bean
    public CardEventListener cardEventListener(
        SystemConfig systemConfig,
        CardRepository cardRepository,
        CustomFieldValueWRepository customFieldValueWRepository,
        CustomFieldValueService customFieldValueService) {
        DbType dbType = ((DbConnection) systemConfig.getDbProfiles().get("main")).getType();
        return switch (dbType) {
            case DBSERVERTYPE_POSTGRES -> null;
            case DBSERVERTYPE_INTERNAL, DBSERVERTYPE_MYSQL -> new CardEventListener(
                cardRepository,
                customFieldValueWRepository,
                customFieldValueService);
            default -> throw new RuntimeException("Unsupported db type");
        };
    }

    @Bean
    public JooqSettingsProvider jooqSettingsProvider(
        SystemConfig systemConfig) {
        // The provider is a lambda whose single method returns a new list of query transformers on
        // each call. The Function casts give List.of one common element type.
        DbType dbType = ((DbConnection) systemConfig.getDbProfiles().get("main")).getType();
        return switch (dbType) {
            // With Postgres, queries are forward-only and fetch 200 rows per round trip, so large
            // results are read in batches instead of being loaded whole.
            case DBSERVERTYPE_POSTGRES -> () -> List.of(
                (Function<ResultQuery<Record>, ResultQuery<Record>>) query -> query.resultSetType(ResultSet.TYPE_FORWARD_ONLY),
                (Function<ResultQuery<Record>, ResultQuery<Record>>) query -> query.fetchSize(200));
            // Internal and MySQL databases share these settings. Forward-only, read-only and a
            // fetch size of Integer.MIN_VALUE together form the MySQL Connector/J convention for
            // streaming rows one at a time, so dropping any one of the three makes the driver
            // buffer the full result.
            case DBSERVERTYPE_INTERNAL, DBSERVERTYPE_MYSQL -> () -> List.of(
                (Function<ResultQuery<Record>, ResultQuery<Record>>) query -> query.resultSetConcurrency(ResultSet.CONCUR_READ_ONLY),
                (Function<ResultQuery<Record>, ResultQuery<Record>>) query -> query.resultSetType(ResultSet.TYPE_FORWARD_ONLY),
                (Function<ResultQuery<Record>, ResultQuery<Record>>) query -> query.fetchSize(Integer.MIN_VALUE));
            default -> throw new RuntimeException("Unsupported db type");
        };
    }

    @Bean
    public ServiceProperties serviceProperties() {
        // Receives the same fixed serviceId used for the queue names.
        return new ServiceProperties(serviceId);
    }

    @Bean
    public AccessRuleEventListener accessRuleEventListener(SystemConfig systemConfig,
                                                           AccessRuleRepository accessRuleRepository) {
        DbType dbType = ((DbConnection) systemConfig.getDbProfiles().get("main")).getType();
        return switch (dbType) {
            case DBSERVERTYPE_POSTGRES -> null;
            case DBSERVERTYPE_INTERNAL, DBSERVERTYPE_MYSQL -> new AccessRuleEventListener(accessRuleRepository);
            default -> throw new RuntimeException("Unsupported db type");
        };
    }

    @Bean
    public AccessPointEventListener accessPointEventListener(SystemConfig systemConfig,
                                                             AccessPointRepository accessPointRepository) {
        DbType dbType = ((DbConnection) systemConfig.getDbProfiles().get("main")).getType();
        return switch (dbType) {
            case DBSERVERTYPE_POSTGRES -> null;
            case DBSERVERTYPE_INTERNAL, DBSERVERTYPE_MYSQL -> new AccessPointEventListener(accessPointRepository);
            default -> throw new RuntimeException("Unsupported db type");
        };
    }

    @Bean
    public AclRestrictionsCacheUpdater aclCacheUpdater(AclRestrictionsCache aclRestrictionsCache,
                                                       AclRestrictionService aclRestrictionService) {
        // Subscribes a queue named "acl.restrictions.cache.proxy-service" to the routing key
        // "sphinxd.event.operators.update". Operator update events therefore reach the updater,
        // which holds both the cache and the restriction service.
        return new AclRestrictionsCacheUpdater(
                aclRestrictionsCache,
                aclRestrictionService,
                QueueSubscription.builder("acl.restrictions.cache." + serviceId, List.of("sphinxd.event.operators.update"))
                        .build());
    }

    // destroyMethod "stop" makes Spring call stop() at shutdown. The empty-bodied anonymous
    // subclass fixes RequestMessage and ResponseMessage as its type arguments.
    @Bean(destroyMethod = "stop")
    public ReplyingMessageProcessor<RequestMessage, ResponseMessage> accessGroupMessageProcessor(
            MessageBrokerConnection brokerConnection,
            MessageBrokerSender brokerSender) {
        return new ReplyingMessageProcessor<>(brokerConnection, brokerSender) {
        };
    }

    @Bean(destroyMethod = "stop")
    public ReplyingMessageProcessor<?, ResponseMessage> remoteEventsAndAccessGroupAssignmentRequestMessageProcessor(MessageBrokerConnection brokerConnection,
                                                                                                                    MessageBrokerSender brokerSender) {
        // Built the same way, but with BrokerMessage as the request type argument, while the
        // bean's declared type leaves the request type as a wildcard.
        return new ReplyingMessageProcessor<BrokerMessage, ResponseMessage>(brokerConnection, brokerSender) {
        };
    }

    @Bean
    public CustomFieldUpdateService customFieldUpdateService(List<ProxyDataProvider> providers,
                                                             MessageBrokerSender messageBrokerSender,
                                                             CustomFieldRepository customFieldRepository,
                                                             SideParamTypeRepository sideParamTypeRepository,
                                                             EntityUpdateNotifier entityUpdateNotifier,
                                                             ModelMapper modelMapper) {
        // Receives every ProxyDataProvider bean and the fixed serviceId.
        return new CustomFieldUpdateService(
                providers,
                messageBrokerSender,
                customFieldRepository,
                sideParamTypeRepository,
                entityUpdateNotifier,
                modelMapper,
                serviceId);
    }

    @Bean
    public SphinxdLocaleProvider sphinxdLocaleProvider(MessageBrokerConnection brokerConnection) {
        return new SphinxdLocaleProvider(brokerConnection, serviceId);
    }

    @Bean
    @Qualifier("verification")
    public PinGenerator<String> verificationPinGenerator() {
        // Wraps a FixedSizePinGenerator(4) with a predicate that rejects the pin "0000" and passes
        // the limit 10 to RetryingPinGenerator. Injection points that want this generator should
        // use the "verification" qualifier.
        return new RetryingPinGenerator<>(
                new FixedSizePinGenerator(4),
                pin -> !"0000".equals(pin),
                10);
    }
}
