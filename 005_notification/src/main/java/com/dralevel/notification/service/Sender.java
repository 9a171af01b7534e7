/*
 * Delivers notifications of the types it supports, returning an error message on failure and an
 * empty Optional on success.
 */
package com.dralevel.notification.service;

import com.dralevel.common.entities.notification.Notification;
import com.dralevel.common.entities.notification.NotificationType;
import com.dralevel.common.localization.LocalizationMessage;

import java.util.Optional;

public interface Sender {

    Optional<LocalizationMessage> send(Notification notification);

    Optional<LocalizationMessage> validate();

    boolean supports(NotificationType type);
}
