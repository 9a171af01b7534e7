/*
 * Collects every problem with an email notification's details and returns them as a list; an empty
 * list means the notification is valid. Unlike the configuration validator, it returns errors
 * instead of throwing, and supports limits it to EMAIL notifications.
 */
package com.dralevel.notification.service.email;

import com.dralevel.common.entities.notification.Notification;
import com.dralevel.common.entities.notification.NotificationType;
import com.dralevel.common.entities.notification.email.EmailDetails;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.notification.enums.ErrorMessage;
import com.dralevel.notification.service.NotificationValidator;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.validator.routines.EmailValidator;
import org.springframework.stereotype.Component;

@Component
public class EmailNotificationValidator implements NotificationValidator {

    @Override
    public List<LocalizationMessage> validate(Notification notification) {
        List<LocalizationMessage> errors = new ArrayList<>();
        // The cast assumes the details belong to an email, which the EMAIL check in supports is
        // meant to ensure.
        EmailDetails details = (EmailDetails) notification.getDetails();
        // The method returns early because every later check reads details.
        if (details == null) {
            errors.add(ErrorMessage.EMAIL_NOTIFICATION_DETAILS_NOT_SPECIFIED.apply());
            return errors;
        }
        // A blank target gives only the "must be specified" message and skips the format check.
        if (StringUtils.isBlank(details.getTargetEmail())) {
            errors.add(ErrorMessage.EMAIL_TARGET_ADDRESS_MUST_BE_SPECIFIED.apply());
        } else if (!EmailValidator.getInstance(true, true).isValid(details.getTargetEmail())) {
            errors.add(ErrorMessage.EMAIL_TARGET_ADDRESS_NOT_VALID.apply());
        }
        if (StringUtils.isBlank(details.getSubject())) {
            errors.add(ErrorMessage.EMAIL_SUBJECT_EMPTY.apply());
        }
        // Text or at least one attachment is needed. Blank text with a null or empty list is an
        // error, and blank text with one attachment passes. The subject is still required either
        // way.
        if (StringUtils.isBlank(details.getText()) && (details.getAttachments() == null || details.getAttachments().isEmpty())) {
            errors.add(ErrorMessage.EMAIL_PAYLOAD_EMPTY.apply());
        }
        return errors;
    }

    @Override
    public boolean supports(NotificationType type) {
        return type == NotificationType.EMAIL;
    }
}
