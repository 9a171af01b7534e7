package com.dralevel.notification.service.sms;

import com.dralevel.common.entities.notification.Notification;
import com.dralevel.common.localization.LocalizationMessage;

import java.util.Optional;

/**
 * Sends text messages through a concrete provider.
 */
public interface SmsSender {
    Optional<LocalizationMessage> send(Notification notification);

    /**
     * Called before this sender is replaced or dropped on reconfiguration.
     */
    void stop();
}
