/*
 * Serves this service's public key over the message broker. getHandler subscribes to the request
 * queue bound to request.public.key and sends matching requests to process. process then replies
 * through sendResponse with the Base64 key, wrapped in a TypedPublicKey under the fixed key id
 * "basic". Each reply carries the request's id so the requester can match it, and goes to the
 * request's own response topic when it names one.
 */
package com.dralevel.auth.security;

import com.dralevel.auth.configuration.ServiceProperties;
import com.dralevel.auth.service.dto.TypedPublicKey;
import com.dralevel.common.broker.client.MessageBrokerSender;
import com.dralevel.common.broker.client.core.uni.QueueSubscription;
import com.dralevel.common.broker.client.core.uni.UnifiedHandler;
import com.dralevel.common.broker.client.core.uni.UnifiedMessageHandler;
import com.dralevel.common.broker.client.dto.RequestMessage;
import com.dralevel.common.broker.client.dto.ResponseMessage;
import com.dralevel.common.json.mapper.JsonHelper;

import java.security.PublicKey;
import java.util.Base64;
import java.util.List;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
public class PublicKeyRequestHandler implements UnifiedMessageHandler {

    private static final Logger LOGGER = LoggerFactory.getLogger(PublicKeyRequestHandler.class);

    private static final String PUBLIC_KEY_RESPONSE = "PUBLIC_KEY_RESPONSE";

    /**
     * Used whenever a request arrives without a response topic.
     */
    private static final String DEFAULT_RESPONSE_TOPIC = "response.public.key";

    private final MessageBrokerSender messageBrokerSender;

    private final PublicKey publicKey;

    public PublicKeyRequestHandler(MessageBrokerSender messageBrokerSender, @Qualifier("innerPublicKey") PublicKey publicKey) {
        this.messageBrokerSender = messageBrokerSender;
        this.publicKey = publicKey;
    }

    @Override
    public UnifiedHandler getHandler() {
        // The predicate compares the value with PUBLIC_KEY_REQUEST ignoring case, so other values
        // never reach process.
        return UnifiedHandler.builder()
                .addRequestQueueSubscription(
                        QueueSubscription.builder(ServiceProperties.getRequestQueue(), List.of("request.public.key")).build()
                )
                .addRequestHandler(RequestMessage.class,
                        this::process,
                        value -> "PUBLIC_KEY_REQUEST".equalsIgnoreCase(value)
                )
                .build();
    }

    private void process(MessageBrokerSender brokerSender, RequestMessage requestMessage) {
        LOGGER.debug("Incoming public key request: {}", requestMessage);

        // Only one key is served, so the key id is a constant sent with it in every reply.
        String kid = "basic";

        sendResponse(requestMessage, kid, publicKey);
    }

    private void sendResponse(RequestMessage requestMessage, String kid, PublicKey publicKey) {

        // getEncoded gives the key's standard encoded bytes, and Base64 turns them into text that
        // fits in the JSON body.
        String encodedKey = Base64.getEncoder().encodeToString(publicKey.getEncoded());


        ResponseMessage responseMessage = ResponseMessage.builder()
                .requestId(requestMessage.getId())
                .type(PUBLIC_KEY_RESPONSE)
                .body(JsonHelper.MAPPER.valueToTree(new TypedPublicKey(kid, encodedKey)))
                .build();
        messageBrokerSender.send(responseMessage, Optional.ofNullable(requestMessage.getResponseTopic())
                .orElse(DEFAULT_RESPONSE_TOPIC));
    }
}
