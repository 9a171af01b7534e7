/*
 * A LocalizationMessage for literal text that is never looked up: its key, default text and every
 * translation are the text itself. The text is not formatted, so braces or apostrophes show
 * exactly as written.
 */
package com.dralevel.common.localization;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * A text that is the same in every language; its key is the text itself
 */
public class FixedMessage implements LocalizationMessage {

    private final String message;

    public FixedMessage(String message) {
        this.message = message;
    }

    @Override
    public String getKey() {
        return message;
    }

    @Override
    public String getDefaultMessage() {
        return message;
    }

    @Override
    public String getTranslatedMessage(Locale locale) {
        return message;
    }

    @Override
    public Map<Locale, String> getTranslatedMessages() {
        Map<Locale, String> result = new LinkedHashMap<>();
        // One entry per supported language in SUPPORTED_LOCALES order, each holding the same text;
        // a null text gives null values.
        StandardLocalization.SUPPORTED_LOCALES.forEach(locale -> result.put(locale, message));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) is false; two messages with null text are
        // equal.
        return o instanceof FixedMessage && Objects.equals(message, ((FixedMessage) o).message);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(message);
    }

    @Override
    public String toString() {
        return message;
    }
}
