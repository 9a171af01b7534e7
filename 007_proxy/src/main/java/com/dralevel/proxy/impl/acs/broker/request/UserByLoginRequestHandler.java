/*
 * Resolves an operator by username and replies with it mapped to a User. When the username is
 * missing or matches no operator, it replies with a "user.by.login.error" message instead.
 * getHandler accepts only the exact type "user.by.login". Successful replies go through
 * createResponse to the request's response topic or a fallback. Error replies go through
 * sendError, which uses the request's response topic as given.
 */
package com.dralevel.proxy.impl.acs.broker.request;

import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.common.broker.client.MessageBrokerSender;
import com.dralevel.common.broker.client.core.uni.UnifiedHandler;
import com.dralevel.common.broker.client.core.uni.UnifiedMessageHandler;
import com.dralevel.common.broker.client.dto.RequestMessage;
import com.dralevel.common.broker.client.dto.ResponseMessage;
import com.dralevel.common.json.mapper.JsonHelper;
import com.dralevel.common.utils.OptTry;
import com.dralevel.proxy.impl.acs.broker.request.dto.User;
import com.dralevel.proxy.service.OperatorService;

import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.modelmapper.ModelMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class UserByLoginRequestHandler implements UnifiedMessageHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger(UserByLoginRequestHandler.class);

    private static final String MESSAGE_TYPE = "user.by.login";

    /**
     * Used as the fallback response topic for successful lookups, not as a message type.
     */
    private static final String MESSAGE_RESPONSE_TYPE = "response.user.by.login";

    /**
     * Type of the bodiless reply that sendError sends.
     */
    private static final String MESSAGE_ERROR_TYPE = "user.by.login.error";

    private final OperatorService operatorService;
    private final ModelMapper modelMapper;

    public UserByLoginRequestHandler(OperatorService operatorService, ModelMapper modelMapper) {
        this.operatorService = operatorService;
        this.modelMapper = modelMapper;
    }

    @Override
    public UnifiedHandler getHandler() {
        return UnifiedHandler.builder()
            .addRequestHandler(RequestMessage.class, this::process,
                messageType -> MESSAGE_TYPE.equals(messageType))
            .build();
    }

    private void process(MessageBrokerSender brokerSender, RequestMessage message) {
        LOGGER.debug("User by login request: {}", message);

        // The check below is what turns an empty result here into an error reply. A present
        // username is taken as Jackson text: for example, a numeric 5 becomes "5", and a JSON null
        // becomes the text "null".
        final Optional<String> username = OptTry.of(() -> message.getBody().get("username").asText());
        final Boolean external = OptTry.of(() -> message.getBody().get("external").asBoolean())
            .orElse(Boolean.FALSE);

        // Each failure sends an error reply and returns, so at most one message goes out per
        // request.
        if (username.isEmpty()) {
            sendError(brokerSender, message);
            return;
        }

        // The username is passed to the service exactly as read; it is not trimmed or lowercased
        // here.
        Optional<User> userOpt = operatorService
            .findByUsername(username.get())
            .map(operator -> modelMapper.map(operator, User.class));

        // An unknown username gets the same error type as a missing one, so the requester cannot
        // tell the two apart.
        if (userOpt.isEmpty()) {
            sendError(brokerSender, message);
            return;
        }

        JsonNode body = JsonHelper.MAPPER.valueToTree(userOpt.get());

        // Null, empty and whitespace-only topics all fall back to MESSAGE_RESPONSE_TYPE.
        String responseTopic = StringUtils.isNotBlank(message.getResponseTopic())
            ? message.getResponseTopic()
            : MESSAGE_RESPONSE_TYPE;

        ResponseMessage response = message.createResponse(body, responseTopic);

        brokerSender.send(response, responseTopic);
    }

    /**
     * The error reply carries only the request id and the error type, with no body. It goes to the
     * request's response topic without any fallback.
     */
    private void sendError(MessageBrokerSender brokerSender, RequestMessage requestMessage) {
        final ResponseMessage responseMessage = ResponseMessage.builder()
            .requestId(requestMessage.getId())
            .type(MESSAGE_ERROR_TYPE)
            .build();

        brokerSender.send(responseMessage, requestMessage.getResponseTopic());
    }

}
