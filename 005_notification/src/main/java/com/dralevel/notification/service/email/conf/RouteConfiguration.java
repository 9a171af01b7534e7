package com.dralevel.notification.service.email.conf;

import com.dralevel.notification.service.dto.EmailConfiguration;

import org.springframework.mail.javamail.JavaMailSenderImpl;

/**
 * Configures the route for {@link JavaMailSenderImpl#getHost() host} and
 * {@link JavaMailSenderImpl#getPort() port} based on the properties of the configuration
 * details.
 */
public class RouteConfiguration implements MailSenderConfiguration {

    private final EmailConfiguration emailConfiguration;

    public RouteConfiguration(EmailConfiguration emailConfiguration) {
        this.emailConfiguration = emailConfiguration;
    }

    @Override
    public final void configure(JavaMailSenderImpl mailSender) {
        // This reads no protocol or properties, so it can sit anywhere in a composite.
        mailSender.setHost(emailConfiguration.getSmtpHost());
        mailSender.setPort(emailConfiguration.getSmtpPort());
    }

}
