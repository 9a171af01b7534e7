package com.dralevel.notification.service.email.conf;

import com.dralevel.notification.service.dto.EmailConfiguration;

/**
 * Configures {@link JavaMailSenderImpl} transport properties based on the
 * connection {@code security type} acquired from {@link EmailConfiguration}.
 */
public abstract class TransportConfiguration implements MailSenderConfiguration {

    /**
     * Infers the configuration parameters as recorded in the details.
     *
     * @param emailConfiguration the email sender configuration parameters.
     * @return the configuration needed to tune in the transports.
     */
    public static TransportConfiguration infer(EmailConfiguration emailConfiguration) {
        // A true SMTP TLS flag selects implicit TLS through Smtps. False selects StartTls.
        return emailConfiguration.getSmtpTls() ? new Smtps() : new StartTls();
    }

}
