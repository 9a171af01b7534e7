package com.dralevel.vr.service;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.NullNode;
import com.dralevel.common.broker.client.MessageBrokerSender;
import com.dralevel.common.broker.client.dto.BrokerMessage;
import com.dralevel.common.broker.client.dto.RequestMessage;
import com.dralevel.vr.dto.Purpose;

import java.util.Collections;
import java.util.List;

import lombok.RequiredArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Fetches visit purposes from another service by request/response over the message broker.
 */
@Component
@RequiredArgsConstructor
public class PurposeService {

    private static final Logger log = LoggerFactory.getLogger(PurposeService.class);

    private static final String ROUTING_KEY = "request.vr.purposes";
    private static final String MESSAGE_TYPE = "vr.purposes";
    /**
     * The TypeReference keeps the element type, so convertValue builds Purpose objects rather than
     * generic maps.
     */
    private static final TypeReference<List<Purpose>> RESPONSE_TYPE = new TypeReference<>() {};

    private final MessageBrokerSender brokerSender;
    private final ObjectMapper mapper;

    public List<Purpose> getAll() {
        RequestMessage request = RequestMessage.builder()
                .type(MESSAGE_TYPE)
                .body(NullNode.getInstance())
                .routingKey(ROUTING_KEY)
                .build();
        // An empty reply is logged as a timeout and becomes an empty list, so "no purposes" and
        // "no answer" look the same to callers.
        return this.brokerSender.sendAndReceive(request, ROUTING_KEY)
                .map(BrokerMessage::getBody)
                .map(body -> this.mapper.convertValue(body, RESPONSE_TYPE))
                .orElseGet(() -> {
                    log.error("Timeout expired while requesting visit purposes. Falling back to an empty list");
                    return Collections.emptyList();
                });
    }
}
