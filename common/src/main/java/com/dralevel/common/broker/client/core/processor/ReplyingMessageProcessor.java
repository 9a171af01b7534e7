/*
 * Answers broker requests. subscribe opens one channel per binding, declares and binds its queue,
 * and starts a consumer whose deliveries go through process. process parses the JSON, picks the
 * binding's first handler that accepts the type, maps the request, calls the handler and sends any
 * answer through the shared sender. The channels of all subscriptions sit in one list so stop can
 * close them together; stop empties that list, so subscribe can be called again afterwards.
 */
package com.dralevel.common.broker.client.core.processor;

import com.dralevel.common.broker.client.MessageBrokerConnection;
import com.dralevel.common.broker.client.MessageBrokerSender;
import com.dralevel.common.broker.client.core.bindings.ReplyingSubscriptionBinding;
import com.dralevel.common.broker.client.core.codec.MessageCodec;
import com.dralevel.common.broker.client.core.queue.RequestQueue;
import com.dralevel.common.broker.client.dto.BrokerMessage;
import com.dralevel.common.broker.client.dto.ResponseMessage;
import com.dralevel.common.broker.client.exception.MessageBrokerConnectionException;
import com.fasterxml.jackson.databind.JsonNode;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.DefaultConsumer;
import com.rabbitmq.client.Envelope;

import java.io.IOException;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeoutException;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Consumes the queues of {@link ReplyingSubscriptionBinding}s and answers each request with what its handler returns:
 * the answer gets the request's id as {@code requestId} and the request's type unless it has its own, and goes to the
 * request's {@code responseTopic}. A request that doesn't map, or has no handler, is logged and skipped.
 *
 * @param <I> messages taken in
 * @param <O> answers sent
 */
public abstract class ReplyingMessageProcessor<I extends BrokerMessage, O extends BrokerMessage> {

    private static final Logger log = LoggerFactory.getLogger(ReplyingMessageProcessor.class);

    /**
     * Caps unacknowledged deliveries per consumer at 50, so a slow handler holds back further
     * deliveries instead of letting them pile up at the consumer.
     */
    private static final int PREFETCH_COUNT = 50;

    private final MessageBrokerConnection connection;
    private final MessageBrokerSender sender;
    /**
     * Copy-on-write lets stop iterate while another thread's subscribe adds a channel, without a
     * ConcurrentModificationException.
     */
    private final List<Channel> channels = new CopyOnWriteArrayList<>();

    protected ReplyingMessageProcessor(MessageBrokerConnection connection, MessageBrokerSender sender) {
        this.connection = connection;
        this.sender = sender;
    }

    /**
     * Declares the binding's exchange and queue, binds them and starts answering the requests.
     *
     * @param brokerConnection connection to consume on (the processor's own when null)
     * @param binding          the binding
     */
    public void subscribe(MessageBrokerConnection brokerConnection, ReplyingSubscriptionBinding binding) {
        MessageBrokerConnection conn = brokerConnection != null ? brokerConnection : connection;
        RequestQueue queue = binding.getQueue();
        Channel channel = conn.createChannel();
        // The channel is recorded before any broker call, so stop still closes it when the declare
        // or the bind fails.
        channels.add(channel);
        try {
            binding.getExchange().declare(channel);
            // The queue is neither exclusive nor auto-deleted, so it outlives this consumer and
            // other connections may consume it too.
            channel.queueDeclare(queue.getName(), queue.isDurable(), false, false, null);
            channel.queueBind(queue.getName(), binding.getExchange().getName(), queue.getRoutingKey());
            channel.basicQos(PREFETCH_COUNT);
            // Manual acknowledgement (autoAck false) is what gives the prefetch limit effect: each
            // request counts against it until the finally block acks it.
            channel.basicConsume(queue.getName(), false, new DefaultConsumer(channel) {
                @Override
                public void handleDelivery(String consumerTag, Envelope envelope, AMQP.BasicProperties properties,
                                           byte[] body) throws IOException {
                    try {
                        process(binding, envelope, body);
                    } finally {
                        // The ack is in finally, so it happens even when process throws; otherwise
                        // a failing request would stay unacknowledged and keep a prefetch slot
                        // taken.
                        getChannel().basicAck(envelope.getDeliveryTag(), false);
                    }
                }
            });
            log.debug("Answering the requests of queue {} bound with {}", queue.getName(), queue.getRoutingKey());
        } catch (IOException e) {
            // The channel stays in the list, so stop still closes it.
            throw new MessageBrokerConnectionException("Can't subscribe to the queue " + queue.getName(), e);
        }
    }

    /**
     * Stops answering: closes the channels of this processor.
     */
    public void stop() {
        // Closed channels are skipped and close errors are only logged, so one broken channel
        // doesn't keep the others open.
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
    }

    private void process(ReplyingSubscriptionBinding binding, Envelope envelope, byte[] body) {
        JsonNode json;
        try {
            json = MessageCodec.read(body);
        } catch (IOException e) {
            log.error("Skipping a request with routing key {} that isn't a JSON object: {}", envelope.getRoutingKey(),
                    MessageCodec.abbreviate(body));
            return;
        }
        String type = MessageCodec.typeOf(json);
        // Only the first accepting handler, in the binding's order, answers; later matches are
        // ignored, whereas MessageDispatcher calls every match.
        Optional<ReplyingSubscriptionBinding.ReplyingHandler<?, ?>> handler = binding.getHandlers().stream()
                .filter(h -> h.accepts(type))
                .findFirst();
        if (handler.isEmpty()) {
            log.debug("No handler for a request of type {} with routing key {}", type, envelope.getRoutingKey());
            return;
        }
        BrokerMessage request;
        try {
            // The JSON is mapped onto the chosen handler's class, so the same request can become a
            // RequestMessage or a plain BrokerMessage, depending on what that handler asks for.
            request = MessageCodec.convert(json, handler.get().getMessageClass(), envelope.getRoutingKey());
        } catch (IllegalArgumentException e) {
            log.error("Skipping a request of type {} with routing key {} that doesn't map to {}: {}", type,
                    envelope.getRoutingKey(), handler.get().getMessageClass().getSimpleName(), e.getMessage());
            return;
        }
        try {
            BrokerMessage response = handler.get().apply(sender, request);
            // A null answer means the handler doesn't reply: nothing is sent and no warning is
            // logged.
            if (response == null) {
                return;
            }
            // The topic is read from the raw JSON, not from the mapped object, so it is found even
            // when the handler's class has no responseTopic field. Example:
            // {"id":"1","type":"t","responseTopic":"svc.reply"} sends the answer with routing key
            // svc.reply.
            String responseTopic = json.hasNonNull("responseTopic") ? json.get("responseTopic").asText() : null;
            if (StringUtils.isBlank(responseTopic)) {
                log.warn("Request {} of type {} names no response topic; the answer isn't sent", request.getId(), type);
                return;
            }
            // Values the handler already set win: requestId and type are filled in only when null,
            // and requestId only on ResponseMessage answers.
            if (response instanceof ResponseMessage responseMessage && responseMessage.getRequestId() == null) {
                responseMessage.setRequestId(request.getId());
            }
            if (response.getType() == null) {
                response.setType(request.getType());
            }
            sender.send(response, responseTopic);
        } catch (RuntimeException e) {
            log.error("Error answering a request of type {} with routing key {}", type, envelope.getRoutingKey(), e);
        }
    }
}
