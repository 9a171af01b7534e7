package com.dralevel.common.broker.client.core.exchanges;

/**
 * {@code services.requests}: the topic exchange of requests, responses, updates and websocket notifications.
 */
public class DefaultRequestExchange extends Exchange {

    /**
     * MessageKind sends REQUEST, RESPONSE and UPDATE messages to this exchange.
     */
    public static final String NAME = "services.requests";

    public DefaultRequestExchange() {
        super(NAME, "topic");
    }
}
