/*
 * Checks that a zone row written straight into the main database, without the REST API, comes out
 * on the broker as a websocket notification. A server-named queue is bound to the request exchange
 * with the websocket sender's routing key, and each delivery is decoded into a blocking queue. The
 * row is then inserted with the base class's update helper, and the queue is polled until a
 * matching zone message arrives or the deadline passes. The binding must exist before the insert,
 * or the notification could be routed nowhere and lost.
 */
package com.dralevel.proxy;

import com.dralevel.common.broker.client.core.codec.MessageCodec;
import com.dralevel.common.broker.client.core.exchanges.DefaultRequestExchange;
import com.dralevel.common.broker.client.helpers.WebSocketSender;
import com.fasterxml.jackson.databind.JsonNode;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

/**
 * Change data capture: a zone written straight into MariaDB (binlog, ROW format) is read by the Debezium engine
 * and relayed to the websocket clients through the shared WebSocketSender.
 */
class CdcZoneTest extends ProxyTestBase {

    @Test
    void insertedZoneIsSentAsWebsocketNotification() throws Exception {
        try (Connection rabbit = BrokerJobsTest.connect()) {
            Channel channel = rabbit.createChannel();
            BlockingQueue<JsonNode> notifications = new LinkedBlockingQueue<>();
            // A queue declared without arguments is server-named, exclusive and auto-deleted, so
            // it goes away with the connection closed by the try block.
            String queue = channel.queueDeclare().getQueue();
            channel.queueBind(queue, DefaultRequestExchange.NAME, WebSocketSender.ROUTING_KEY);
            // The callback runs on the client's consumer thread with auto-ack, so the thread-safe
            // queue hands each decoded message to the test thread.
            channel.basicConsume(queue, true, (tag, delivery) -> notifications.add(MessageCodec.read(delivery.getBody())),
                    tag -> {
                    });

            update("INSERT INTO zones (ID, NAME) VALUES (5400, 'Captured hall')");

            JsonNode zone = null;
            long end = System.currentTimeMillis() + 90_000; // the first start of the engine snapshots the schema
            while (zone == null && System.currentTimeMillis() < end) {
                JsonNode message = notifications.poll(1, TimeUnit.SECONDS);
                // Other messages are skipped. path and at return a missing node rather than null,
                // so a message without these fields gives an empty type and id 0 and simply does
                // not match.
                if (message != null && "Zone".equals(message.path("type").asText())
                        && message.at("/body/id").asLong() == 5400) {
                    zone = message;
                }
            }
            // zone is still null only when the loop ended at the deadline.
            assertNotNull(zone, "no websocket notification of the zone");
            assertEquals("CREATE", zone.get("actionType").asText());
            assertEquals("Captured hall", zone.at("/body/name").asText());
        }
    }
}
