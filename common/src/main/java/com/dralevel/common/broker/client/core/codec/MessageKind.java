package com.dralevel.common.broker.client.core.codec;

import com.dralevel.common.broker.client.core.exchanges.DefaultEventExchange;
import com.dralevel.common.broker.client.core.exchanges.DefaultRequestExchange;
import com.dralevel.common.broker.client.core.exchanges.Exchange;
import com.dralevel.common.broker.client.dto.BrokerMessage;
import com.dralevel.common.broker.client.dto.EventMessage;
import com.dralevel.common.broker.client.dto.RequestMessage;
import com.dralevel.common.broker.client.dto.ResponseMessage;
import com.dralevel.common.broker.client.dto.UpdateMessage;

/**
 * The four kinds of messages and the exchange each goes to: events to {@code services.events}, the others to
 * {@code services.requests}.
 */
public enum MessageKind {
    /**
     * Each constant holds its own exchange instance; REQUEST, RESPONSE and UPDATE hold separate
     * objects with the same name.
     */
    REQUEST(RequestMessage.class, new DefaultRequestExchange()),
    RESPONSE(ResponseMessage.class, new DefaultRequestExchange()),
    EVENT(EventMessage.class, new DefaultEventExchange()),
    UPDATE(UpdateMessage.class, new DefaultRequestExchange());

    private final Class<? extends BrokerMessage> messageClass;
    private final Exchange exchange;

    MessageKind(Class<? extends BrokerMessage> messageClass, Exchange exchange) {
        this.messageClass = messageClass;
        this.exchange = exchange;
    }

    public Exchange getExchange() {
        return exchange;
    }

    /**
     * @param messageClass class of a message
     * @return its kind; a plain {@link BrokerMessage} counts as a request
     */
    public static MessageKind of(Class<?> messageClass) {
        // Checked in declaration order and the first match wins, so a subclass of RequestMessage
        // is a REQUEST. A class that is not a BrokerMessage at all also falls through to REQUEST.
        for (MessageKind kind : values()) {
            if (kind.messageClass.isAssignableFrom(messageClass)) {
                return kind;
            }
        }
        return REQUEST;
    }
}
