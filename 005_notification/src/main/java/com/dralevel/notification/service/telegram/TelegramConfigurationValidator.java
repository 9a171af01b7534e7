/*
 * Checks that a Telegram sender configuration has a non-blank bot name and bot token. One
 * localized message is collected per missing value, and all of them are thrown together in a
 * single ValidationException.
 */
package com.dralevel.notification.service.telegram;

import com.dralevel.common.exception.ValidationException;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.notification.enums.ErrorMessage;
import com.dralevel.notification.service.ConfigurationValidator;
import com.dralevel.notification.service.dto.SenderConfiguration;
import com.dralevel.notification.service.dto.TelegramConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

@Component
public class TelegramConfigurationValidator implements ConfigurationValidator {

    @Override
    public void validate(SenderConfiguration senderConfiguration) throws ValidationException {
        List<LocalizationMessage> exceptionMessages = new ArrayList<>();
        // Both checks always run before anything is thrown, so a configuration missing both name
        // and token reports two messages at once.
        TelegramConfiguration telegramConfig = (TelegramConfiguration) senderConfiguration;
        if (StringUtils.isBlank(telegramConfig.getBotName())) {
            exceptionMessages.add(ErrorMessage.TELEGRAM_BOT_NAME_VALIDATION.apply());
        }

        if (StringUtils.isBlank(telegramConfig.getBotToken())) {
            exceptionMessages.add(ErrorMessage.TELEGRAM_BOT_TOKEN_VALIDATION.apply());
        }

        if (!exceptionMessages.isEmpty()) {
            throw new ValidationException(exceptionMessages);
        }
    }

    @Override
    public boolean supports(Class<? extends SenderConfiguration> clazz) {
        // Uses exact class comparison, so subclasses of TelegramConfiguration are not claimed by
        // this validator.
        return clazz == TelegramConfiguration.class;
    }

}
