/*
 * Keeps the locally stored email, SMS and Telegram sender configurations in step with values that
 * arrive over the message broker. When synchronization is enabled, it asks for every configuration
 * after the context refreshes. It repeats those requests every 20 seconds until any response
 * completes the shared future. Each response body becomes a map, a per-type parser turns it into a
 * typed configuration, and it is saved only if it differs from the one ConfigurationService
 * returns. Events whose type starts with "globals.<TYPE>" trigger one delayed re-request per type.
 * A maintenance restart event reruns the startup request loop after 30 seconds.
 */
package com.dralevel.notification.broker.events;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.node.NullNode;
import com.dralevel.common.broker.client.MessageBrokerSender;
import com.dralevel.common.broker.client.core.uni.QueueSubscription;
import com.dralevel.common.broker.client.core.uni.UnifiedHandler;
import com.dralevel.common.broker.client.core.uni.UnifiedMessageHandler;
import com.dralevel.common.broker.client.dto.EventMessage;
import com.dralevel.common.broker.client.dto.RequestMessage;
import com.dralevel.common.broker.client.dto.ResponseMessage;
import com.dralevel.common.entities.notification.NotificationType;
import com.dralevel.common.exception.ServiceException;
import com.dralevel.common.json.mapper.JsonHelper;
import com.dralevel.common.utils.OptTry;
import com.dralevel.notification.configuration.ServiceProperties;
import com.dralevel.notification.enums.SmsSenderType;
import com.dralevel.notification.service.ConfigurationService;
import com.dralevel.notification.service.dto.EmailConfiguration;
import com.dralevel.notification.service.dto.SenderConfiguration;
import com.dralevel.notification.service.dto.SmsConfiguration;
import com.dralevel.notification.service.dto.SmscDetails;
import com.dralevel.notification.service.dto.TelegramConfiguration;

import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Function;
import java.util.stream.Stream;

import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.context.event.EventListener;
import org.springframework.stereotype.Component;

@Component
public class ConfigurationSynchronizer implements UnifiedMessageHandler {

    private static final Logger log = LoggerFactory.getLogger(ConfigurationSynchronizer.class);
    private final ConfigurationService configurationService;
    private final MessageBrokerSender messageBrokerSender;
    /**
     * Types with a delayed request already scheduled. The set is concurrent because broker handler
     * threads add to it while scheduler threads remove from it.
     */
    private final Set<NotificationType> configTypeInProcess = ConcurrentHashMap.newKeySet();
    /**
     * Runs both init and the delayed requests. An init attempt holds one of the two threads for up
     * to 20 seconds while it waits on the future.
     */
    private final ScheduledExecutorService scheduledExecutorService = Executors.newScheduledThreadPool(2);

    /**
     * VIBER shares the SMS parser, so Viber responses are read from the same SMS_* keys. Each
     * parser returns empty when the payload does not describe a usable configuration.
     */
    private static final Map<NotificationType, Function<Map<String, Object>, Optional<SenderConfiguration>>> CONFIG_HANDLERS =
            new EnumMap<>(NotificationType.class) {{
                put(NotificationType.EMAIL, ConfigurationSynchronizer::processEmail);
                put(NotificationType.SMS, ConfigurationSynchronizer::processSms);
                put(NotificationType.VIBER, ConfigurationSynchronizer::processSms);
                put(NotificationType.TELEGRAM, ConfigurationSynchronizer::processTelegram);
            }};
    private static final TypeReference<Map<String, Object>> PARAMS_TYPE = new TypeReference<>() {
    };
    /**
     * For example, type EMAIL gives request topic "request.configuration.EMAIL" with replies on
     * "response.configuration.EMAIL". The "#" subscription in getHandler covers every response
     * topic.
     */
    private static final Function<String, String> RESPONSE_TOPIC =
            type -> "response.configuration." + type;
    private static final Function<String, String> REQUEST_TOPIC =
            type -> "request.configuration." + type;
    /**
     * Shared between init and response processing. It is created once and never replaced, so after
     * the first completion a later init sends one round of requests and returns at once from get.
     */
    private CompletableFuture<Void> future;


    public ConfigurationSynchronizer(ConfigurationService configurationService,
                                     MessageBrokerSender messageBrokerSender) {
        this.configurationService = configurationService;
        this.messageBrokerSender = messageBrokerSender;
    }

