/*
 * Checks an EmailConfiguration and gathers every problem into one list, throwing a single
 * ValidationException at the end instead of stopping at the first fault. supports accepts only the
 * exact EmailConfiguration class, and validate casts without checking, so callers must pick this
 * validator through supports first.
 */
package com.dralevel.notification.service.email;

import com.dralevel.common.exception.ValidationException;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.notification.enums.ErrorMessage;
import com.dralevel.notification.service.ConfigurationValidator;
import com.dralevel.notification.service.dto.EmailConfiguration;
import com.dralevel.notification.service.dto.SenderConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.validator.routines.EmailValidator;
import org.springframework.stereotype.Component;

@Component
public class EmailConfigurationValidator implements ConfigurationValidator {

    @Override
    public void validate(SenderConfiguration senderConfiguration) throws ValidationException {
        List<LocalizationMessage> exceptionMessages = new ArrayList<>();
        EmailConfiguration emailConfiguration = (EmailConfiguration) senderConfiguration;
        // isBlank treats null, "" and whitespace-only text alike.
        if (StringUtils.isBlank(emailConfiguration.getSmtpHost())) {
            exceptionMessages.add(ErrorMessage.EMAIL_SMTP_HOST_VALIDATION.apply());
        }
        // Only a null port is rejected; the value range is not checked, so 0 passes.
        if (emailConfiguration.getSmtpPort() == null) {
            exceptionMessages.add(ErrorMessage.EMAIL_SMTP_PORT_VALIDATION.apply());
        }
        if (emailConfiguration.getSmtpAuth() == null) {
            exceptionMessages.add(ErrorMessage.EMAIL_SMTP_AUTH_VALIDATION.apply());
        }
        if (emailConfiguration.getSmtpTls() == null) {
            exceptionMessages.add(ErrorMessage.EMAIL_SMTP_TLS_VALIDATION.apply());
        }
        // The format is checked only when the address is non-blank, so a missing sender yields one
        // message, not two. EmailValidator.getInstance(true, true) also accepts local hosts such
        // as user@localhost and top-level-domain-only hosts.
        if (StringUtils.isBlank(emailConfiguration.getSmtpFrom())) {
            exceptionMessages.add(ErrorMessage.EMAIL_SMTP_FROM_VALIDATION.apply());
        } else if (!EmailValidator.getInstance(true, true).isValid(emailConfiguration.getSmtpFrom())) {
            exceptionMessages.add(ErrorMessage.EMAIL_SMTP_FROM_INVALID_EMAIL.apply());
        }
        // Credentials are required only when smtpAuth is exactly TRUE. A null smtpAuth is already
        // reported above and adds no user or password messages.
        if (Boolean.TRUE.equals(emailConfiguration.getSmtpAuth()) && StringUtils.isBlank(emailConfiguration.getAuthUser())) {
            exceptionMessages.add(ErrorMessage.EMAIL_AUTH_USER_VALIDATION.apply());
        }
        if (Boolean.TRUE.equals(emailConfiguration.getSmtpAuth()) && StringUtils.isBlank(emailConfiguration.getAuthPassword())) {
            exceptionMessages.add(ErrorMessage.EMAIL_AUTH_PASSWORD_VALIDATION.apply());
        }
        // An empty list means the configuration is valid and the method returns normally.
        if (!exceptionMessages.isEmpty()) {
            throw new ValidationException(exceptionMessages);
        }
    }

    @Override
    public boolean supports(Class<? extends SenderConfiguration> clazz) {
        // The == comparison means subclasses of EmailConfiguration are not supported.
        return clazz == EmailConfiguration.class;
    }
}
