package com.dralevel.common.entities.notification;

import com.dralevel.common.entities.notification.email.EmailDetails;
import com.dralevel.common.entities.notification.sms.SmsDetails;
import com.dralevel.common.entities.notification.telegram.TelegramDetails;
import com.dralevel.common.entities.notification.user.UserNotificationDetails;

import java.util.Arrays;

import com.fasterxml.jackson.annotation.JsonCreator;

/**
 * Channel a notification is sent through; UNKNOWN stands for a channel this version does not know
 */
public enum NotificationType {
    EMAIL(EmailDetails.class),
    SMS(SmsDetails.class),
    /**
     * Viber uses the same details as SMS: a phone and a text.
     */
    VIBER(SmsDetails.class),
    TELEGRAM(TelegramDetails.class),
    USER_NOTIFICATION(UserNotificationDetails.class),
    /**
     * UNKNOWN keeps the base details class, so a notification for an unknown channel can still be
     * read.
     */
    UNKNOWN(NotificationDetails.class);

    private final Class<? extends NotificationDetails> detailsClass;

    NotificationType(Class<? extends NotificationDetails> detailsClass) {
        this.detailsClass = detailsClass;
    }

    /**
     * @return class of the details of a notification of this type
     */
    public Class<? extends NotificationDetails> getDetailsClass() {
        return detailsClass;
    }

    /**
     * @param type - name of a type, case-insensitive
     * @return the type, UNKNOWN for an unknown name
     */
    @JsonCreator
    public static NotificationType fromString(String type) {
        // Trimmed, case-insensitive match. Null or unrecognized names give UNKNOWN rather than an
        // error.
        return Arrays.stream(values())
                .filter(value -> value.name().equalsIgnoreCase(type == null ? null : type.trim()))
                .findFirst()
                .orElse(UNKNOWN);
    }
}
