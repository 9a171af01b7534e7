package com.dralevel.proxy;

import com.dralevel.common.broker.client.core.codec.MessageCodec;
import com.dralevel.common.broker.client.core.exchanges.DefaultRequestExchange;
import com.dralevel.common.broker.client.dto.ResponseMessage;
import com.dralevel.common.json.mapper.JsonHelper;
import com.dralevel.common.security.authentication.spring.PublicKeyProvider;
import com.fasterxml.jackson.databind.JsonNode;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.DefaultConsumer;
import com.rabbitmq.client.Envelope;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.io.IOException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.time.Instant;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.TimeoutException;

import org.springframework.context.ApplicationContextInitializer;
import org.springframework.context.support.GenericApplicationContext;

/**
 * Tests and tries only: stands in for 002_auth towards the proxy. Makes a key pair and signs access tokens with its
 * private half. The tests and {@link ProxyTry#main} give the service the public half as its primary
 * {@code PublicKeyProvider}; {@code main} answers the services' public key requests on RabbitMQ with it instead
 * ({@code PUBLIC_KEY_REQUEST}, routing key {@code request.public.key}: only where no other service or try answers
 * them) and prints a token with every permission given as arguments and one without.
 */
public final class TestAuth implements AutoCloseable {

    private final KeyPair keyPair;
    private Connection connection;

    public TestAuth() throws NoSuchAlgorithmException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // token() signs with RS256, which needs an RSA key, and jjwt refuses RSA keys shorter than
        // 2048 bits.
        generator.initialize(2048);
        keyPair = generator.generateKeyPair();
    }

    public PublicKey publicKey() {
        return keyPair.getPublic();
    }

    /** The public key as the service's primary {@code PublicKeyProvider}, an initializer of its context. */
    public ApplicationContextInitializer<GenericApplicationContext> asPublicKeyProvider() {
        // The outer lambda supplies the bean and the inner one is the provider. Primary makes it
        // win over any other PublicKeyProvider bean in the context.
        return context -> context.registerBean("testPublicKeyProvider", PublicKeyProvider.class,
                () -> () -> Optional.of(publicKey()), bean -> bean.setPrimary(true));
    }

    /** Answers the public key requests on the broker until closed. */
    public void answerKeyRequests() throws IOException, TimeoutException {
        // The X.509 encoding of the public key, in standard Base64 with padding. It is sent as the
        // response's "key" field.
        String key = Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded());
        ConnectionFactory factory = new ConnectionFactory();
        factory.setHost("localhost");
        factory.setUsername("guest");
        factory.setPassword("guest");
        // Kept in the field so close() can end it, and the consumer and the queue go with it.
        connection = factory.newConnection("proxy-test-auth");
        Channel channel = connection.createChannel();
        new DefaultRequestExchange().declare(channel);
        // A server-named, exclusive, auto-delete queue. Each TestAuth gets its own copy of every
        // request, and the queue disappears with the connection.
        String queue = channel.queueDeclare().getQueue();
        channel.queueBind(queue, DefaultRequestExchange.NAME, "request.public.key");
        // Auto-ack is on, so a request whose handling throws is not delivered again.
        channel.basicConsume(queue, true, new DefaultConsumer(channel) {
            @Override
            public void handleDelivery(String tag, Envelope envelope, AMQP.BasicProperties properties, byte[] body)
                    throws IOException {
                JsonNode request = MessageCodec.read(body);
                // The reply goes to the topic the request names, or to response.public.key when
                // the request names none or null.
                String topic = request.path("responseTopic").asText("response.public.key");
                // requestId echoes the request's id so the requester can match the answer to its
                // request.
                ResponseMessage response = ResponseMessage.builder()
                        .requestId(request.path("id").asText())
                        .type("PUBLIC_KEY_RESPONSE")
                        .body(JsonHelper.MAPPER.createObjectNode().put("kid", "basic").put("key", key))
                        .build();
                // Published on the same exchange the requests arrive on, routed by the response
                // topic.
                channel.basicPublish(DefaultRequestExchange.NAME, topic, MessageCodec.properties(ResponseMessage.class),
                        MessageCodec.toBytes(MessageCodec.toJson(response, topic)));
            }
        });
    }

    /** A bearer token of user 1 ("admin") holding the permissions. */
    public String token(String... permissions) {
        // Always user id 1.
        return token(1, permissions);
    }

    /** A bearer token of the user holding the permissions. */
    public String token(long userId, String... permissions) {
        // The subject is "admin" for every user id. The token expires 3600 s (one hour) after it
        // is made and carries the permissions as a JSON list.
        return Jwts.builder()
                .setSubject("admin")
                .claim("userId", userId)
                .claim("permissions", List.of(permissions))
                .setExpiration(Date.from(Instant.now().plusSeconds(3600)))
                .signWith(keyPair.getPrivate(), SignatureAlgorithm.RS256)
                .compact();
    }

    @Override
    public void close() throws IOException {
        // Null when answerKeyRequests was never called.
        if (connection != null) {
            connection.close();
        }
    }

    public static void main(String[] args) throws Exception {
        TestAuth auth = new TestAuth();
        auth.answerKeyRequests();
        // The first token holds the permissions given as arguments. With no arguments it equals
        // the second in content.
        System.out.println(auth.token(args));
        System.out.println(auth.token());
        // Joining its own thread blocks main for good, so the process keeps answering key requests
        // until it is killed.
        Thread.currentThread().join();
    }
}
