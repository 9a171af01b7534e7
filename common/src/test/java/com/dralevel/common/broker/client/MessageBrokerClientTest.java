/*
 * Integration tests that run MessageBrokerClient and MessageBrokerSender against a live RabbitMQ
 * broker: a request and its reply, an event fanned out to several handlers, and malformed messages
 * skipped. One connection is opened before all tests and shared. Each test gets a random id that
 * suffixes its topics and queue names, so tests and earlier runs don't see each other's messages.
 * The helpers record every queue, client and the lazily made sender, so cleanUp can stop them and
 * delete the queues after each test.
 */
package com.dralevel.common.broker.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dralevel.common.broker.client.core.codec.MessageCodec;
import com.dralevel.common.broker.client.core.connection.ConnectionProperties;
import com.dralevel.common.broker.client.core.exchanges.DefaultRequestExchange;
import com.dralevel.common.broker.client.core.uni.QueueSubscription;
import com.dralevel.common.broker.client.core.uni.UnifiedHandler;
import com.dralevel.common.broker.client.core.uni.UnifiedMessageHandler;
import com.dralevel.common.broker.client.dto.EventMessage;
import com.dralevel.common.broker.client.dto.RequestMessage;
import com.dralevel.common.broker.client.dto.ResponseMessage;
import com.dralevel.common.broker.client.dto.UpdateMessage;
import com.dralevel.common.broker.client.enums.ActionType;
import com.dralevel.common.json.mapper.JsonHelper;
import com.rabbitmq.client.Channel;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Against the RabbitMQ at localhost:5672 (guest/guest).
 */
class MessageBrokerClientTest {

    /**
     * Shared by every test and by every client and sender they build; opened once in connect and
     * stopped in disconnect.
     */
    private static MessageBrokerConnection connection;

    /**
     * JUnit makes a new instance per test method by default, so each test gets its own UUID.
     */
    private final String id = UUID.randomUUID().toString();
    private final List<String> queues = new ArrayList<>();
    private final List<MessageBrokerClient> clients = new ArrayList<>();
    private MessageBrokerSender sender;

    @BeforeAll
    static void connect() {
        connection = new MessageBrokerConnection(ConnectionProperties.builder()
                .connectionName("common.broker.test")
                .host("localhost")
                .port(5672)
                .username("guest")
                .password("guest")
                .build());
    }

    @AfterAll
    static void disconnect() {
        connection.stop();
    }

    @AfterEach
    void cleanUp() throws Exception {
        // Consumers and the sender are stopped first; then each queue recorded by queue() is
        // deleted over a short-lived channel of the shared connection.
        clients.forEach(MessageBrokerClient::stop);
        if (sender != null) {
            sender.stop();
        }
        Channel channel = connection.createChannel();
        for (String queue : queues) {
            channel.queueDelete(queue);
        }
        channel.close();
    }

    @Test
    void requestReachesSubscribedHandlerAndReplyReachesResponseTopic() throws Exception {
        String requestTopic = "request.test.user.by.login." + id;
        String responseTopic = "response.test.user.by.login." + id;

        // the answering service: replies to the request's response topic with the request's id
        UnifiedMessageHandler responder = () -> UnifiedHandler.builder()
                .addRequestQueueSubscription(QueueSubscription.builder(queue("responder"), List.of(requestTopic)).build())
                .addRequestHandler(RequestMessage.class, (brokerSender, request) -> {
                    // The reply echoes the requested username and adds a fixed id of 7, and the
                    // assertions below check both.
                    var body = JsonHelper.MAPPER.valueToTree(
                            Map.of("username", request.getBody().get("username").asText(), "id", 7));
                    // The response topic is used as the routing key, and the test asserts it comes
                    // back as the response's routing key.
                    brokerSender.send(request.createResponse(body, request.getResponseTopic()),
                            request.getResponseTopic());
                }, "user.by.login"::equalsIgnoreCase)
                .build();

        // the requesting service waits for the response by request id, as 002_auth's UserByLoginResolver
        Map<String, CompletableFuture<ResponseMessage>> futures = new ConcurrentHashMap<>();
        // The handler removes the future for the response's request id, so each future is
        // completed once.
        UnifiedMessageHandler requester = () -> UnifiedHandler.builder()
                .addResponseHandler(ResponseMessage.class,
                        (brokerSender, response) -> futures.remove(response.getRequestId()).complete(response),
                        "user.by.login"::equalsIgnoreCase)
                .addResponseQueueSubscription(QueueSubscription.builder(queue("requester"), List.of(responseTopic)).build())
                .build();

        // Both clients are built before anything is sent, so their queues and bindings exist when
        // the request is published.
        client(responder);
        client(requester);
        // Registered under the request id "alice" before sending, so a reply that arrives quickly
        // still finds its future.
        CompletableFuture<ResponseMessage> future = futures.computeIfAbsent("alice", k -> new CompletableFuture<>());
        sender().send(RequestMessage.builder()
                .id("alice")
                .type("user.by.login")
                .responseTopic(responseTopic)
                .body(JsonHelper.MAPPER.valueToTree(Map.of("username", "alice", "external", false)))
                .build(), requestTopic);

        // Waits at most 10 seconds; if no reply comes by then, the test fails with a
        // TimeoutException.
        ResponseMessage response = future.get(10, TimeUnit.SECONDS);
        assertEquals("alice", response.getRequestId());
        assertEquals("user.by.login", response.getType());
        assertEquals(responseTopic, response.getRoutingKey());
        assertEquals("alice", response.getBody().get("username").asText());
        assertEquals(7, response.getBody().get("id").asInt());
    }

