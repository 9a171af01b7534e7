/*
 * Looks up an operator by numeric id and replies with it mapped to a User. getHandler accepts only
 * the exact, case-sensitive type "user.by.id". process reads the id straight from the body and
 * maps the operator with ModelMapper. It sends the result to the request's response topic, or to a
 * fixed fallback. No error reply exists here: an unknown id still gets a normal response.
 */
package com.dralevel.proxy.impl.acs.broker.request;

import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.common.broker.client.MessageBrokerSender;
import com.dralevel.common.broker.client.core.uni.UnifiedHandler;
import com.dralevel.common.broker.client.core.uni.UnifiedMessageHandler;
import com.dralevel.common.broker.client.dto.RequestMessage;
import com.dralevel.common.broker.client.dto.ResponseMessage;
import com.dralevel.common.json.mapper.JsonHelper;
import com.dralevel.proxy.impl.acs.broker.request.dto.User;
import com.dralevel.proxy.service.OperatorService;

import org.apache.commons.lang3.StringUtils;
import org.modelmapper.ModelMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class UserByIdRequestHandler implements UnifiedMessageHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger(UserByIdRequestHandler.class);

    private static final String MESSAGE_TYPE = "user.by.id";

    /**
     * Fallback topic, used when the request carries a blank response topic.
     */
    private static final String MESSAGE_RESPONSE_TOPIC = "response.user.by.id";

    private final OperatorService operatorService;
    private final ModelMapper modelMapper;

    public UserByIdRequestHandler(OperatorService operatorService, ModelMapper modelMapper) {
        this.operatorService = operatorService;
        this.modelMapper = modelMapper;
    }

    @Override
    public UnifiedHandler getHandler() {
        return UnifiedHandler.builder()
                             .addRequestHandler(RequestMessage.class, this::process,
                                 type -> MESSAGE_TYPE.equals(type))
                             .build();
    }

    private void process(MessageBrokerSender brokerSender, RequestMessage message) {
        LOGGER.debug("User by id request: {}", message);

        // The whole body is the id, read with Jackson's asLong. For example, 42 or "42" gives 42.
        // An object such as {"id":42} gives 0, which is then looked up like any other id.
        final var userId = message.getBody().asLong();

        // Unknown operators are answered with a user that carries only the requested id
        User user = operatorService.findById(userId)
                                   .map(operator -> modelMapper.map(operator, User.class)
                                   ).orElseGet(() -> User.builder().id(userId).build());

        // Holds either the mapped operator or the id-only User built above.
        JsonNode body = JsonHelper.MAPPER.valueToTree(user);

        // Null, empty and whitespace-only topics all fall back to MESSAGE_RESPONSE_TOPIC.
        String responseTopic = StringUtils.isNotBlank(message.getResponseTopic())
            ? message.getResponseTopic()
            : MESSAGE_RESPONSE_TOPIC;

        // createResponse ties the reply to the request it answers.
        ResponseMessage response = message.createResponse(body, responseTopic);

        brokerSender.send(response, responseTopic);
    }

}
