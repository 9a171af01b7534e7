/*
 * Emails the guest right after a visit request is created, giving its id. It sends only when the
 * notify-guest setting is on, the request has a non-blank email address and SMTP is reported as
 * configured. The message goes through EmailSender with a Russian subject and body and no
 * attachments.
 */
package com.dralevel.vr.service.notification;

import com.dralevel.common.entities.notification.email.EmailDetails;
import com.dralevel.vr.dto.VisitRequestDTO;
import com.dralevel.vr.enums.EmailMessage;
import com.dralevel.vr.service.SmtpConfigurationStatusProvider;

import java.util.Collections;
import java.util.Locale;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Slf4j
@Component
public class VisitRequestCreatedNotificationSender {

    private static final Locale DEFAULT_LOCALE = Locale.forLanguageTag("ru");

    private final EmailSender emailSender;
    private final SmtpConfigurationStatusProvider smtpConfigurationStatusProvider;
    private final boolean notificationEnabled;

    public VisitRequestCreatedNotificationSender(
            EmailSender emailSender,
            SmtpConfigurationStatusProvider smtpConfigurationStatusProvider,
            @Value("${visit-request.approval.notify-guest}") boolean notificationEnabled) {
        this.emailSender = emailSender;
        this.smtpConfigurationStatusProvider = smtpConfigurationStatusProvider;
        this.notificationEnabled = notificationEnabled;
    }

    public void sendNotification(VisitRequestDTO visitRequest) {
        // The && operator checks left to right and stops at the first false, so the SMTP status is
        // queried only when the flag is on and an address exists.
        boolean shouldSend = notificationEnabled && emailNotEmpty(visitRequest) && smtpConfigured();
        if (shouldSend) {
            EmailDetails emailDetails = new EmailDetails(
                    visitRequest.getEmail(),
                    EmailMessage.EMAIL_AFTER_VR_CREATED_SUBJECT.apply().getTranslatedMessage(DEFAULT_LOCALE),
                    EmailMessage.EMAIL_AFTER_VR_CREATED_BODY.apply(visitRequest.getId()).getTranslatedMessage(DEFAULT_LOCALE),
                    Collections.emptyList()
            );
            emailSender.send(emailDetails);
        }
    }

    private boolean emailNotEmpty(VisitRequestDTO visitRequest) {
        return visitRequest.getEmail() != null && !visitRequest.getEmail().isBlank();
    }

    private boolean smtpConfigured() {
        // An empty status Optional is logged as an error and treated as not configured, so the
        // email is skipped.
        return smtpConfigurationStatusProvider.isSmtpConfigured()
                .orElseGet(() -> {
                    log.error("SMTP configuration is undefined. Considering SMTP not configured");
                    return false;
                });
    }
}
