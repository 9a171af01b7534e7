/*
 * Builds and sends the approval email for a visit request, with its QR code attached as
 * qr-code.png. The body is assembled from EmailMessage templates translated to Russian. It has a
 * greeting and a line with the id and the start and end times. Optional purpose, location and note
 * lines and a final QR line follow. Blank lines are dropped, the rest are joined with newlines,
 * and EmailSender publishes the result.
 */
package com.dralevel.vr.service.notification;

import com.dralevel.common.entities.notification.NotificationAttachment;
import com.dralevel.common.entities.notification.email.EmailDetails;
import com.dralevel.vr.dto.VisitRequestDTO;
import com.dralevel.vr.enums.EmailMessage;
import com.dralevel.vr.service.qr.QrGenerator;

import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Component;

@Component
@RequiredArgsConstructor
public class NotificationSender {

    private static final Locale DEFAULT_LOCALE = Locale.forLanguageTag("ru");
    /**
     * Times render as two-digit day, month, hour and minute with a four-digit year on a 24-hour
     * clock.
     */
    private static final DateTimeFormatter DATE_TIME_FORMATTER = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm");

    private final EmailSender emailSender;
    private final QrGenerator qrGenerator;
    
    public void sendNotification(VisitRequestDTO request) {
        var attachment = new NotificationAttachment("qr-code.png", qrGenerator.generateQR(request.getQrCode()));
        // The blank filter removes the empty strings that addLineIfNotEmpty returns, so a request
        // without a note gets no empty line where the note would be.
        String emailBody = Stream.of(
                        EmailMessage.EMAIL_NOTIFICATION_BODY_GREETING.apply(request.getName())
                                .getTranslatedMessage(DEFAULT_LOCALE),
                        EmailMessage.EMAIL_NOTIFICATION_BODY_ID_TIME.apply(
                                request.getId(),
                                request.getStartDate().format(DATE_TIME_FORMATTER),
                                request.getEndDate().format(DATE_TIME_FORMATTER))
                                .getTranslatedMessage(DEFAULT_LOCALE),
                        addLineIfNotEmpty(EmailMessage.EMAIL_NOTIFICATION_BODY_PURPOSE, request.getPurpose()),
                        addLineIfNotEmpty(EmailMessage.EMAIL_NOTIFICATION_BODY_LOCATION, request.getLocation()),
                        addLineIfNotEmpty(EmailMessage.EMAIL_NOTIFICATION_BODY_NOTE, request.getNote()),
                        addLineIfNotEmpty(EmailMessage.EMAIL_NOTIFICATION_BODY_QR))
                .filter(Predicate.not(String::isBlank))
                .collect(Collectors.joining("\n"));
        EmailDetails emailDetails = new EmailDetails(
                request.getEmail(),
                EmailMessage.EMAIL_NOTIFICATION_SUBJECT.apply().getTranslatedMessage(DEFAULT_LOCALE),
                emailBody,
                List.of(attachment)
        );
        emailSender.send(emailDetails);
    }
    
    /**
     * Returns an empty string when any argument is null, and the caller filters it out. With no
     * arguments, as for the QR line, the stream is empty and anyMatch is false, so that line is
     * always included. Only null counts as missing; an empty purpose string passes this check.
     */
    private String addLineIfNotEmpty(EmailMessage message, Object... args) {
        if (Stream.of(args).anyMatch(Objects::isNull)) {
            return "";
        }
        return message.apply(args).getTranslatedMessage(DEFAULT_LOCALE);
    }
}
