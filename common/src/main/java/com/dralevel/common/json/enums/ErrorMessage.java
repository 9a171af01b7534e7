/*
 * Catalogue entries for JSON reading errors. Each constant is a function from format arguments to
 * a FixedLocalizationMessage bound to the default catalogue, holding its key and an English
 * fallback pattern whose {0} is the rejected input.
 */
package com.dralevel.common.json.enums;

import com.dralevel.common.localization.FixedLocalizationMessage;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.common.localization.StandardLocalization;

import java.util.function.Function;

/**
 * Errors of reading JSON values
 */
public enum ErrorMessage implements Function<Object[], LocalizationMessage> {
    WRONG_LOCAL_DATE_FORMAT_DETAILED("json.error.wrong.local.date.format.detailed",
            "Wrong date format: \"{0}\", expected yyyy-MM-dd"),
    /**
     * In MessageFormat a doubled apostrophe prints one, so the hint reads
     * yyyy-MM-dd'T'HH:mm:ss.SSS'Z'.
     */
    WRONG_LOCAL_DATE_TIME_FORMAT_DETAILED("json.error.wrong.local.date.time.format.detailed",
            "Wrong date and time format: \"{0}\", expected yyyy-MM-dd HH:mm:ss or yyyy-MM-dd''T''HH:mm:ss.SSS''Z''");

    private final String key;
    private final String defaultMessage;

    ErrorMessage(String key, String defaultMessage) {
        this.key = key;
        this.defaultMessage = defaultMessage;
    }

    @Override
    public LocalizationMessage apply(Object... args) {
        // Formatting happens only when a text is asked for. LocalDateTimeDeserializer passes the
        // raw input as the one argument for {0}.
        return new FixedLocalizationMessage(StandardLocalization.DEFAULT, key, defaultMessage, args);
    }
}
