package com.dralevel.common.broker.client.core.connection;

import com.dralevel.common.entities.security.AbstractSSLProperties;

import lombok.Builder;
import lombok.Getter;
import lombok.ToString;

/**
 * Where and how to connect to the message broker (RabbitMQ).
 */
@Getter
@Builder
@ToString(exclude = "password")
public class ConnectionProperties {
    /**
     * name of the connection, as the broker shows it
     */
    private final String connectionName;
    /**
     * Defaults fill only the fields the builder leaves unset. Port 5672 is the plain AMQP port and
     * stays the same when sslProperties is set.
     */
    @Builder.Default
    private final String host = "localhost";
    @Builder.Default
    private final int port = 5672;
    private final String username;
    /**
     * Left out of toString above so it never reaches the logs.
     */
    private final String password;
    /**
     * TLS settings; null for a plain connection
     */
    private final AbstractSSLProperties sslProperties;
    /**
     * wait for the broker to confirm each published message
     */
    private final boolean enableConfirms;
    /**
     * how long {@code sendAndReceive} waits for the response, in milliseconds
     */
    @Builder.Default
    private final long replyTimeout = 30_000L;
}
