/*
 * Fetches an RSA public key over the message broker and caches it. getPublicKey reads the volatile
 * field without locking; only while it is null does it take the instance lock, check again and
 * call request, so concurrent first callers share one request. An empty result is not cached, so a
 * later call asks again.
 */
package com.dralevel.common.security.authentication.spring;

import com.dralevel.common.broker.client.MessageBrokerSender;
import com.dralevel.common.broker.client.dto.RequestMessage;
import com.dralevel.common.broker.client.dto.ResponseMessage;
import com.fasterxml.jackson.databind.JsonNode;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Optional;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Asks the authentication service over the message broker for the public key its inner JWTs are signed for
 * (request {@code PUBLIC_KEY_REQUEST} with routing key {@code request.public.key}; the answer
 * {@code PUBLIC_KEY_RESPONSE} carries the Base64 X.509 RSA key in {@code key}) and keeps it once it has it.
 */
public class AmqpPublicKeyProvider implements PublicKeyProvider {

    private static final Logger log = LoggerFactory.getLogger(AmqpPublicKeyProvider.class);

    private static final String PUBLIC_KEY_REQUEST = "PUBLIC_KEY_REQUEST";

    private static final String PUBLIC_KEY_RESPONSE = "PUBLIC_KEY_RESPONSE";

    private static final String REQUEST_TOPIC = "request.public.key";

    private static final String RESPONSE_TOPIC = "response.public.key.";

    private final String serviceId;

    private final MessageBrokerSender messageBrokerSender;

    /**
     * Null until a key has been decoded; volatile so the unlocked read in getPublicKey sees a key
     * written under the lock by another thread.
     */
    private volatile PublicKey publicKey;

    public AmqpPublicKeyProvider(String serviceId, MessageBrokerSender messageBrokerSender) {
        this.serviceId = serviceId;
        this.messageBrokerSender = messageBrokerSender;
    }

    @Override
    public Optional<PublicKey> getPublicKey() {
        // Read once into a local so that the null check and the returned value come from the same
        // read.
        PublicKey key = publicKey;
        if (key == null) {
            synchronized (this) {
                if (publicKey == null) {
                    // An empty answer leaves the field null, so the next call sends a new request
                    // instead of keeping the failure.
                    publicKey = request().orElse(null);
                }
                key = publicKey;
            }
        }
        return Optional.ofNullable(key);
    }

    private Optional<PublicKey> request() {
        // The id joins serviceId and a random UUID, and the reply topic ends with serviceId; for
        // serviceId svc the answer is expected on response.public.key.svc.
        RequestMessage request = RequestMessage.builder()
                .id(serviceId + "-" + UUID.randomUUID())
                .type(PUBLIC_KEY_REQUEST)
                .responseTopic(RESPONSE_TOPIC + serviceId)
                .build();
        try {
            // Any step can empty the chain: no response, another type (compared ignoring case), no
            // body, no key field, or a key that is not text.
            Optional<PublicKey> key = messageBrokerSender.sendAndReceive(request, REQUEST_TOPIC)
                    .filter(response -> PUBLIC_KEY_RESPONSE.equalsIgnoreCase(response.getType()))
                    .map(ResponseMessage::getBody)
                    .map(body -> body.get("key"))
                    .filter(JsonNode::isTextual)
                    .map(JsonNode::asText)
                    .map(AmqpPublicKeyProvider::decode);
            if (key.isEmpty()) {
                log.warn("The authentication service gave no public key to {}", serviceId);
            }
            return key;
        } catch (RuntimeException e) {
            log.error("Can't get the public key for {} from the authentication service", serviceId, e);
            return Optional.empty();
        }
    }

    private static PublicKey decode(String encodedKey) {
        try {
            return KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(encodedKey)));
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("Not an X.509 RSA public key", e);
        }
    }
}
