/*
 * Writes the SMTP authentication switch into the JavaMail properties under a key that depends on
 * the sender's current protocol, and sets the credentials only when authentication is on.
 */
package com.dralevel.notification.service.email.conf;

import com.dralevel.notification.service.dto.EmailConfiguration;

import java.util.Properties;

import org.springframework.mail.javamail.JavaMailSenderImpl;

/**
 * Configures the authentication of the {@link JavaMailSenderImpl} based on the properties of the configuration
 * details.
 */
public class AuthenticationConfiguration implements MailSenderConfiguration {

    private static final String AUTH_PROP_TEMPLATE = "mail.%s.auth";

    private final EmailConfiguration emailConfiguration;

    public AuthenticationConfiguration(EmailConfiguration emailConfiguration) {
        this.emailConfiguration = emailConfiguration;
    }

    @Override
    public final void configure(JavaMailSenderImpl mailSender) {
        Boolean authEnabled = emailConfiguration.getSmtpAuth();

        // The protocol must already be set, for example by Smtps, before this runs. With protocol
        // "smtps" the key becomes "mail.smtps.auth"; otherwise the sender's default "smtp" gives
        // "mail.smtp.auth".
        String protocol = mailSender.getProtocol();

        Properties properties = mailSender.getJavaMailProperties();
        properties.put(String.format(AUTH_PROP_TEMPLATE, protocol), authEnabled.toString());

        // Unboxes the value, so getSmtpAuth is expected to be non-null here.
        if (authEnabled) {
            mailSender.setUsername(emailConfiguration.getAuthUser());
            mailSender.setPassword(emailConfiguration.getAuthPassword());
        }
    }

}
