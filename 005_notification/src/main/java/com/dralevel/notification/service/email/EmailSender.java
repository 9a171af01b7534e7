/*
 * Sends email notifications over SMTP through a JavaMailSenderImpl built from the stored email
 * configuration. The constructor and configurationChanged both call configureSender, which
 * re-reads the configuration and replaces mailSender and from. When no configuration exists,
 * mailSender becomes null and every send or validate reports the sender as not configured. Each
 * send and validate first runs a live connection test, so reachability is checked per call rather
 * than only at setup.
 */
package com.dralevel.notification.service.email;

import com.dralevel.common.entities.notification.Notification;
import com.dralevel.common.entities.notification.NotificationAttachment;
import com.dralevel.common.entities.notification.NotificationType;
import com.dralevel.common.entities.notification.email.EmailDetails;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.common.utils.OptTry;
import com.dralevel.notification.enums.ErrorMessage;
import com.dralevel.notification.service.ConfigurationService;
import com.dralevel.notification.service.ConfigurationSubscriber;
import com.dralevel.notification.service.Sender;
import com.dralevel.notification.service.dto.EmailConfiguration;
import com.dralevel.notification.service.email.conf.AuthenticationConfiguration;
import com.dralevel.notification.service.email.conf.CompositeConfiguration;
import com.dralevel.notification.service.email.conf.RouteConfiguration;
import com.dralevel.notification.service.email.conf.TimeoutConfiguration;
import com.dralevel.notification.service.email.conf.TransportConfiguration;

import java.util.List;
import java.util.Optional;

import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.mail.MailException;
import org.springframework.mail.javamail.JavaMailSenderImpl;
import org.springframework.mail.javamail.MimeMessageHelper;

public class EmailSender implements Sender, ConfigurationSubscriber {

    private static final Logger log = LoggerFactory.getLogger(EmailSender.class);

    /**
     * Used again on every configuration change, so the sender always reflects the latest stored
     * settings.
     */
    private final ConfigurationService configurationService;
    /**
     * Null means no email configuration exists; a new instance replaces it each time
     * configureSender finds one.
     */
    private JavaMailSenderImpl mailSender;
    /**
     * Set only when a configuration exists; if the configuration is removed it keeps its old
     * value, but it is not used because mailSender is null.
     */
    private String from;

    public EmailSender(ConfigurationService configurationService) {
        this.configurationService = configurationService;
        configureSender();
    }

    private void configureSender() {
        // The Optional from getConfiguration decides between building a sender and clearing it.
        configurationService.getConfiguration(NotificationType.EMAIL)
            .map(senderConfiguration -> (EmailConfiguration) senderConfiguration)
            .ifPresentOrElse(emailConfiguration -> {
                from = emailConfiguration.getSmtpFrom();
                mailSender = new JavaMailSenderImpl();
                // Transport, route, authentication and timeout settings are each applied to the
                // same mailSender; both timeout values are fixed here and do not come from the
                // configuration.
                new CompositeConfiguration(
                    TransportConfiguration.infer(emailConfiguration),
                    new RouteConfiguration(emailConfiguration),
                    new AuthenticationConfiguration(emailConfiguration),
                    new TimeoutConfiguration(10_000L, 10_000L)
                ).configure(mailSender);
                // A failed test only logs. The sender is kept, so later calls test the connection
                // again and can succeed once the server is reachable.
                if (!testConnection()) {
                    log.error("Email sender is not configured correctly");
                }
            }, () -> mailSender = null
        );
    }

    @Override
    public Optional<LocalizationMessage> send(Notification notification) {
        // An unreachable server is reported as EMAIL_SENDER_NOT_CONFIGURED, not as a send failure.
        if (!testConnection()) {
            return Optional.of(ErrorMessage.EMAIL_SENDER_NOT_CONFIGURED.apply());
        }
        // There is no null check on details here; a notification without details must be rejected
        // by EmailNotificationValidator before it reaches this method.
        EmailDetails details = (EmailDetails) notification.getDetails();
        String target = details.getTargetEmail();
        List<NotificationAttachment> attachments = details.getAttachments();
        MimeMessage message = mailSender.createMimeMessage();
        try {
            // Multipart mode is switched on only when there are attachments, and MimeMessageHelper
            // allows addAttachment only in multipart mode.
            MimeMessageHelper helper = new MimeMessageHelper(
                message, attachments != null && !attachments.isEmpty()
            );
            helper.setFrom(from);
            helper.setTo(target);
            helper.setSubject(details.getSubject());
            // Blank text is left unset; the validator then requires at least one attachment.
            if (StringUtils.isNotBlank(details.getText())) {
                helper.setText(details.getText());
            }
            if (attachments != null) {
                for (NotificationAttachment attachment : details.getAttachments()) {
                    ByteArrayResource byteArrayResource = new ByteArrayResource(attachment.getContent());
                    // A null attachment name falls back to "attachment".
                    helper.addAttachment(
                        Optional.ofNullable(attachment.getName()).orElse("attachment"),
                        byteArrayResource
                    );
                }
            }
            mailSender.send(message);
        } catch (MessagingException | MailException e) {
            // Setter errors such as a malformed address, and transport errors from send, are both
            // logged and turned into a localized message, so callers never see the exception.
            log.error("Failed to send email message due to: " + e);
            return Optional.of(ErrorMessage.EMAIL_FAILED_TO_SEND_MESSAGE.apply());
        }
        // An empty result means the message was handed to the SMTP server.
        return Optional.empty();
    }

    @Override
    public Optional<LocalizationMessage> validate() {
        // Reports the same message as send does when the sender is missing or unreachable.
        return testConnection() ? Optional.empty() : Optional.of(ErrorMessage.EMAIL_SENDER_NOT_CONFIGURED.apply());
    }

    // false when no sender is configured or the SMTP server can't be reached
    private boolean testConnection() {
        // The null check short-circuits, so testConnection is never called on a missing sender.
        return mailSender != null && OptTry.of(() -> {
                mailSender.testConnection();
                return true;
            }
        ).isPresent();
    }

    @Override
    public boolean supports(NotificationType type) {
        // Pairs with EmailNotificationValidator, which accepts the same type.
        return type == NotificationType.EMAIL;
    }

    @Override
    public void configurationChanged() {
        // Rebuilds the sender from the current stored configuration; if that configuration was
        // removed, mailSender becomes null.
        configureSender();
    }
}
