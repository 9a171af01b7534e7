/*
 * Collects a component's handlers and queue subscriptions through a fluent Builder. Each add
 * method tags its entry with a MessageKind and appends it, and build copies both lists into an
 * unmodifiable UnifiedHandler. MessageHandler wraps a typed consumer so that dispatching code can
 * treat handlers of different message classes alike: it matches them on kind and type, then calls
 * handle with a plain BrokerMessage.
 */
package com.dralevel.common.broker.client.core.uni;

import com.dralevel.common.broker.client.MessageBrokerSender;
import com.dralevel.common.broker.client.core.codec.MessageKind;
import com.dralevel.common.broker.client.dto.BrokerMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Predicate;

/**
 * What a {@link UnifiedMessageHandler} handles: for each kind of message (request, response, event, update) the
 * handlers, each with the message class it wants and a filter on the message {@code type}, and the queues to
 * subscribe (request, response and update queues are bound on {@code services.requests}, event queues on
 * {@code services.events}).
 */
public final class UnifiedHandler {

    /**
     * Kept in the order the add calls were made.
     */
    private final List<MessageHandler<?>> handlers;
    private final List<Subscription> subscriptions;

    private UnifiedHandler(List<MessageHandler<?>> handlers, List<Subscription> subscriptions) {
        // The copies mean that adding to the builder after build doesn't change a handler that was
        // already built.
        this.handlers = List.copyOf(handlers);
        this.subscriptions = List.copyOf(subscriptions);
    }

    public static Builder builder() {
        return new Builder();
    }

    public List<MessageHandler<?>> getHandlers() {
        return handlers;
    }

    public List<Subscription> getSubscriptions() {
        return subscriptions;
    }

    /**
     * One handler: gets the messages of its kind whose type passes its filter, mapped onto its message class.
     */
    public static final class MessageHandler<T extends BrokerMessage> {
        private final MessageKind kind;
        private final Class<T> messageClass;
        /**
         * Typed on T; handle bridges from the untyped BrokerMessage to it with a checked cast.
         */
        private final BiConsumer<MessageBrokerSender, T> consumer;
        private final Predicate<String> typeFilter;

        private MessageHandler(MessageKind kind, Class<T> messageClass, BiConsumer<MessageBrokerSender, T> consumer,
                               Predicate<String> typeFilter) {
            this.kind = kind;
            this.messageClass = messageClass;
            this.consumer = consumer;
            this.typeFilter = typeFilter;
        }

        public MessageKind getKind() {
            return kind;
        }

        public Class<T> getMessageClass() {
            return messageClass;
        }

        /**
         * @param type type of a message
         * @return whether the handler wants it (a filter that fails, e.g. on a message without type, says no)
         */
        public boolean accepts(String type) {
            try {
                // Only RuntimeException is caught; an Error thrown by the filter still propagates.
                return typeFilter.test(type);
            } catch (RuntimeException e) {
                return false;
            }
        }

        public void handle(MessageBrokerSender sender, BrokerMessage message) {
            // The cast throws ClassCastException unless the message is an instance of
            // messageClass, so callers map the message onto getMessageClass first.
            consumer.accept(sender, messageClass.cast(message));
        }
    }

    /**
     * A queue subscription and the kind of messages it is for.
     */
    public static final class Subscription {
        /**
         * The kind also decides the exchange: MessageKind.getExchange gives services.events for
         * EVENT and services.requests for the other three kinds.
         */
        private final MessageKind kind;
        private final QueueSubscription queueSubscription;

        private Subscription(MessageKind kind, QueueSubscription queueSubscription) {
            this.kind = kind;
            this.queueSubscription = queueSubscription;
        }

        public MessageKind getKind() {
            return kind;
        }

        public QueueSubscription getQueueSubscription() {
            return queueSubscription;
        }
    }

    public static final class Builder {
        /**
         * Appended in call order, with no removal or deduplication: adding the same handler or
         * subscription twice registers it twice.
         */
        private final List<MessageHandler<?>> handlers = new ArrayList<>();
        private final List<Subscription> subscriptions = new ArrayList<>();

        private Builder() {
        }

        /**
         * The four handler methods differ only in the kind they pass to addHandler. The shared T
         * ties messageClass to the consumer's parameter, so a handler can't be registered for a
         * class it doesn't accept.
         */
        public <T extends BrokerMessage> Builder addRequestHandler(Class<T> messageClass,
                                                                   BiConsumer<MessageBrokerSender, T> handler,
                                                                   Predicate<String> typeFilter) {
            return addHandler(MessageKind.REQUEST, messageClass, handler, typeFilter);
        }

        public <T extends BrokerMessage> Builder addResponseHandler(Class<T> messageClass,
                                                                    BiConsumer<MessageBrokerSender, T> handler,
                                                                    Predicate<String> typeFilter) {
            return addHandler(MessageKind.RESPONSE, messageClass, handler, typeFilter);
        }

        public <T extends BrokerMessage> Builder addEventHandler(Class<T> messageClass,
                                                                 BiConsumer<MessageBrokerSender, T> handler,
                                                                 Predicate<String> typeFilter) {
            return addHandler(MessageKind.EVENT, messageClass, handler, typeFilter);
        }

        public <T extends BrokerMessage> Builder addUpdateHandler(Class<T> messageClass,
                                                                  BiConsumer<MessageBrokerSender, T> handler,
                                                                  Predicate<String> typeFilter) {
            return addHandler(MessageKind.UPDATE, messageClass, handler, typeFilter);
        }

        /**
         * The four subscription methods likewise only choose the kind stored with the
         * subscription.
         */
        public Builder addRequestQueueSubscription(QueueSubscription subscription) {
            return addSubscription(MessageKind.REQUEST, subscription);
        }

        public Builder addResponseQueueSubscription(QueueSubscription subscription) {
            return addSubscription(MessageKind.RESPONSE, subscription);
        }

        public Builder addEventQueueSubscription(QueueSubscription subscription) {
            return addSubscription(MessageKind.EVENT, subscription);
        }

        public Builder addUpdateQueueSubscription(QueueSubscription subscription) {
            return addSubscription(MessageKind.UPDATE, subscription);
        }

        /**
         * build can be called more than once; each result is a snapshot of what has been added so
         * far.
         */
        public UnifiedHandler build() {
            return new UnifiedHandler(handlers, subscriptions);
        }

        private <T extends BrokerMessage> Builder addHandler(MessageKind kind, Class<T> messageClass,
                                                             BiConsumer<MessageBrokerSender, T> handler,
                                                             Predicate<String> typeFilter) {
            // The filter is stored as given; a null filter fails only later, in accepts, where the
            // NullPointerException turns into false.
            handlers.add(new MessageHandler<>(kind, messageClass, handler, typeFilter));
            return this;
        }

        private Builder addSubscription(MessageKind kind, QueueSubscription subscription) {
            subscriptions.add(new Subscription(kind, subscription));
            return this;
        }
    }
}