    @EventListener
    public void onContextRefreshed(ContextRefreshedEvent event) {
        if (configurationService.isSynchronizeConfiguration()) {
            // Zero delay, but the blocking wait in init happens on a scheduler thread rather than
            // on the thread that publishes the refresh event.
            scheduledExecutorService.schedule((Runnable) this::init, 0, TimeUnit.SECONDS);
        }
    }

    // Re-requests all configurations until the first configuration response completes the future
    private void init() {
        future = Optional.ofNullable(future).orElse(new CompletableFuture<>());
        requestAllConfigurations();
        try {
            // On timeout, interruption or exceptional completion, init calls itself and sends all
            // three requests again.
            future.get(20, TimeUnit.SECONDS);
        } catch (InterruptedException | TimeoutException | ExecutionException e) {
            init();
        }
    }

    /**
     * VIBER is not requested here, although VIBER responses are still accepted and parsed as SMS.
     */
    private void requestAllConfigurations() {
        messageBrokerSender.send(buildRequestMessage(NotificationType.EMAIL),
                REQUEST_TOPIC.apply(NotificationType.EMAIL.name()));
        messageBrokerSender.send(buildRequestMessage(NotificationType.SMS),
                REQUEST_TOPIC.apply(NotificationType.SMS.name()));
        messageBrokerSender.send(buildRequestMessage(NotificationType.TELEGRAM),
                REQUEST_TOPIC.apply(NotificationType.TELEGRAM.name()));
    }

    /**
     * The body is JSON null. Only the type and the response topic carry information for the
     * responder.
     */
    private static RequestMessage buildRequestMessage(NotificationType type) {
        return RequestMessage.builder()
                .body(NullNode.getInstance())
                .responseTopic(RESPONSE_TOPIC.apply(type.name()))
                .type(type.name())
                .build();
    }

    private void process(MessageBrokerSender brokerSender, ResponseMessage responseMessage) {
        log.debug("Got the following notification event:\n" + responseMessage);
        if (configurationService.isSynchronizeConfiguration()) {
            // Any supported response completes the future, even one whose body later fails to
            // parse. So a single answer ends the init retry loop.
            if (future != null && !future.isDone() && !future.isCompletedExceptionally()) {
                future.complete(null);
            }
            NotificationType type = NotificationType.fromString(responseMessage.getType());
            // Only a type string that passed responseSupports reaches this point, but fromString
            // can still map it to UNKNOWN, which is logged and dropped.
            if (type == NotificationType.UNKNOWN) {
                logError(responseMessage.getType());
                return;
            }
            // If the body cannot be turned into a map, or the parser returns empty, the else
            // branch logs an error and nothing is stored.
            OptTry.of(() -> JsonHelper.MAPPER.convertValue(responseMessage.getBody(), PARAMS_TYPE))
                    .flatMap(response -> CONFIG_HANDLERS.get(type).apply(response))
                    .ifPresentOrElse(config -> {
                        try {
                            // Writes only when nothing is stored for the type or the stored value
                            // is not equal. An identical resend causes no update.
                            if (configurationService.getConfiguration(type)
                                    .filter(fromDb -> fromDb.equals(config))
                                    .isEmpty()) {
                                configurationService.updateConfiguration(type, config);
                            }
                        } catch (ServiceException | ClassCastException e) {
                            logError(type.name());
                        }
                    }, () -> logError(type.name()));
        }
    }

    /**
     * Accepts responses whose type parses to SMS, EMAIL, VIBER or TELEGRAM.
     */
    private boolean responseSupports(String type) {
        return List.of(NotificationType.SMS, NotificationType.EMAIL, NotificationType.VIBER, NotificationType.TELEGRAM)
                .contains(NotificationType.fromString(type));
    }

    private void process(MessageBrokerSender brokerSender, EventMessage eventMessage) {
        // Takes the first type whose prefix matches; for example, "globals.SMS_SENDER" selects
        // SMS. It is skipped when a request for that type is already pending.
        Stream.of(NotificationType.SMS, NotificationType.EMAIL, NotificationType.TELEGRAM)
                .filter(type -> eventMessage.getType().startsWith("globals." + type.name()))
                .findFirst()
                .filter(type -> !configTypeInProcess.contains(type))
                .ifPresent(this::requestConfigurationDelayed);
    }

