/*
 * Wraps an internal EmailSender and delegates send, validate and supports to it. It also announces
 * on the message broker whether email sending is configured. An event carrying a configured flag
 * and an epoch-second timestamp is published once at construction and again after each EMAIL
 * configuration change. Requests arriving on the configuration request queue get a response with
 * the same body, sent to the topic named in the request. The flag counts as configured only when
 * validate returns no message.
 */
package com.dralevel.notification.service.email;

import com.dralevel.common.broker.client.MessageBrokerSender;
import com.dralevel.common.broker.client.core.uni.QueueSubscription;
import com.dralevel.common.broker.client.core.uni.UnifiedHandler;
import com.dralevel.common.broker.client.core.uni.UnifiedMessageHandler;
import com.dralevel.common.broker.client.dto.EventMessage;
import com.dralevel.common.broker.client.dto.RequestMessage;
import com.dralevel.common.broker.client.dto.ResponseMessage;
import com.dralevel.common.entities.notification.Notification;
import com.dralevel.common.entities.notification.NotificationType;
import com.dralevel.common.json.mapper.JsonHelper;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.notification.service.ConfigurationService;
import com.dralevel.notification.service.ConfigurationSubscriber;
import com.dralevel.notification.service.Sender;

import java.time.Instant;
import java.util.List;
import java.util.Optional;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.ToString;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Registers a messaging subscription to the corresponding topics of the message broker to retrieve configuration
 * requests and automatically send email sender configuration validation messages to the message broker.
 */
@Component
public class MessageBrokerAwareEmailSender implements Sender, ConfigurationSubscriber, UnifiedMessageHandler {

    private static final Logger log = LoggerFactory.getLogger(MessageBrokerAwareEmailSender.class);

    /**
     * Outgoing event type, and the routing key it is published under in doNotify.
     */
    private static final String EVENT_MESSAGE_TYPE = "email.sender.configuration.event";
    private static final String EVENT_ROUTING_KEY = "event.email.sender.configuration";

    /**
     * The request type is matched case-insensitively in getHandler, and the queue is bound to the
     * request routing key.
     */
    private static final String REQUEST_MESSAGE_TYPE = "email.sender.configuration.request";
    private static final String REQUEST_ROUTING_KEY = "request.email.sender.configuration";
    private static final String REQUESTS_QUEUE = "email.sender.configuration.requests";

    /**
     * Type set on every reply built in processRequest.
     */
    private static final String RESPONSE_MESSAGE_TYPE = "email.sender.configuration.response";

    /**
     * Built from the same ConfigurationService this object subscribes to, so both see the same
     * EMAIL configuration.
     */
    private final EmailSender internalEmailSender;
    private final MessageBrokerSender brokerSender;

    public MessageBrokerAwareEmailSender(ConfigurationService configurationService,
                                         MessageBrokerSender brokerSender) {
        // Must be assigned before doNotify runs, because validate delegates to this sender.
        this.internalEmailSender = new EmailSender(configurationService);
        this.brokerSender = brokerSender;

        // Subscribes before the first notification so that later EMAIL configuration changes reach
        // configurationChanged.
        configurationService.addSubscriber(NotificationType.EMAIL, this);
        // Publishes the initial state during bean construction, so the broker sender must already
        // work at that point.
        doNotify();
    }

    /**
     * Describes one request queue and one handler; requests whose type differs from
     * REQUEST_MESSAGE_TYPE, ignoring case, are not passed to processRequest.
     */
    public UnifiedHandler getHandler() {
        return UnifiedHandler.builder()
                .addRequestQueueSubscription(
                        QueueSubscription.builder(REQUESTS_QUEUE, List.of(REQUEST_ROUTING_KEY))
                                .build()
                )
                .addRequestHandler(
                        RequestMessage.class,
                        this::processRequest,
                        REQUEST_MESSAGE_TYPE::equalsIgnoreCase
                )
                .build();
    }

    @Override
    public void configurationChanged() {
        // Refreshes the wrapped sender first, so that the validate call in doNotify judges the new
        // configuration.
        internalEmailSender.configurationChanged();
        doNotify();
    }

    @Override
    public Optional<LocalizationMessage> send(Notification notification) {
        return internalEmailSender.send(notification);
    }

    @Override
    public Optional<LocalizationMessage> validate() {
        return internalEmailSender.validate();
    }

    @Override
    public boolean supports(NotificationType type) {
        return internalEmailSender.supports(type);
    }

    /**
     * Serialized through JsonHelper.MAPPER.valueToTree into the event and response bodies; the
     * Lombok getters supply the JSON fields.
     */
    @RequiredArgsConstructor
    @Getter
    @EqualsAndHashCode
    @ToString
    private static final class MessageBody {
        private final boolean emailSenderConfigured;
        /**
         * Whole seconds since the Unix epoch when the message was built, not milliseconds.
         */
        private final long ts;
    }

    private void doNotify() {
        // An empty Optional means the wrapped sender reported no problem; any localized message
        // means it is not configured.
        boolean configured = validate().isEmpty();
        long ts = Instant.now().getEpochSecond();

        EventMessage event = EventMessage.builder()
                .type(EVENT_MESSAGE_TYPE)
                .body(JsonHelper.MAPPER.valueToTree(new MessageBody(configured, ts)))
                .build();

        // Fire-and-forget broadcast to subscribers of the event routing key; no reply is expected.
        brokerSender.send(event, EVENT_ROUTING_KEY);
    }

    /**
     * Computes a fresh status for each request instead of reusing the last broadcast.
     */
    private void processRequest(MessageBrokerSender messageBrokerSender, RequestMessage request) {
        log.debug("Email sender configuration request: {}", request);
        boolean configured = validate().isEmpty();
        long ts = Instant.now().getEpochSecond();
        // Copies the request id into the reply so the requester can match it to its request.
        ResponseMessage response = ResponseMessage.builder()
                .requestId(request.getId())
                .type(RESPONSE_MESSAGE_TYPE)
                .body(JsonHelper.MAPPER.valueToTree(new MessageBody(configured, ts)))
                .build();
        brokerSender.send(response, request.getResponseTopic());
    }

}
