/*
 * Keeps local users in step with operator updates from the message broker, in two hops. An update
 * event on the events queue carries a user id; resolve turns it into a user-by-id request whose
 * response topic is set for the reply. That reply, taken from the request queue subscription, is
 * mapped to a User and saved through userSynchronizationService with the flag true. Bodies that
 * cannot be converted lead to no request and no save.
 */
package com.dralevel.auth.service;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.dralevel.auth.configuration.ServiceProperties;
import com.dralevel.auth.service.dto.User;
import com.dralevel.common.broker.client.MessageBrokerSender;
import com.dralevel.common.broker.client.core.uni.QueueSubscription;
import com.dralevel.common.broker.client.core.uni.UnifiedHandler;
import com.dralevel.common.broker.client.core.uni.UnifiedMessageHandler;
import com.dralevel.common.broker.client.dto.EventMessage;
import com.dralevel.common.broker.client.dto.RequestMessage;
import com.dralevel.common.broker.client.dto.ResponseMessage;
import com.dralevel.common.json.mapper.JsonHelper;
import com.dralevel.common.utils.OptTry;

import java.util.Collections;

import lombok.Data;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class OperatorUpdateEventHandler implements UnifiedMessageHandler {

    private static final Logger LOGGER = LoggerFactory.getLogger(OperatorUpdateEventHandler.class);

    private final MessageBrokerSender messageSender;
    private final UserSynchronizationService userSynchronizationService;

    public OperatorUpdateEventHandler(MessageBrokerSender messageSender,
                                      UserSynchronizationService userSynchronizationService) {
        this.messageSender = messageSender;
        this.userSynchronizationService = userSynchronizationService;
    }

    /**
     * The request type labels outgoing requests, and supports matches it on incoming responses;
     * the two topics pair a request with its reply.
     */
    private static final String USER_BY_ID_TYPE = "user.by.id";
    private static final String USER_BY_ID_REQUEST_TOPIC = "request.user.by.id";
    private static final String USER_BY_ID_RESPONSE_TOPIC = "response.user.by.id";

    private static final String USERS_UPDATE_EVENT_TOPIC = "sphinxd.event.operators.update";
    private static final String USERS_UPDATE_EVENT_TYPE = "sphinxd.operators.update";

    @Override
    public UnifiedHandler getHandler() {
        // Events are selected by exact type equality, while responses are selected
        // case-insensitively through supports.
        return UnifiedHandler.builder()
                .addEventHandler(EventMessage.class, this::resolve, type -> USERS_UPDATE_EVENT_TYPE.equals(type))
                .addEventQueueSubscription(
                        QueueSubscription.builder(ServiceProperties.getEventsQueue(), Collections.singletonList(USERS_UPDATE_EVENT_TOPIC))
                                .build())
                .addResponseHandler(ResponseMessage.class, this::process, this::supports)
                .addResponseQueueSubscription(QueueSubscription
                        .builder(ServiceProperties.getRequestQueue(), Collections.singletonList(USER_BY_ID_RESPONSE_TOPIC))
                        .build())
                .build();
    }

    private void resolve(MessageBrokerSender brokerSender, EventMessage eventMessage) {
        LOGGER.debug("Operators update event: {}", eventMessage);

        // The creator marks id as required, so a body without it fails conversion; only a
        // successful conversion reaches the request below.
        OptTry.of(() -> JsonHelper.MAPPER.convertValue(eventMessage.getBody(), UserId.class))
                .map(UserId::getId)
                .ifPresent(userId -> {
                    // The user id is both the message id and the whole body, serialized as a bare
                    // JSON number.
                    RequestMessage message = RequestMessage
                            .builder()
                            .id(String.valueOf(userId))
                            .type(USER_BY_ID_TYPE)
                            .responseTopic(USER_BY_ID_RESPONSE_TOPIC)
                            .body(JsonHelper.MAPPER.valueToTree(userId))
                            .build();
                    // Sent through the injected messageSender rather than the brokerSender passed
                    // to the handler.
                    messageSender.send(message, USER_BY_ID_REQUEST_TOPIC);
                });
    }

    private void process(MessageBrokerSender brokerSender, ResponseMessage responseMessage) {
        LOGGER.debug("Response with resolved user by ID: {}", responseMessage);

        OptTry.of(() -> JsonHelper.MAPPER.convertValue(responseMessage.getBody(), User.class))
                .ifPresent(this::save);
    }

    private boolean supports(String type) {
        return USER_BY_ID_TYPE.equalsIgnoreCase(type);
    }

    private void save(User user) {
        // Every user resolved from a response is saved with the flag set to true.
        userSynchronizationService.save(user, true);
    }

    @Data
    private static class UserId {
        private final long id;

        @JsonCreator(mode = JsonCreator.Mode.PROPERTIES)
        public UserId(@JsonProperty(value = "id", required = true) long id) {
            this.id = id;
        }
    }
}
