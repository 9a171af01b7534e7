/*
 * Keeps the latest guest QR code settings fetched over the message broker and exposes whether QR
 * codes go out by email. After the Spring context refreshes, a single-thread scheduler sends a
 * configuration request at once and then every 30 seconds. The first response handled by
 * processResponse stops that polling and stores the parsed settings in a volatile field. Later,
 * any broker event whose type starts with the guest QR code prefix triggers a fresh request, and
 * its response overwrites the stored settings. Until a response arrives, readers get an empty
 * result.
 */
package com.dralevel.vr.service.qr;

import static org.springframework.amqp.core.ExchangeTypes.TOPIC;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.dralevel.common.broker.client.MessageBrokerSender;
import com.dralevel.common.broker.client.dto.BrokerMessage;
import com.dralevel.common.broker.client.dto.EventMessage;
import com.dralevel.common.broker.client.dto.RequestMessage;
import com.dralevel.common.broker.client.dto.ResponseMessage;
import com.dralevel.common.enums.WiegandFormat;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.annotation.PreDestroy;

import lombok.RequiredArgsConstructor;
import lombok.Value;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.rabbit.annotation.Exchange;
import org.springframework.amqp.rabbit.annotation.Queue;
import org.springframework.amqp.rabbit.annotation.QueueBinding;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.context.event.EventListener;
import org.springframework.stereotype.Component;

@Component
@RequiredArgsConstructor
public class QrCodeConfigurationProvider {

    private static final Logger log = LoggerFactory.getLogger(QrCodeConfigurationProvider.class);

    /**
     * Topic pattern for global-settings events; the '#' matches any number of further
     * dot-separated words.
     */
    private static final String EVENT_ROUTING_KEY = "sphinxd.event.globals.#";
    private static final String EVENT_MESSAGE_TYPE_PREFIX = "globals.GUEST_QR_CODES";
    private static final String REQUEST_MESSAGE_TYPE = "VR_QR_CODE";
    private static final String REQUEST_ROUTING_KEY = "request.vr.qr.code.configuration";
    /**
     * The request carries this key as its response topic, so replies arrive on the queue that
     * processResponse binds to this key.
     */
    private static final String RESPONSE_ROUTING_KEY = "response.vr.qr.code.configuration";

    private final MessageBrokerSender brokerSender;
    private final ObjectMapper objectMapper;
    /**
     * Owned by this bean and runs only the startup polling task; it is shut down on the first
     * response or when the bean is destroyed.
     */
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    /**
     * Null until the first response. It is volatile because the listener thread writes it and
     * callers on other threads read it.
     */
    private volatile QrCodeConfiguration configuration;

    @EventListener(ContextRefreshedEvent.class)
    public void onContextRefreshedEvent() {
        // Initial delay 0 and period 30 seconds; the task repeats until the executor is shut down.
        executor.scheduleAtFixedRate(() -> {
            // The catch keeps the schedule alive, because an exception escaping a periodic task
            // cancels all of its later runs.
            try {
                requestConfiguration();
            } catch (Exception e) {
                log.error("Error requesting QR configuration. Will try gain later");
            }
        }, 0, 30, TimeUnit.SECONDS);
    }

    @RabbitListener(
            bindings = @QueueBinding(
                    value = @Queue(durable = "false", autoDelete = "true", exclusive = "true"),
                    exchange = @Exchange(name = "services.events", type = TOPIC, declare = "false"),
                    key = EVENT_ROUTING_KEY),
            ackMode = "AUTO",
            containerFactory = "qrCodeConfigurationEventsListenerContainerFactory"
    )
    public void processEvents(List<EventMessage> events) {
        // A batch of events leads to at most one request, however many matching events it holds.
        if (events.stream().map(BrokerMessage::getType).anyMatch(type -> type.startsWith(EVENT_MESSAGE_TYPE_PREFIX))) {
            log.info("QR code configuration changed");
            requestConfiguration();
        }
    }

    @RabbitListener(
            bindings = @QueueBinding(
                    value = @Queue(durable = "false", autoDelete = "true", exclusive = "true"),
                    exchange = @Exchange(name = "services.requests", type = TOPIC, declare = "false"),
                    key = RESPONSE_ROUTING_KEY),
            ackMode = "AUTO",
            containerFactory = "rabbitListenerContainerFactory"
    )
    public void processResponse(ResponseMessage response) {
        log.debug("QR code configuration response: {}", response);

        // Any response ends the retry loop; requests caused by events later go straight to the
        // broker without the scheduler.
        if (!executor.isShutdown()) {
            executor.shutdown();
        }

        // Replaces the whole configuration object; body keys not mapped by the nested class are
        // ignored because of its annotation.
        configuration = objectMapper.convertValue(response.getBody(), QrCodeConfiguration.class);

        log.info("QR code configuration updated");
    }

    /**
     * Empty when no response has been processed yet or when the response had no send-email value.
     */
    public Optional<Boolean> isSendToEmail() {
        return Optional.ofNullable(configuration)
                .map(QrCodeConfiguration::getSendToEmail);
    }

    private void requestConfiguration() {
        log.info("Requesting QR code configuration");

        RequestMessage message = RequestMessage.builder()
                .type(REQUEST_MESSAGE_TYPE)
                .responseTopic(RESPONSE_ROUTING_KEY)
                .build();

        brokerSender.send(message, REQUEST_ROUTING_KEY);
    }

    @PreDestroy
    private void stop() {
        // Cancels a pending or running poll in case no response ever arrived.
        executor.shutdownNow();
    }

    /**
     * Immutable holder that Jackson builds through the annotated constructor, mapping the broker's
     * keys to fields.
     */
    @Value
    @JsonIgnoreProperties(ignoreUnknown = true)
    private static class QrCodeConfiguration {
        Boolean sendToEmail;
        WiegandFormat wiegandFormat;
        String notation;

        public QrCodeConfiguration(@JsonProperty("GUEST_QR_CODES_SEND_EMAIL") Integer sendToEmail,
                                   @JsonProperty("GUEST_QR_CODES_WG_FORMAT") WiegandFormat wiegandFormat,
                                   @JsonProperty("GUEST_QR_CODES_NUMBER_SYSTEM") String notation) {
            // Only 1 means true, so 0 or 2 give false; a missing value stays null, and
            // isSendToEmail then returns empty.
            this.sendToEmail = Optional.ofNullable(sendToEmail)
                    .map(i -> i == 1)
                    .orElse(null);
            this.wiegandFormat = wiegandFormat;
            this.notation = notation;
        }
    }
}