    @Test
    void eventReachesEverySubscribedHandler() throws Exception {
        String topic = "sphinxd.event.test." + id;
        String sharedQueue = queue("service-a");
        Set<String> received = ConcurrentHashMap.newKeySet();
        // Three counts, one per distinct handler name; received.add in the handler keeps a
        // repeated delivery to the same handler from counting twice.
        CountDownLatch latch = new CountDownLatch(3);

        // service A: two handlers on one queue; service B: one handler on its own queue
        client(eventHandler("a1", sharedQueue, topic, received, latch),
                eventHandler("a2", sharedQueue, topic, received, latch));
        // Service B listens on its own queue bound to the same topic. The test expects a1 and a2
        // on the shared queue to each get the event too, not to split it between them.
        client(eventHandler("b", queue("service-b"), topic, received, latch));

        sender().send(EventMessage.builder()
                .type("test.event")
                .body(JsonHelper.MAPPER.valueToTree(Map.of("id", 1)))
                .build(), topic);

        // The message lists which handlers were reached, to show which one is missing on timeout.
        assertTrue(latch.await(10, TimeUnit.SECONDS), "handlers reached: " + received);
        assertEquals(Set.of("a1", "a2", "b"), received);
    }

    @Test
    void messageThatDoesNotMapIsSkippedAndConsumerGoesOn() throws Exception {
        String topic = "entity.test." + id;
        BlockingQueue<UpdateMessage> updates = new LinkedBlockingQueue<>();
        // Only updates whose type equals "Card" exactly reach the handler.
        client(() -> UnifiedHandler.builder()
                .addUpdateQueueSubscription(QueueSubscription.builder(queue("updates"), List.of(topic)).build())
                .addUpdateHandler(UpdateMessage.class, (brokerSender, update) -> updates.add(update), "Card"::equals)
                .build());

        // A raw channel bypasses the sender's encoding. Bodies the codec can't map go straight to
        // the exchange, with the topic as routing key and UpdateMessage properties.
        Channel channel = connection.createChannel();
        // not JSON at all
        channel.basicPublish(DefaultRequestExchange.NAME, topic, MessageCodec.properties(UpdateMessage.class),
                "not json".getBytes(StandardCharsets.UTF_8));
        // JSON whose actionType isn't an ActionType
        channel.basicPublish(DefaultRequestExchange.NAME, topic, MessageCodec.properties(UpdateMessage.class),
                "{\"type\":\"Card\",\"actionType\":\"EXPLODE\",\"entity\":{\"id\":1}}".getBytes(StandardCharsets.UTF_8));
        channel.close();
        // Two valid updates follow the malformed ones; receiving both shows the consumer kept
        // going after the bad messages.
        sender().send(update(2), topic);
        sender().send(update(3), topic);

        UpdateMessage first = updates.poll(10, TimeUnit.SECONDS);
        assertNotNull(first, "the consumer stopped");
        // Id 2 arriving first shows neither malformed message was handed to the handler.
        assertEquals(2, first.getEntity().get("id").asInt());
        assertEquals(ActionType.UPDATE, first.getActionType());
        assertEquals(topic, first.getRoutingKey());
        UpdateMessage second = updates.poll(10, TimeUnit.SECONDS);
        assertNotNull(second, "the consumer stopped");
        assertEquals(3, second.getEntity().get("id").asInt());
        // A short wait confirms nothing else arrives, so the malformed messages aren't delivered
        // later either.
        assertNull(updates.poll(300, TimeUnit.MILLISECONDS));
    }

    private static UpdateMessage update(int entityId) {
        return UpdateMessage.builder()
                .type("Card")
                .actionType(ActionType.UPDATE)
                .entity(JsonHelper.MAPPER.valueToTree(Map.of("id", entityId)))
                .build();
    }

    private static UnifiedMessageHandler eventHandler(String name, String queue, String topic, Set<String> received,
                                                      CountDownLatch latch) {
        return () -> UnifiedHandler.builder()
                .addEventQueueSubscription(QueueSubscription.builder(queue, List.of(topic)).build())
                .addEventHandler(EventMessage.class, (brokerSender, event) -> {
                    // Counts down only for the expected body, and only the first time this handler
                    // name is added.
                    if (event.getBody().get("id").asInt() == 1 && received.add(name)) {
                        latch.countDown();
                    }
                }, "test.event"::equals)
                .build();
    }

    /**
     * Queue names are "test.<name>.<id>"; a name asked for twice is recorded once, so cleanUp
     * deletes it once.
     */
    private String queue(String name) {
        String queue = "test." + name + "." + id;
        if (!queues.contains(queue)) {
            queues.add(queue);
        }
        return queue;
    }

    /**
     * All handlers passed in one call share one client, which is how the shared-queue service A is
     * set up.
     */
    private void client(UnifiedMessageHandler... handlers) {
        clients.add(MessageBrokerClient.builder(connection).messageHandlers(List.of(handlers)).build());
    }

    /**
     * Made on first use, reused for the rest of the test, then stopped in cleanUp.
     */
    private MessageBrokerSender sender() {
        if (sender == null) {
            sender = new MessageBrokerSender(connection);
        }
        return sender;
    }
}
