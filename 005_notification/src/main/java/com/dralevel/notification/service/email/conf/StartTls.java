package com.dralevel.notification.service.email.conf;

import java.util.Properties;

import org.springframework.mail.javamail.JavaMailSenderImpl;

/**
 * Configures a {@link JavaMailSenderImpl} as an {@code SMTP} transport that switches to TLS with {@code STARTTLS}
 * when the server offers it.
 */
class StartTls extends TransportConfiguration {

    @Override
    public final void configure(JavaMailSenderImpl sender) {
        sender.setProtocol("smtp");

        Properties properties = sender.getJavaMailProperties();
        properties.put("mail.transport.protocol", "smtp");
        properties.put("mail.smtp.starttls.enable", "true");
        // Not required: when the server offers no STARTTLS, the mail goes over plain SMTP instead
        // of failing.
        properties.put("mail.smtp.starttls.required", "false");
    }

}
