package com.dralevel.events.localization;

import com.dralevel.common.localization.FixedLocalizationMessage;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.common.localization.StandardLocalization;

import java.util.function.Function;

/**
 * Errors of the events service: a key of the message catalogue and the English text used when the catalogue has
 * no translation. {@code apply(args)} fixes the arguments of the message ({0}, {1}...).
 */
public enum ErrorMessage implements Function<Object[], LocalizationMessage> {
    BAD_FILTER_WRONG_DATETIME_FORMAT("events.bad_filter_wrong_datetime_format",
            "Wrong date and time format of a filter, expected ISO-8601 with offset, e.g. 2024-01-31T10:15:30+03:00"),
    /**
     * In MessageFormat the doubled quote prints one apostrophe. {0,number,#} prints the level
     * without grouping, e.g. 1000 rather than 1,000.
     */
    PRIORITY_LEVEL_DOESNT_EXIST("events.priority_level_doesnt_exist", "Priority level {0,number,#} doesn''t exist");

    private final String key;
    private final String defaultMessage;

    ErrorMessage(String key, String defaultMessage) {
        this.key = key;
        this.defaultMessage = defaultMessage;
    }

    @Override
    public LocalizationMessage apply(Object... args) {
        // Each call makes a new message holding the given arguments; the constant itself keeps no
        // state.
        return new FixedLocalizationMessage(StandardLocalization.DEFAULT, key, defaultMessage, args);
    }
}
