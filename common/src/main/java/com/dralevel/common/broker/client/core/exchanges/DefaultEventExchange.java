package com.dralevel.common.broker.client.core.exchanges;

/**
 * {@code services.events}: the topic exchange of events (sphinxd's and the services').
 */
public class DefaultEventExchange extends Exchange {

    /**
     * MessageKind sends EVENT messages to this exchange.
     */
    public static final String NAME = "services.events";

    public DefaultEventExchange() {
        super(NAME, "topic");
    }
}
