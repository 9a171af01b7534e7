/*
 * Checks that AmqpPublicKeyProvider asks for the public key over the broker and remembers the
 * answer. A mocked MessageBrokerSender answers on routing key request.public.key with a body
 * holding a key id and the Base64 text of the key's encoded form.
 */
package com.dralevel.common.security.authentication.spring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.dralevel.common.broker.client.MessageBrokerSender;
import com.dralevel.common.broker.client.dto.RequestMessage;
import com.dralevel.common.broker.client.dto.ResponseMessage;
import com.dralevel.common.json.mapper.JsonHelper;

import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.util.Base64;
import java.util.Map;
import java.util.Optional;

import org.junit.jupiter.api.Test;

class AmqpPublicKeyProviderTest {

    @Test
    void takesTheKeyTheAuthenticationServiceAnswersWithOnce() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        PublicKey served = generator.generateKeyPair().getPublic();
        MessageBrokerSender sender = mock(MessageBrokerSender.class);
        // getEncoded on an RSA public key gives the standard X.509 encoding, which the provider
        // has to decode back into an equal PublicKey.
        when(sender.sendAndReceive(any(RequestMessage.class), eq("request.public.key"))).thenReturn(Optional.of(
                ResponseMessage.builder()
                        .type("PUBLIC_KEY_RESPONSE")
                        .body(JsonHelper.MAPPER.valueToTree(Map.of("kid", "basic",
                                "key", Base64.getEncoder().encodeToString(served.getEncoded()))))
                        .build()));

        AmqpPublicKeyProvider provider = new AmqpPublicKeyProvider("events", sender);

        assertEquals(Optional.of(served), provider.getPublicKey());
        assertEquals(Optional.of(served), provider.getPublicKey());
        // Two getPublicKey calls but one broker request, so the provider keeps the first answer
        // instead of asking again.
        verify(sender, times(1)).sendAndReceive(any(RequestMessage.class), eq("request.public.key"));
    }
}
