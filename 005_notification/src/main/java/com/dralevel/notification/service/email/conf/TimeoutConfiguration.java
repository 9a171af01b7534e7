package com.dralevel.notification.service.email.conf;

import java.util.Properties;

import org.springframework.mail.javamail.JavaMailSenderImpl;

/**
 * Configures the connection and read timeouts for the {@link JavaMailSenderImpl mail sender}
 * based on the {@code protocol} specified in the configuration details.
 */
public class TimeoutConfiguration implements MailSenderConfiguration {

    /**
     * Both templates are filled with the sender's protocol. For example, "smtps" gives
     * mail.smtps.connectiontimeout and mail.smtps.timeout.
     */
    private static final String CONNECTION_TIMEOUT_PROP_TEMPLATE = "mail.%s.connectiontimeout";
    private static final String READ_TIMEOUT_PROP_TEMPLATE = "mail.%s.timeout";

    private final long connectionTimeout;
    private final long readTimeout;

    /**
     * Creates a new configuration instance.
     *
     * @param connectionTimeout connection timeout in milliseconds.
     * @param readTimeout read timeout in milliseconds.
     */
    public TimeoutConfiguration(long connectionTimeout, long readTimeout) {
        this.connectionTimeout = connectionTimeout;
        this.readTimeout = readTimeout;
    }

    @Override
    public final void configure(JavaMailSenderImpl mailSender) {
        // The protocol is read at call time, so this must run after the transport configuration.
        // Otherwise the keys use JavaMailSenderImpl's default "smtp".
        String protocol = mailSender.getProtocol();

        Properties properties = mailSender.getJavaMailProperties();
        // Values are stored as millisecond strings, for example 5000 becomes "5000".
        properties.put(String.format(CONNECTION_TIMEOUT_PROP_TEMPLATE, protocol), String.valueOf(connectionTimeout));
        properties.put(String.format(READ_TIMEOUT_PROP_TEMPLATE, protocol), String.valueOf(readTimeout));
    }

}
