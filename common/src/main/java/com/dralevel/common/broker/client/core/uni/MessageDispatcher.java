/*
 * Routes one delivery to every matching handler. dispatch parses the body, then asks MessageCodec
 * for the message's kind (from the envelope, properties and JSON) and for its type. For each
 * handler of that kind whose filter accepts the type, it maps the JSON onto that handler's class
 * and calls it with the shared sender. Handlers run one after another, in list order, on the
 * calling thread.
 */
package com.dralevel.common.broker.client.core.uni;

import com.dralevel.common.broker.client.MessageBrokerSender;
import com.dralevel.common.broker.client.core.codec.MessageCodec;
import com.dralevel.common.broker.client.core.codec.MessageKind;
import com.dralevel.common.broker.client.dto.BrokerMessage;
import com.fasterxml.jackson.databind.JsonNode;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Envelope;

import java.io.IOException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Hands each delivered message to every handler of its kind whose type filter accepts it, mapped onto the class the
 * handler asks for. A message that isn't JSON or doesn't map onto that class is logged and skipped; a handler that
 * fails is logged; neither stops the consumer.
 */
public class MessageDispatcher {

    private static final Logger log = LoggerFactory.getLogger(MessageDispatcher.class);

    private final List<UnifiedHandler.MessageHandler<?>> handlers;
    private final MessageBrokerSender sender;

    public MessageDispatcher(List<UnifiedHandler.MessageHandler<?>> handlers, MessageBrokerSender sender) {
        // The list is copied, so later changes to the caller's list don't affect dispatching.
        this.handlers = List.copyOf(handlers);
        this.sender = sender;
    }

    public void dispatch(Envelope envelope, AMQP.BasicProperties properties, byte[] body) {
        JsonNode json;
        try {
            json = MessageCodec.read(body);
        } catch (IOException e) {
            log.error("Skipping a message with routing key {} that isn't a JSON object: {}", envelope.getRoutingKey(),
                    MessageCodec.abbreviate(body));
            return;
        }
        MessageKind kind = MessageCodec.kindOf(envelope, properties, json);
        String type = MessageCodec.typeOf(json);
        boolean handled = false;
        for (UnifiedHandler.MessageHandler<?> handler : handlers) {
            // Kind is checked first, so type filters run only for handlers of the message's kind.
            if (handler.getKind() != kind || !handler.accepts(type)) {
                continue;
            }
            BrokerMessage message;
            try {
                // Each handler gets its own mapping, so two handlers of one message may receive
                // different classes; a mapping failure skips only that handler.
                message = MessageCodec.convert(json, handler.getMessageClass(), envelope.getRoutingKey());
            } catch (IllegalArgumentException e) {
                log.error("Skipping a {} message of type {} with routing key {} that doesn't map to {}: {}", kind, type,
                        envelope.getRoutingKey(), handler.getMessageClass().getSimpleName(), e.getMessage());
                continue;
            }
            // Set only after a successful mapping, so a message that no handler could map is also
            // reported below as unhandled.
            handled = true;
            try {
                handler.handle(sender, message);
            } catch (RuntimeException e) {
                log.error("Error handling a {} message of type {} with routing key {}", kind, type,
                        envelope.getRoutingKey(), e);
            }
        }
        if (!handled) {
            log.debug("No handler for a {} message of type {} with routing key {}", kind, type, envelope.getRoutingKey());
        }
    }
}
