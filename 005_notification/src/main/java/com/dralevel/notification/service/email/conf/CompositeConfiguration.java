/*
 * Applies several configurations to one mail sender in list order. Order matters because some
 * configurations read the protocol that an earlier one sets.
 */
package com.dralevel.notification.service.email.conf;

import java.util.List;

import org.springframework.mail.javamail.JavaMailSenderImpl;

/**
 * Composite configuration to apply several configurations to the mail sender.
 */
public class CompositeConfiguration implements MailSenderConfiguration {

    private final List<MailSenderConfiguration> configurations;

    public CompositeConfiguration(List<MailSenderConfiguration> configurations) {
        this.configurations = configurations;
    }

    /**
     * List.of takes the varargs in the given order and throws on null elements.
     */
    public CompositeConfiguration(MailSenderConfiguration... configurations) {
        this(List.of(configurations));
    }

    @Override
    public final void configure(JavaMailSenderImpl mailSender) {
        configurations.forEach(configuration -> configuration.configure(mailSender));
    }

}
