package com.dralevel.notification.enums;

import com.dralevel.common.localization.FixedLocalizationMessage;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.common.localization.StandardLocalization;

import java.util.function.Function;

/**
 * Texts of the notifications the service itself sends: a key of the message catalogue and the English text used
 * when the catalogue has no translation. {@code apply(args)} fixes the arguments of the message ({0}, {1}...).
 */
public enum NotificationMessage implements Function<Object[], LocalizationMessage> {
    /**
     * The link goes in as the only argument of apply. TELEGRAM_LINK_SUBJECT takes no arguments.
     */
    TELEGRAM_LINK_MESSAGE("notification.telegram_link_message", "To get notifications in Telegram, open the link and start the bot: {0}"),
    TELEGRAM_LINK_SUBJECT("notification.telegram_link_subject", "Notifications in Telegram");

    private final String key;

    private final String defaultMessage;

    NotificationMessage(final String key, final String defaultMessage) {
        this.key = key;
        this.defaultMessage = defaultMessage;
    }

    @Override
    public final LocalizationMessage apply(final Object... args) {
        return new FixedLocalizationMessage(StandardLocalization.DEFAULT, key, defaultMessage, args);
    }
}
