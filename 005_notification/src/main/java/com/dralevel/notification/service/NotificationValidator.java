/*
 * Checks a notification of a supported type and returns localized errors; an empty list means the
 * request is accepted.
 */
package com.dralevel.notification.service;

import com.dralevel.common.entities.notification.Notification;
import com.dralevel.common.entities.notification.NotificationType;
import com.dralevel.common.localization.LocalizationMessage;

import java.util.List;

public interface NotificationValidator {

    List<LocalizationMessage> validate(Notification notification);

    boolean supports(NotificationType type);
}
