/*
 * Offers a Lombok builder whose build() returns a TELEGRAM Notification carrying TelegramDetails
 * rather than an instance of this class, which cannot be created.
 */
package com.dralevel.common.entities.notification.telegram;

import com.dralevel.common.entities.notification.Notification;
import com.dralevel.common.entities.notification.NotificationAttachment;
import com.dralevel.common.entities.notification.NotificationType;

import java.time.ZonedDateTime;
import java.util.List;

import lombok.Builder;

/**
 * Builds Telegram {@link Notification}s: {@code TelegramNotification.builder().chatId(...).text(...).build()}
 */
public final class TelegramNotification {

    private TelegramNotification() {
    }

    /**
     * Each builder method matches a parameter; unset ones stay null, so a builder without sendTime
     * yields a notification with no send time.
     */
    @Builder(builderClassName = "TelegramNotificationBuilder")
    private static Notification create(String chatId, String username, String text,
                                       List<NotificationAttachment> attachments, List<byte[]> images,
                                       ZonedDateTime sendTime) {
        return new Notification(NotificationType.TELEGRAM, sendTime,
                new TelegramDetails(chatId, username, text, attachments, images));
    }
}
