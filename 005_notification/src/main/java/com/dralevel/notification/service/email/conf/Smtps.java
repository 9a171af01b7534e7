/*
 * Switches the sender to the smtps protocol, where TLS is used from the start, and turns off
 * STARTTLS for that protocol. It should run before configurations that build property keys from
 * the protocol.
 */
package com.dralevel.notification.service.email.conf;

import java.util.Properties;

import org.springframework.mail.javamail.JavaMailSenderImpl;

/**
 * Configures a {@link JavaMailSenderImpl} as an {@code SMTPS} transport.
 */
class Smtps extends TransportConfiguration {

    @Override
    public final void configure(JavaMailSenderImpl sender) {
        sender.setProtocol("smtps");

        Properties properties = sender.getJavaMailProperties();
        properties.put("mail.transport.protocol", "smtps");
        properties.put("mail.smtps.starttls.enable", "false");
        properties.put("mail.smtps.starttls.required", "false");
    }

}
