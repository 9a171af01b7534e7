package com.dralevel.notification.service.email.conf;

import org.springframework.mail.javamail.JavaMailSenderImpl;

/**
 * Interface for email sender configurations.
 * <h3>Implementation requirements:</h3>
 * <ul>
 *   <li>recommended that the implementation of the {@link #configure} method
 *   treat configuration details as immutable</li>
 *   <li>the {@link #configure} method should update only the property it configures,
 *   not all at once</li>
 * </ul>
 */
public interface MailSenderConfiguration {

    /**
     * Configures the provided mail sender and should update only the property it configures.
     *
     * @param mailSender the mail sender to be configured.
     */
    void configure(JavaMailSenderImpl mailSender);
}