    /**
     * The same prefix test as the event process method, without the pending-request check.
     */
    private boolean eventSupports(String type) {
        return Stream.of(NotificationType.SMS, NotificationType.EMAIL, NotificationType.TELEGRAM)
                .map(Enum::name)
                .anyMatch(notificationType -> type.startsWith("globals." + notificationType));
    }

    private void requestConfigurationDelayed(final NotificationType type) {
        // The type is marked before scheduling, so events arriving during the 3-second window are
        // dropped. For example, three EMAIL events within 3 seconds produce a single request.
        // Removal happens after sending, so the next event schedules a new request.
        configTypeInProcess.add(type);
        scheduledExecutorService.schedule(() -> {
            messageBrokerSender.send(buildRequestMessage(type), REQUEST_TOPIC.apply(type.name()));
            configTypeInProcess.remove(type);
        }, 3, TimeUnit.SECONDS);
    }

    private void logError(String type) {
        log.error("Failed to update notification configuration of type '{}'", type);
    }

    @Override
    public UnifiedHandler getHandler() {
        // Wires the configuration responses, both event kinds and the two queue subscriptions. The
        // restart handler does not read the synchronize flag itself; process ignores responses
        // when the flag is off.
        return UnifiedHandler.builder()
                .addResponseHandler(ResponseMessage.class, this::process, this::responseSupports)
                .addRequestQueueSubscription(
                        QueueSubscription.builder(ServiceProperties.getRequestQueue(),
                                Collections.singletonList(RESPONSE_TOPIC.apply("#"))).build())
                .addEventHandler(EventMessage.class, this::process, this::eventSupports)
                .addEventHandler(EventMessage.class,
                        (messageBrokerClient, eventMessage) -> {
                            scheduledExecutorService.schedule((Runnable) this::init, 30, TimeUnit.SECONDS);
                        },
                        "sphinxd.maintenance.restart"::equals)
                .addEventQueueSubscription(
                        QueueSubscription.builder(ServiceProperties.getEventsQueue(),
                                List.of("sphinxd.event.globals.#", "sphinxd.event.maintenance.restart")).build())
                .build();
    }

    /**
     * AUTH and SSL are true only when the value equals 1. These casts need Integer and String
     * values, and a missing AUTH, SSL or PORT key fails when unboxed or compared.
     */
    private static Optional<SenderConfiguration> processEmail(Map<String, Object> config) {
        return Optional.of(new EmailConfiguration((String) config.get("EMAIL_SMTP_HOST"),
                (Integer) config.get("EMAIL_SMTP_AUTH") == 1,
                (Integer) config.get("EMAIL_SMTP_PORT"),
                (Integer) config.get("EMAIL_SMTP_SSL") == 1,
                (String) config.get("EMAIL_SENDER"),
                (String) config.get("EMAIL_SMTP_LOGIN"),
                (String) config.get("EMAIL_SMTP_PASSWORD")));
    }

    private static Optional<SenderConfiguration> processSms(Map<String, Object> config) {
        SmsSenderType smsSenderType = SmsSenderType.fromString((String) config.get("SMS_SENDER"));
        // Only the SMSC sender type yields a configuration. Any other value gives empty, which
        // process logs as an update failure.
        if (smsSenderType == SmsSenderType.SMSC) {
            return Optional.of(new SmsConfiguration(smsSenderType,
                    new SmscDetails(
                            (String) config.get("SMS_CON_PARAM1"),
                            (String) config.get("SMS_CON_PARAM2"),
                            (String) config.get("SMS_CON_PARAM3"),
                            (String) config.get("SMS_CON_PARAM4"))));
        }

        return Optional.empty();
    }

    private static Optional<SenderConfiguration> processTelegram(Map<String, Object> config) {
        // Absent keys become null fields in the configuration.
        return Optional.of(new TelegramConfiguration((String) config.get("TELEGRAM_BOTNAME"),
                (String) config.get("TELEGRAM_BOTTOKEN")));
    }

    @PreDestroy
    public void destroy() {
        // Stops new tasks from being accepted. With the executor's default policy, delayed tasks
        // that are already scheduled still run.
        scheduledExecutorService.shutdown();
    }
}
