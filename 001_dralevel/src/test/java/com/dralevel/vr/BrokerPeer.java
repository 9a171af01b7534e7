/*
 * Lets a test reply to and observe messages on the services.requests topic exchange, using one
 * channel opened from the connection it is given. answer() and capture() both go through
 * consume(), which binds a fresh queue to a routing key and hands each delivery, parsed as JSON,
 * to a handler. For answer() the handler builds a reply from the request and publishes it to the
 * request's responseTopic; for capture() it only adds the message to a queue that the test polls.
 * A topic exchange drops messages that match no binding, so these calls must be made before the
 * service under test starts sending.
 */
package com.dralevel.vr;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.DefaultConsumer;
import com.rabbitmq.client.Envelope;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.Function;

/**
 * Tests only: plays the other services on RabbitMQ (007_proxy, 005_notification) the way they answer the
 * service's requests: a response message {requestId, type, body} sent to the request's response topic.
 */
final class BrokerPeer {

    private static final ObjectMapper JSON = new ObjectMapper();
    private static final String REQUESTS = "services.requests";

    private final Channel channel;

    BrokerPeer(Connection connection) throws IOException {
        this.channel = connection.createChannel();
        // Redeclaring an exchange that already exists with the same type and durability does
        // nothing, so the peer can start before or after anything else declares these exchanges.
        channel.exchangeDeclare(REQUESTS, "topic", true);
        channel.exchangeDeclare("services.events", "topic", true);
    }

    /** Answers each request published with the routing key with the body made from the request. */
    void answer(String routingKey, Function<JsonNode, Object> body) throws IOException {
        consume(routingKey, request -> {
            final ObjectNode response = JSON.createObjectNode();
            // The request's id is echoed as requestId and its type is copied unchanged. The body
            // is the caller's object turned into a JSON tree by Jackson.
            response.set("requestId", request.get("id"));
            response.set("type", request.get("type"));
            response.set("body", JSON.valueToTree(body.apply(request)));
            // The __TypeId__ header tells a Spring AMQP Jackson message converter which class the
            // JSON should be read into.
            final AMQP.BasicProperties properties = new AMQP.BasicProperties.Builder()
                    .contentType("application/json")
                    .headers(Map.of("__TypeId__", "com.dralevel.common.broker.client.dto.ResponseMessage"))
                    .build();
            // Every answer() binding publishes on this one shared channel, so each publish is done
            // while holding a lock on the channel.
            synchronized (channel) {
                channel.basicPublish(REQUESTS, request.get("responseTopic").asText(), properties,
                        JSON.writeValueAsBytes(response));
            }
        });
    }

    /** Collects the messages published with the routing key. */
    BlockingQueue<JsonNode> capture(String routingKey) throws IOException {
        final BlockingQueue<JsonNode> messages = new LinkedBlockingQueue<>();
        consume(routingKey, messages::add);
        return messages;
    }

    private void consume(String routingKey, Handler handler) throws IOException {
        // The no-argument queueDeclare() creates a server-named, exclusive, auto-delete queue.
        // Each call therefore gets its own copy of the matching messages, and the queue goes away
        // when the connection closes.
        final String queue = channel.queueDeclare().getQueue();
        channel.queueBind(queue, REQUESTS, routingKey);
        // With autoAck set to true a delivery counts as acknowledged when it arrives, so a handler
        // that throws will not see that message again.
        channel.basicConsume(queue, true, new DefaultConsumer(channel) {
            @Override
            public void handleDelivery(String tag, Envelope envelope, AMQP.BasicProperties properties, byte[] body)
                    throws IOException {
                handler.handle(JSON.readTree(body));
            }
        });
    }

    private interface Handler {
        void handle(JsonNode message) throws IOException;
    }
}
