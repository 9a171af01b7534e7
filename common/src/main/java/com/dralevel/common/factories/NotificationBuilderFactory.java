/*
 * Entry points for building a Notification per channel. email, sms and viber return Lombok
 * builders generated from the two private static methods below: each builder setter fills one
 * parameter, and build() calls the method, which wraps channel details in a Notification with a
 * type and send time. sms and viber share one builder and differ only in the preset type; telegram
 * hands out TelegramNotification's own builder.
 */
package com.dralevel.common.factories;

import com.dralevel.common.entities.notification.Notification;
import com.dralevel.common.entities.notification.NotificationAttachment;
import com.dralevel.common.entities.notification.NotificationType;
import com.dralevel.common.entities.notification.email.EmailDetails;
import com.dralevel.common.entities.notification.sms.SmsDetails;
import com.dralevel.common.entities.notification.telegram.TelegramNotification;

import java.time.ZonedDateTime;
import java.util.List;

import lombok.Builder;

/**
 * Builders of {@link Notification}s per channel
 */
public final class NotificationBuilderFactory {

    /**
     * Private constructor; the class offers only static methods.
     */
    private NotificationBuilderFactory() {
    }

    public static EmailNotificationBuilder email() {
        return new EmailNotificationBuilder();
    }

    public static SmsNotificationBuilder sms() {
        return new SmsNotificationBuilder().type(NotificationType.SMS);
    }

    /**
     * Viber reuses SmsDetails. The preset type is a plain builder field, so a later type(...) call
     * overwrites it.
     */
    public static SmsNotificationBuilder viber() {
        return new SmsNotificationBuilder().type(NotificationType.VIBER);
    }

    public static TelegramNotification.TelegramNotificationBuilder telegram() {
        return TelegramNotification.builder();
    }

    @Builder(builderClassName = "EmailNotificationBuilder")
    private static Notification email(String targetEmail, String subject, String text,
                                      List<NotificationAttachment> attachments, ZonedDateTime sendTime) {
        // The type is fixed to EMAIL here, so the email builder has no type setter.
        return new Notification(NotificationType.EMAIL, sendTime, new EmailDetails(targetEmail, subject, text, attachments));
    }

    @Builder(builderClassName = "SmsNotificationBuilder")
    private static Notification sms(NotificationType type, String phone, String text, ZonedDateTime sendTime) {
        // Unlike email, the type comes from the builder, which is why sms() and viber() preset it.
        return new Notification(type, sendTime, new SmsDetails(phone, text));
    }
}
