package com.dralevel.common.broker.client.core.bindings;

import com.dralevel.common.broker.client.MessageBrokerSender;
import com.dralevel.common.broker.client.core.exchanges.DefaultRequestExchange;
import com.dralevel.common.broker.client.core.exchanges.Exchange;
import com.dralevel.common.broker.client.core.processor.ReplyingMessageProcessor;
import com.dralevel.common.broker.client.core.queue.RequestQueue;
import com.dralevel.common.broker.client.dto.BrokerMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BiFunction;

/**
 * A queue bound on an exchange, consumed by a {@link ReplyingMessageProcessor}: each request goes to the handler of its
 * type, whose answer is sent back to the request's response topic.
 * <pre>
 * ReplyingSubscriptionBinding.builder().exchange(new DefaultRequestExchange()).queue(queue).build()
 *         .messageProcessor(processor)
 *         .handler(RequestMessage.class, Set.of("type"), (sender, request) -&gt; response)
 *         .build();
 * </pre>
 */
public final class ReplyingSubscriptionBinding {

    private final Exchange exchange;
    private final RequestQueue queue;
    private final ReplyingMessageProcessor<?, ?> messageProcessor;
    private final List<ReplyingHandler<?, ?>> handlers;

    private ReplyingSubscriptionBinding(Exchange exchange, RequestQueue queue,
                                        ReplyingMessageProcessor<?, ?> messageProcessor,
                                        List<ReplyingHandler<?, ?>> handlers) {
        this.exchange = exchange;
        this.queue = queue;
        this.messageProcessor = messageProcessor;
        // Copied so later handler calls on the builder don't change a built binding; List.copyOf
        // rejects null elements.
        this.handlers = List.copyOf(handlers);
    }

    public static Builder builder() {
        return new Builder();
    }

    public Exchange getExchange() {
        return exchange;
    }

    public RequestQueue getQueue() {
        return queue;
    }

    public ReplyingMessageProcessor<?, ?> getMessageProcessor() {
        return messageProcessor;
    }

    public List<ReplyingHandler<?, ?>> getHandlers() {
        return handlers;
    }

    /**
     * A handler: answers the requests whose type is one of its types (any type when it names none).
     */
    public static final class ReplyingHandler<T extends BrokerMessage, O extends BrokerMessage> {
        private final Class<T> messageClass;
        private final Set<String> types;
        private final BiFunction<MessageBrokerSender, T, ? extends O> function;

        private ReplyingHandler(Class<T> messageClass, Set<String> types,
                                BiFunction<MessageBrokerSender, T, ? extends O> function) {
            this.messageClass = messageClass;
            // Set.copyOf rejects a null set and null elements.
            this.types = Set.copyOf(types);
            this.function = function;
        }

        public Class<T> getMessageClass() {
            return messageClass;
        }

        public boolean accepts(String type) {
            // Matching ignores case: types {"Create"} accept "create". An empty set accepts every
            // type, even null; otherwise a null type matches nothing.
            return types.isEmpty() || types.stream().anyMatch(t -> t.equalsIgnoreCase(type));
        }

        public O apply(MessageBrokerSender sender, BrokerMessage message) {
            // Throws ClassCastException when the message isn't an instance of messageClass.
            return function.apply(sender, messageClass.cast(message));
        }
    }

    public static final class Builder {
        /**
         * Requests exchange unless another one is set.
         */
        private Exchange exchange = new DefaultRequestExchange();
        private RequestQueue queue;

        private Builder() {
        }

        public Builder exchange(Exchange exchange) {
            this.exchange = exchange;
            return this;
        }

        public Builder queue(RequestQueue queue) {
            this.queue = queue;
            return this;
        }

        /**
         * This stage offers only messageProcessor, so a binding can't be built without naming a
         * processor.
         */
        public Subscription build() {
            return new Subscription(exchange, queue);
        }
    }

    /**
     * The exchange and queue, waiting for the processor and the handlers.
     */
    public static final class Subscription {
        private final Exchange exchange;
        private final RequestQueue queue;

        private Subscription(Exchange exchange, RequestQueue queue) {
            this.exchange = exchange;
            this.queue = queue;
        }

        public <I extends BrokerMessage, O extends BrokerMessage> HandlersBuilder<I, O> messageProcessor(
                ReplyingMessageProcessor<I, O> messageProcessor) {
            return new HandlersBuilder<>(exchange, queue, messageProcessor);
        }
    }

    public static final class HandlersBuilder<I extends BrokerMessage, O extends BrokerMessage> {
        private final Exchange exchange;
        private final RequestQueue queue;
        private final ReplyingMessageProcessor<I, O> messageProcessor;
        private final List<ReplyingHandler<?, ?>> handlers = new ArrayList<>();

        private HandlersBuilder(Exchange exchange, RequestQueue queue, ReplyingMessageProcessor<I, O> messageProcessor) {
            this.exchange = exchange;
            this.queue = queue;
            this.messageProcessor = messageProcessor;
        }

        public <T extends I> HandlersBuilder<I, O> handler(Class<T> messageClass, Set<String> types,
                                                           BiFunction<MessageBrokerSender, T, ? extends O> function) {
            // Handlers are kept in the order they were added.
            handlers.add(new ReplyingHandler<T, O>(messageClass, types, function));
            return this;
        }

        public ReplyingSubscriptionBinding build() {
            return new ReplyingSubscriptionBinding(exchange, queue, messageProcessor, handlers);
        }
    }
}
