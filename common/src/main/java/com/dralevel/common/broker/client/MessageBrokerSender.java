package com.dralevel.common.broker.client;

import com.dralevel.common.broker.client.core.codec.MessageCodec;
import com.dralevel.common.broker.client.core.codec.MessageKind;
import com.dralevel.common.broker.client.core.exchanges.DefaultRequestExchange;
import com.dralevel.common.broker.client.dto.BrokerMessage;
import com.dralevel.common.broker.client.dto.RequestMessage;
import com.dralevel.common.broker.client.dto.ResponseMessage;
import com.dralevel.common.broker.client.exception.MessageBrokerConnectionException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.DefaultConsumer;
import com.rabbitmq.client.Envelope;

import java.io.IOException;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Publishes messages: events on {@code services.events}, requests, responses and updates on {@code services.requests},
 * with the given routing key. {@link #sendAndReceive} also waits for the response to a request.
 */
public class MessageBrokerSender {

    private static final Logger log = LoggerFactory.getLogger(MessageBrokerSender.class);

    private final MessageBrokerConnection connection;
    /**
     * Separate locks, so a publish never waits on reply-queue setup and the other way round.
     */
    private final Object publishLock = new Object();
    private final Object replyLock = new Object();
    /**
     * Keyed by request id; filled by sendAndReceive and completed by ReplyConsumer on the client's
     * delivery thread.
     */
    private final Map<String, CompletableFuture<ResponseMessage>> pendingResponses = new ConcurrentHashMap<>();
    /**
     * Requested topics already bound to the current reply queue; cleared when that queue is
     * replaced, since a new queue has no bindings.
     */
    private final Set<String> replyTopics = ConcurrentHashMap.newKeySet();

    private Channel channel;
    private Channel replyChannel;
    private String replyQueue;
    private String replyTopic;

    public MessageBrokerSender(MessageBrokerConnection connection) {
        this.connection = connection;
    }

    /**
     * Publishes a message.
     *
     * @param message    the message
     * @param routingKey key to publish with (the message's own routing key when null)
     * @throws MessageBrokerConnectionException when the broker can't be reached
     */
    public void send(BrokerMessage message, String routingKey) {
        // An explicit routing key wins over the message's own.
        String key = routingKey != null ? routingKey : message.getRoutingKey();
        // Without any key the message is logged and dropped; the caller gets no exception.
        if (key == null) {
            log.error("Message not sent, it has no routing key: {}", message);
            return;
        }
        publish(message.getClass(), MessageCodec.toJson(message, key), key);
    }

    /**
     * Sends a request and waits for its response (at most the connection's reply timeout). Unless the request names
     * its response topic, the response comes to a topic of this sender.
     *
     * @param request    the request; it gets an id when it has none
     * @param routingKey key to publish with
     * @return the response, empty when none came in time
     */
    public Optional<ResponseMessage> sendAndReceive(RequestMessage request, String routingKey) {
        String key = routingKey != null ? routingKey : request.getRoutingKey();
        ObjectNode json = MessageCodec.toJson(request, key);
        // A blank id is replaced by a UUID written into the JSON only; the request object keeps
        // its own id. Responses are matched by this id.
        String id = StringUtils.isNotBlank(request.getId()) ? request.getId() : UUID.randomUUID().toString();
        json.put("id", id);

        // The reply queue is bound before publishing, so a response can't arrive before anything
        // listens for it.
        String topic = startReplies(request.getResponseTopic());
        json.put("responseTopic", topic);

        CompletableFuture<ResponseMessage> future = new CompletableFuture<>();
        // Registered before publishing so a response that comes back at once finds its future.
        pendingResponses.put(id, future);
        try {
            publish(request.getClass(), json, key);
            // The reply timeout is in milliseconds; a response completed as null also gives empty.
            return Optional.ofNullable(future.get(connection.getConnectionProperties().getReplyTimeout(),
                    TimeUnit.MILLISECONDS));
        } catch (TimeoutException e) {
            log.error("No response to the request {} with routing key {} in time", id, key);
            return Optional.empty();
        } catch (ExecutionException e) {
            return Optional.empty();
        } catch (InterruptedException e) {
            // Restores the interrupt flag for the caller.
            Thread.currentThread().interrupt();
            return Optional.empty();
        } finally {
            // Removed in every case, so a response arriving after the timeout is only logged as
            // matching no pending request.
            pendingResponses.remove(id);
        }
    }

    /**
     * Closes the channels of this sender (not the shared connection).
     */
    public void stop() {
        // Each channel is closed under its own lock, so no publish or reply setup runs on it
        // meanwhile; the next use opens new ones.
        synchronized (publishLock) {
            close(channel);
            channel = null;
        }
        synchronized (replyLock) {
            close(replyChannel);
            replyChannel = null;
            replyTopics.clear();
        }
    }

    private void publish(Class<? extends BrokerMessage> messageClass, JsonNode json, String routingKey) {
        String exchange = MessageKind.of(messageClass).getExchange().getName();
        byte[] body = MessageCodec.toBytes(json);
        // One channel is shared by all publishers of this sender, so publishing and the confirm
        // wait are serialized.
        synchronized (publishLock) {
            try {
                Channel ch = channel();
                ch.basicPublish(exchange, routingKey, MessageCodec.properties(messageClass), body);
                if (connection.getConnectionProperties().isEnableConfirms()) {
                    // Waits for every outstanding confirm on the channel; on a nack or timeout the
                    // client closes the channel and throws, and channel() reopens it next time.
                    ch.waitForConfirmsOrDie(connection.getConnectionProperties().getReplyTimeout());
                }
                log.trace("Sent to {} with routing key {}: {}", exchange, routingKey, json);
            } catch (IOException | TimeoutException e) {
                throw new MessageBrokerConnectionException("Can't send a message with routing key " + routingKey, e);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new MessageBrokerConnectionException("Interrupted sending a message with routing key " + routingKey, e);
            }
        }
    }

    private Channel channel() throws IOException {
        // Also reopened when the channel was closed, for example by a failed confirm.
        if (channel == null || !channel.isOpen()) {
            Channel ch = connection.createChannel();
            for (MessageKind kind : MessageKind.values()) {
                kind.getExchange().declare(ch);
            }
            if (connection.getConnectionProperties().isEnableConfirms()) {
                // Confirm mode is set once per channel, before its first publish.
                ch.confirmSelect();
            }
            channel = ch;
        }
        return channel;
    }

    /**
     * Makes sure the responses sent to the topic reach this sender: a private queue bound to a topic of its own
     * and to every response topic that requests named.
     *
     * @return the topic to ask the response to
     */
    private String startReplies(String requestedTopic) {
        synchronized (replyLock) {
            try {
                if (replyChannel == null || !replyChannel.isOpen()) {
                    Channel ch = connection.createChannel();
                    new DefaultRequestExchange().declare(ch);
                    // A server-named, exclusive, auto-deleted, non-durable queue private to this
                    // sender.
                    replyQueue = ch.queueDeclare().getQueue();
                    // A fresh topic for each reply queue, so other senders' responses never match
                    // it.
                    replyTopic = "response.reply." + UUID.randomUUID();
                    ch.queueBind(replyQueue, DefaultRequestExchange.NAME, replyTopic);
                    // Auto-ack: a response that fails to map is not redelivered.
                    ch.basicConsume(replyQueue, true, new ReplyConsumer(ch));
                    // The new queue has none of the old queue's bindings, so every requested topic
                    // has to be bound again.
                    replyTopics.clear();
                    replyChannel = ch;
                }
                if (StringUtils.isBlank(requestedTopic)) {
                    return replyTopic;
                }
                // Each requested topic is bound once per reply queue; further requests naming it
                // reuse the binding.
                if (replyTopics.add(requestedTopic)) {
                    replyChannel.queueBind(replyQueue, DefaultRequestExchange.NAME, requestedTopic);
                }
                // The request's own topic is written into it, so the response goes there rather
                // than to this sender's topic.
                return requestedTopic;
            } catch (IOException e) {
                throw new MessageBrokerConnectionException("Can't subscribe to the responses", e);
            }
        }
    }

    private void close(Channel ch) {
        if (ch != null && ch.isOpen()) {
            try {
                ch.close();
            } catch (IOException | TimeoutException | RuntimeException e) {
                log.debug("Error closing a channel", e);
            }
        }
    }

    private final class ReplyConsumer extends DefaultConsumer {

        private ReplyConsumer(Channel channel) {
            super(channel);
        }

        @Override
        public void handleDelivery(String consumerTag, Envelope envelope, AMQP.BasicProperties properties, byte[] body) {
            try {
                ResponseMessage response = MessageCodec.convert(MessageCodec.read(body), ResponseMessage.class,
                        envelope.getRoutingKey());
                // A response without a requestId, or for a request that already timed out or
                // belongs to another sender on a shared topic, completes nothing.
                CompletableFuture<ResponseMessage> future = response.getRequestId() != null
                        ? pendingResponses.get(response.getRequestId()) : null;
                if (future != null) {
                    future.complete(response);
                } else {
                    log.debug("Response to no pending request: {}", response);
                }
            } catch (IOException | IllegalArgumentException e) {
                // Mapping failures are logged and skipped so the consumer keeps running.
                log.error("Skipping a response with routing key {} that doesn't map: {}", envelope.getRoutingKey(),
                        MessageCodec.abbreviate(body), e);
            }
        }
    }
}
