/*
 * Checks an SMS or VIBER notification and returns every problem found; an empty list means it is
 * valid. Missing details end the check at once. Otherwise the phone and the text are checked
 * independently, so both can fail together.
 */
package com.dralevel.notification.service.sms;

import com.dralevel.common.entities.notification.Notification;
import com.dralevel.common.entities.notification.NotificationType;
import com.dralevel.common.entities.notification.sms.SmsDetails;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.notification.enums.ErrorMessage;
import com.dralevel.notification.service.NotificationValidator;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

/**
 * Validator for sms type checking by checking the availability of all the necessary details.
 */
@Component
public class SmsNotificationValidator implements NotificationValidator {

    /**
     * Matches a space, an opening or closing parenthesis, or a hyphen; the trailing hyphen inside
     * the class is literal.
     */
    private static final String PHONE_DELIMITERS_REGEX = "[ ()-]";

    @Override
    public List<LocalizationMessage> validate(Notification notification) {
        List<LocalizationMessage> errors = new ArrayList<>();
        // Assumes any details on a supported notification are SmsDetails.
        SmsDetails details = (SmsDetails) notification.getDetails();
        if (details == null) {
            errors.add(ErrorMessage.SMS_NOTIFICATION_DETAILS_NOT_SPECIFIED.apply());
            return errors;
        }
        // The blank and invalid phone messages exclude each other; the format is checked only when
        // something is present.
        if (StringUtils.isBlank(details.getPhone())) {
            errors.add(ErrorMessage.SMS_PHONE_NUMBER_EMPTY.apply());
        } else if (!correctPhone(details.getPhone())) {
            errors.add(ErrorMessage.SMS_PHONE_NUMBER_INVALID.apply());
        }
        if (StringUtils.isBlank(details.getText())) {
            errors.add(ErrorMessage.SMS_PAYLOAD_EMPTY.apply());
        }
        return errors;
    }

    @Override
    public boolean supports(NotificationType type) {
        return List.of(NotificationType.SMS, NotificationType.VIBER).contains(type);
    }

    /**
     * Example: "+1 (555) 123-4567" strips to "+15551234567", then "15551234567" is all digits, so
     * it is valid. A lone "+" leaves an empty string, which is not numeric, and dots such as
     * "555.1234" are not stripped, so both fail.
     */
    private static boolean correctPhone(String phone) {
        String s = phone.replaceAll(PHONE_DELIMITERS_REGEX, "");
        return !s.isEmpty() && StringUtils.isNumeric(s.charAt(0) == '+' ? s.substring(1) : s);
    }

}
