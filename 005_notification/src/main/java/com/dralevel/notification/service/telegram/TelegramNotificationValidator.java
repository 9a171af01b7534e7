/*
 * Checks a Telegram notification and returns its problems as a list, which is empty when the
 * notification is acceptable.
 */
package com.dralevel.notification.service.telegram;

import com.dralevel.common.entities.notification.Notification;
import com.dralevel.common.entities.notification.NotificationType;
import com.dralevel.common.entities.notification.telegram.TelegramDetails;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.notification.enums.ErrorMessage;
import com.dralevel.notification.service.NotificationValidator;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

@Component
public class TelegramNotificationValidator implements NotificationValidator {

    @Override
    public List<LocalizationMessage> validate(Notification notification) {
        List<LocalizationMessage> errors = new ArrayList<>();
        TelegramDetails details = (TelegramDetails) notification.getDetails();
        // Missing details end validation with that single message, because the later checks would
        // dereference them.
        if (details == null) {
            errors.add(ErrorMessage.TELEGRAM_NOTIFICATION_DETAILS_NOT_SPECIFIED.apply());
            return errors;
        }

        // A target is either a chat id or a username, and the notification is rejected only when
        // both are blank.
        if (StringUtils.isBlank(details.getChatId()) && StringUtils.isBlank(details.getUsername())) {
            errors.add(ErrorMessage.TELEGRAM_TARGET_EMPTY.apply());
        }

        // The payload may be text, attachments or images. For example, blank text with a null
        // attachment list and one image passes, while blank text with two empty lists fails.
        if (StringUtils.isBlank(details.getText())
                && (details.getAttachments() == null || details.getAttachments().isEmpty())
                && (details.getImages() == null || details.getImages().isEmpty())) {
            errors.add(ErrorMessage.TELEGRAM_PAYLOAD_EMPTY.apply());
        }

        return errors;
    }

    @Override
    public boolean supports(NotificationType type) {
        return type == NotificationType.TELEGRAM;
    }

}
