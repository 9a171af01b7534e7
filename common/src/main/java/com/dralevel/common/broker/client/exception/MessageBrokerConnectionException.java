package com.dralevel.common.broker.client.exception;

/**
 * The message broker can't be reached, or a connection, channel or TLS setting can't be made.
 */
public class MessageBrokerConnectionException extends RuntimeException {

    /**
     * Unchecked, so broker failures need no throws clause along the call path.
     */
    public MessageBrokerConnectionException(String message) {
        super(message);
    }

    public MessageBrokerConnectionException(String message, Throwable cause) {
        super(message, cause);
    }
}
