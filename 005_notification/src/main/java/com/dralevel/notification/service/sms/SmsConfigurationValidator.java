/*
 * Checks an SMS sender configuration and reports problems by throwing ValidationException. A
 * missing or UNKNOWN type, or missing details, stops validation at once with a single message. For
 * SMSC, login and password are checked together so both problems are reported in one exception.
 */
package com.dralevel.notification.service.sms;

import com.dralevel.common.exception.ValidationException;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.notification.enums.ErrorMessage;
import com.dralevel.notification.enums.SmsSenderType;
import com.dralevel.notification.service.ConfigurationValidator;
import com.dralevel.notification.service.dto.SenderConfiguration;
import com.dralevel.notification.service.dto.SmsConfiguration;
import com.dralevel.notification.service.dto.SmsSenderDetails;
import com.dralevel.notification.service.dto.SmscDetails;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

/**
 * Validator for {@link SmsConfiguration}.
 */
@Component
public class SmsConfigurationValidator implements ConfigurationValidator {

    @Override
    public void validate(SenderConfiguration senderConfiguration) throws ValidationException {
        List<LocalizationMessage> exceptionMessages = new ArrayList<>();
        SmsConfiguration smsConfig = (SmsConfiguration) senderConfiguration;
        SmsSenderType type = smsConfig.getType();

        // Fails fast, because the detail checks depend on knowing the type.
        if (type == null || type == SmsSenderType.UNKNOWN) {
            exceptionMessages.add(ErrorMessage.SMS_TYPE_VALIDATION.apply());
            throw new ValidationException(exceptionMessages);
        }
        SmsSenderDetails details = smsConfig.getDetails();
        // Details are required for every known type, not just SMSC.
        if (details == null) {
            exceptionMessages.add(ErrorMessage.SMS_DETAILS_VALIDATION.apply());
            throw new ValidationException(exceptionMessages);
        }
        // Other known types pass once details are present. SMSC details are cast to SmscDetails,
        // so they must be of that class.
        if (type == SmsSenderType.SMSC) {
            List<LocalizationMessage> smscMessages = validateSmscDetails(details);
            exceptionMessages.addAll(smscMessages);
        }
        // Example: a blank login and a null password give two messages in one exception; filled-in
        // values give none and the method returns normally.
        if (!exceptionMessages.isEmpty()) {
            throw new ValidationException(exceptionMessages);
        }
    }

    @Override
    public boolean supports(Class<? extends SenderConfiguration> clazz) {
        // Exact class match, so subclasses of SmsConfiguration are not accepted.
        return clazz == SmsConfiguration.class;
    }

    private List<LocalizationMessage> validateSmscDetails(SmsSenderDetails details) {
        List<LocalizationMessage> exceptionMessages = new ArrayList<>();
        SmscDetails smscDetails = (SmscDetails) details;

        if (StringUtils.isBlank(smscDetails.getLogin())) {
            exceptionMessages.add(ErrorMessage.SMS_LOGIN_VALIDATION.apply());
        }

        if (StringUtils.isBlank(smscDetails.getPassword())) {
            exceptionMessages.add(ErrorMessage.SMS_PASSWORD_VALIDATION.apply());
        }
        return exceptionMessages;
    }
}
