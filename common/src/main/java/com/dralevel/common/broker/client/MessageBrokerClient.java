package com.dralevel.common.broker.client;

import com.dralevel.common.broker.client.core.codec.MessageKind;
import com.dralevel.common.broker.client.core.exchanges.DefaultRequestExchange;
import com.dralevel.common.broker.client.core.exchanges.Exchange;
import com.dralevel.common.broker.client.core.uni.MessageDispatcher;
import com.dralevel.common.broker.client.core.uni.QueueSubscription;
import com.dralevel.common.broker.client.core.uni.UnifiedHandler;
import com.dralevel.common.broker.client.core.uni.UnifiedMessageHandler;
import com.dralevel.common.broker.client.dto.BrokerMessage;
import com.dralevel.common.broker.client.exception.MessageBrokerConnectionException;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.DefaultConsumer;
import com.rabbitmq.client.Envelope;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeoutException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Consumes the queues of a service and hands their messages to its {@link UnifiedMessageHandler}s: the service queue,
 * the request queues and every queue the handlers subscribe. A queue named by several subscriptions is declared once,
 * bound with all their routing keys and consumed once; each message goes to every handler of the client that wants
 * it (see {@link MessageDispatcher}). Messages are acknowledged once handled.
 */
public class MessageBrokerClient {

    private static final Logger log = LoggerFactory.getLogger(MessageBrokerClient.class);

    /**
     * At most 50 unacknowledged deliveries per consumer; the broker holds back the rest of the
     * queue until acks free room.
     */
    private static final int PREFETCH_COUNT = 50;

    private final MessageBrokerConnection connection;
    private final MessageBrokerSender sender;
    private final MessageDispatcher dispatcher;
    /**
     * Copy-on-write so stop can iterate while build is still adding channels, without a
     * ConcurrentModificationException.
     */
    private final List<Channel> channels = new CopyOnWriteArrayList<>();

    private MessageBrokerClient(MessageBrokerConnection connection, List<UnifiedHandler.MessageHandler<?>> handlers) {
        this.connection = connection;
        this.sender = new MessageBrokerSender(connection);
        this.dispatcher = new MessageDispatcher(handlers, sender);
    }

    public static Builder builder(MessageBrokerConnection connection) {
        return new Builder(connection);
    }

    /**
     * Publishes a message (see {@link MessageBrokerSender#send}).
     */
    public void send(BrokerMessage message, String routingKey) {
        sender.send(message, routingKey);
    }

    /**
     * Stops consuming and closes the channels of this client (not the shared connection).
     */
    public void stop() {
        // A channel that fails to close is only logged, so the remaining channels still get
        // closed.
        for (Channel channel : channels) {
            try {
                if (channel.isOpen()) {
                    channel.close();
                }
            } catch (IOException | TimeoutException | RuntimeException e) {
                log.debug("Error closing a channel", e);
            }
        }
        channels.clear();
        // The sender's channels are closed too; the shared connection stays open.
        sender.stop();
    }

    private void consume(QueueDeclaration queue) {
        // Each queue gets its own channel, so its prefetch window and its acks are separate from
        // the other queues.
        Channel channel = connection.createChannel();
        // Registered before any declaration so stop also closes a channel whose setup failed.
        channels.add(channel);
        try {
            // Every exchange is declared first so the bindings below never name an exchange the
            // broker doesn't have yet.
            for (MessageKind kind : MessageKind.values()) {
                kind.getExchange().declare(channel);
            }
            // Not exclusive and not auto-deleted: the queue outlives this client and other
            // instances can consume the same name.
            channel.queueDeclare(queue.name, queue.durable, false, false, null);
            for (Binding binding : queue.bindings) {
                channel.queueBind(queue.name, binding.exchange, binding.routingKey);
            }
            // Must come before basicConsume to apply to this consumer.
            channel.basicQos(PREFETCH_COUNT);
            channel.basicConsume(queue.name, false, new DefaultConsumer(channel) {
                @Override
                public void handleDelivery(String consumerTag, Envelope envelope, AMQP.BasicProperties properties,
                                           byte[] body) throws IOException {
                    try {
                        dispatcher.dispatch(envelope, properties, body);
                    } finally {
                        // Acked in finally: a message whose dispatch throws is still acknowledged
                        // and not redelivered.
                        getChannel().basicAck(envelope.getDeliveryTag(), false);
                    }
                }
            });
            log.debug("Consuming queue {} bound with {}", queue.name, queue.bindings);
        } catch (IOException e) {
            // Only IOException is wrapped here; exceptions from createChannel already come as
            // MessageBrokerConnectionException.
            throw new MessageBrokerConnectionException("Can't subscribe to the queue " + queue.name, e);
        }
    }

