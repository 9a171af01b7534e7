/*
 * Tracks whether the e-mail sender is configured, as reported by another service over RabbitMQ. On
 * context refresh, a single-thread scheduler sends a configuration request every 30 seconds until
 * the first response arrives. That response stops the polling and shuts the scheduler down, while
 * broadcast configuration events keep updating the state afterwards. Both paths go through
 * updateConfiguration, which keeps only the newest timestamped state. isSmtpConfigured exposes
 * that state and is empty until the first update is accepted.
 */
package com.dralevel.vr.service;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.dralevel.common.broker.client.MessageBrokerSender;
import com.dralevel.common.broker.client.dto.EventMessage;
import com.dralevel.common.broker.client.dto.RequestMessage;
import com.dralevel.common.broker.client.dto.ResponseMessage;

import java.util.Optional;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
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
public class SmtpConfigurationStatusProvider {

    private static final Logger log = LoggerFactory.getLogger(SmtpConfigurationStatusProvider.class);

    private static final String EVENT_ROUTING_KEY = "event.email.sender.configuration";
    private static final String REQUEST_MESSAGE_TYPE = "email.sender.configuration.request";
    private static final String REQUEST_ROUTING_KEY = "request.email.sender.configuration";
    private static final String RESPONSE_ROUTING_KEY = "response.email.sender.configuration";

    private final MessageBrokerSender brokerSender;
    private final ObjectMapper objectMapper;
    /**
     * Runs only the polling task; it is shut down when a response arrives or when the bean is
     * destroyed.
     */
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    /**
     * Null until an update is accepted; volatile so isSmtpConfigured sees writes made on listener
     * threads.
     */
    private volatile Boolean smtpConfigured;
    /**
     * Timestamp of the applied state, starting at 0; read and written only inside the synchronized
     * updateConfiguration.
     */
    private long ts;
    private volatile Future<?> future;

    @EventListener(ContextRefreshedEvent.class)
    public void onContextRefreshedEvent() {
        // Skips scheduling while polling is already running, so repeated refresh events do not
        // stack tasks.
        if (this.future == null || this.future.isDone()) {
            this.future = executor.scheduleAtFixedRate(() -> {
                // Exceptions are caught here because the executor runs no further periods once a
                // fixed-rate task throws.
                try {
                    this.requestConfiguration();
                } catch (Exception e) {
                    log.error("Error requesting SMTP configuration. Will try gain later");
                }
            }, 0L, 30L, TimeUnit.SECONDS);
        }
    }

    /**
     * Each instance binds its own exclusive, auto-deleted queue to the already declared events
     * exchange, so every instance receives every event.
     */
    @RabbitListener(bindings = {
            @QueueBinding(
                    value = @Queue(durable = "false", autoDelete = "true", exclusive = "true"),
                    exchange = @Exchange(name = "services.events", type = "topic", declare = "false"),
                    key = EVENT_ROUTING_KEY
            )},
            ackMode = "AUTO",
            containerFactory = "rabbitListenerContainerFactory"
    )
    public void processEvent(EventMessage event) {
        log.debug("SMTP configuration event: {}", event);
        MessageBody messageBody = this.objectMapper.convertValue(event.getBody(), MessageBody.class);
        this.updateConfiguration(messageBody.emailSenderConfigured, messageBody.ts);
    }

    @RabbitListener(bindings = {
            @QueueBinding(
                    value = @Queue(durable = "false", autoDelete = "true", exclusive = "true"),
                    exchange = @Exchange(name = "services.requests", type = "topic", declare = "false"),
                    key = RESPONSE_ROUTING_KEY
            )},
            ackMode = "AUTO",
            containerFactory = "rabbitListenerContainerFactory"
    )
    public void processResponse(ResponseMessage response) {
        // Only the first response while polling is active is applied. Later responses are ignored,
        // which leaves events as the only source of updates.
        if (this.future != null && !this.future.isDone()) {
            log.debug("SMTP configuration response: {}", response);
            this.future.cancel(false);
            this.future = null;
            // Passing false to cancel means a request that is mid-send is allowed to finish.
            this.executor.shutdown();

            MessageBody messageBody = this.objectMapper.convertValue(response.getBody(), MessageBody.class);
            this.updateConfiguration(messageBody.emailSenderConfigured, messageBody.ts);
        }
    }

    public Optional<Boolean> isSmtpConfigured() {
        return Optional.ofNullable(smtpConfigured);
    }

    private void requestConfiguration() {
        log.info("Requesting SMTP configuration");
        // No body is set; responseTopic names the same key that processResponse is bound to.
        RequestMessage message = RequestMessage.builder()
                .type(REQUEST_MESSAGE_TYPE)
                .responseTopic(RESPONSE_ROUTING_KEY)
                .build();
        this.brokerSender.send(message, REQUEST_ROUTING_KEY);
    }

    /**
     * Synchronized so the comparison and both writes happen together. Example: with a stored ts of
     * 100, an update with ts 90 or 100 is dropped and one with ts 120 is applied. Because ts
     * starts at 0, the first update needs a positive ts.
     */
    private synchronized void updateConfiguration(boolean smtpConfigured, long ts) {
        // apply the update only if the incoming state is newer
        if (this.ts < ts) {
            this.smtpConfigured = smtpConfigured;
            this.ts = ts;
            log.info("SMTP configuration updated");
        }
    }

    @PreDestroy
    private void stop() {
        executor.shutdownNow();
    }

    /**
     * Jackson view of both event and response bodies, read through the annotated constructor from
     * the emailSenderConfigured and ts properties.
     */
    @Value
    private static class MessageBody {
        boolean emailSenderConfigured;
        long ts;

        @JsonCreator
        public MessageBody(@JsonProperty("emailSenderConfigured") boolean emailSenderConfigured, @JsonProperty("ts") long ts) {
            this.emailSenderConfigured = emailSenderConfigured;
            this.ts = ts;
        }
    }
}
