package com.dralevel.common.broker.client;

import com.dralevel.common.broker.client.core.bindings.ReplyingSubscriptionBinding;
import com.dralevel.common.broker.client.core.connection.ConnectionProperties;
import com.dralevel.common.broker.client.core.connection.SslContexts;
import com.dralevel.common.broker.client.exception.MessageBrokerConnectionException;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The one connection of a service to the message broker, shared by its clients and senders, each of which opens
 * its own channels on it. It is opened on first use and recovers by itself when the broker comes back.
 */
public class MessageBrokerConnection {

    private static final Logger log = LoggerFactory.getLogger(MessageBrokerConnection.class);

    private final ConnectionProperties connectionProperties;
    /**
     * Guarded by this: only read or written in the synchronized getConnection and stop.
     */
    private Connection connection;

    public MessageBrokerConnection(ConnectionProperties connectionProperties) {
        this.connectionProperties = connectionProperties;
    }

    public ConnectionProperties getConnectionProperties() {
        return connectionProperties;
    }

    /**
     * Opens a new channel on the connection (connecting first if needed).
     *
     * @return the channel; its user closes it
     */
    public Channel createChannel() {
        try {
            // The RabbitMQ client returns null when the connection has no free channel number
            // left.
            Channel channel = getConnection().createChannel();
            if (channel == null) {
                throw new MessageBrokerConnectionException("No channel is available on the message broker connection");
            }
            return channel;
        } catch (IOException e) {
            throw new MessageBrokerConnectionException("Can't open a channel to the message broker", e);
        }
    }

    /**
     * Starts consuming the binding's queue with the binding's message processor, which answers each request.
     *
     * @param subscriptionBinding exchange, queue, processor and handlers
     */
    public void subscribe(ReplyingSubscriptionBinding subscriptionBinding) {
        subscriptionBinding.getMessageProcessor().subscribe(this, subscriptionBinding);
    }

    /**
     * Closes the connection and so every channel on it.
     */
    public synchronized void stop() {
        if (connection != null) {
            try {
                connection.close();
            } catch (IOException | RuntimeException e) {
                log.warn("Error closing the message broker connection {}", connectionProperties.getConnectionName(), e);
            }
            // Cleared even when closing failed, so the next createChannel opens a fresh
            // connection.
            connection = null;
        }
    }

    /**
     * Synchronized so concurrent first callers share one connection instead of each opening their
     * own.
     */
    private synchronized Connection getConnection() {
        if (connection == null) {
            ConnectionFactory factory = new ConnectionFactory();
            factory.setHost(connectionProperties.getHost());
            factory.setPort(connectionProperties.getPort());
            factory.setUsername(connectionProperties.getUsername());
            factory.setPassword(connectionProperties.getPassword());
            factory.setVirtualHost("/");
            // Automatic recovery reopens the connection and its channels; topology recovery
            // redeclares the exchanges, queues, bindings and consumers made through it.
            factory.setAutomaticRecoveryEnabled(true);
            factory.setTopologyRecoveryEnabled(true);
            // TLS only when SSL properties are given; otherwise the connection is unencrypted.
            if (connectionProperties.getSslProperties() != null) {
                factory.useSslProtocol(SslContexts.create(connectionProperties.getSslProperties()));
            }
            try {
                // The name is sent as the client-provided connection name the broker shows.
                connection = factory.newConnection(connectionProperties.getConnectionName());
                log.info("Connected to the message broker at {}:{} as {}", connectionProperties.getHost(),
                        connectionProperties.getPort(), connectionProperties.getConnectionName());
            } catch (IOException | TimeoutException e) {
                // On failure the field stays null, so the next call tries to connect again.
                throw new MessageBrokerConnectionException("Can't connect to the message broker at "
                        + connectionProperties.getHost() + ":" + connectionProperties.getPort(), e);
            }
        }
        return connection;
    }
}