    private static final class QueueDeclaration {
        private final String name;
        private final boolean durable;
        /**
         * A set of records, so the same exchange and routing key named twice is bound once, in
         * first-named order.
         */
        private final Set<Binding> bindings = new LinkedHashSet<>();

        private QueueDeclaration(String name, boolean durable) {
            this.name = name;
            this.durable = durable;
        }
    }

    private record Binding(String exchange, String routingKey) {
        @Override
        public String toString() {
            return exchange + ":" + routingKey;
        }
    }

    public static final class Builder {
        private static final Exchange REQUESTS = new DefaultRequestExchange();

        private final MessageBrokerConnection connection;
        private final Map<String, QueueDeclaration> queues = new LinkedHashMap<>();
        private final List<UnifiedMessageHandler> messageHandlers = new ArrayList<>();

        private Builder(MessageBrokerConnection connection) {
            this.connection = connection;
        }

        /**
         * The queue of this service: gets the requests addressed to it.
         *
         * @param queueName  name of the queue
         * @param durable    whether the queue survives a broker restart
         * @param routingKey key it is bound with on {@code services.requests}
         */
        public Builder withServiceQueue(String queueName, boolean durable, String routingKey) {
            // If the queue is already registered, its first durable flag stays and only this
            // binding is added.
            queue(queueName, durable).bindings.add(new Binding(REQUESTS.getName(), routingKey));
            return this;
        }

        /**
         * A durable queue bound on {@code services.requests}.
         */
        public Builder withRequestQueue(String queueName, String routingKey) {
            queue(queueName, true).bindings.add(new Binding(REQUESTS.getName(), routingKey));
            return this;
        }

        public Builder messageHandlers(List<? extends UnifiedMessageHandler> handlers) {
            messageHandlers.addAll(handlers);
            return this;
        }

        /**
         * @return the client, already consuming its queues
         */
        public MessageBrokerClient build() {
            List<UnifiedHandler.MessageHandler<?>> handlers = new ArrayList<>();
            for (UnifiedMessageHandler messageHandler : messageHandlers) {
                UnifiedHandler handler = messageHandler.getHandler();
                handlers.addAll(handler.getHandlers());
                for (UnifiedHandler.Subscription subscription : handler.getSubscriptions()) {
                    QueueSubscription queueSubscription = subscription.getQueueSubscription();
                    // Subscribed queues are always declared durable.
                    QueueDeclaration queue = queue(queueSubscription.getQueueName(), true);
                    String exchange = subscription.getKind().getExchange().getName();
                    queueSubscription.getRoutingKeys()
                            .forEach(routingKey -> queue.bindings.add(new Binding(exchange, routingKey)));
                }
            }
            MessageBrokerClient client = new MessageBrokerClient(connection, handlers);
            // Queues are consumed in registration order; a queue that fails throws out of build
            // while the earlier ones are already consuming.
            queues.values().forEach(client::consume);
            return client;
        }

        private QueueDeclaration queue(String name, boolean durable) {
            // The first call for a name fixes its durable flag; later calls only reuse the
            // declaration.
            return queues.computeIfAbsent(name, n -> new QueueDeclaration(n, durable));
        }
    }
}
