package com.dralevel.common.broker.client.core.exchanges;

import com.rabbitmq.client.Channel;

import java.io.IOException;

/**
 * An exchange of the message broker; the services' exchanges are durable topic exchanges.
 */
public abstract class Exchange {

    private final String name;
    private final String type;

    protected Exchange(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    /**
     * Declares the exchange (nothing happens when it already exists with the same settings).
     *
     * @param channel channel to declare on
     * @throws IOException when the broker refuses
     */
    public void declare(Channel channel) throws IOException {
        // Always declared durable. The broker refuses a redeclare whose type or durability differs
        // from the existing exchange, and closes the channel.
        channel.exchangeDeclare(name, type, true);
    }

    @Override
    public String toString() {
        // Only the name, so an exchange can go straight into log messages.
        return name;
    }
}
