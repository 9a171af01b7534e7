/*
 * A LocalizationMessage bound to one catalogue, a key, a fallback pattern and arguments. Text is
 * produced lazily. getDefaultMessage formats the fallback pattern in English. getTranslatedMessage
 * and getTranslatedMessages ask the catalogue for the key's pattern per language, fall back to the
 * default pattern and format with the stored arguments on every call.
 */
package com.dralevel.common.localization;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * A message of a message catalogue with its arguments fixed at creation
 */
public class FixedLocalizationMessage implements LocalizationMessage {

    private final StandardLocalization localization;
    private final String key;
    private final String defaultMessage;
    private final Object[] args;

    public FixedLocalizationMessage(StandardLocalization localization, String key, String defaultMessage, Object... args) {
        this.localization = localization;
        this.key = key;
        this.defaultMessage = defaultMessage;
        // A null varargs array becomes empty, so formatting and equals/hashCode need no null
        // check. A non-null array is kept by reference.
        this.args = args == null ? new Object[0] : args;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getDefaultMessage() {
        // English formatting, used for exception text and toString.
        return StandardLocalization.format(defaultMessage, Locale.ENGLISH, args);
    }

    @Override
    public String getTranslatedMessage(Locale locale) {
        // A null locale means the JVM default locale.
        return localization.translate(key, defaultMessage, locale == null ? Locale.getDefault() : locale, args);
    }

    @Override
    public Map<Locale, String> getTranslatedMessages() {
        return localization.translations(key, defaultMessage, args);
    }

    @JsonIgnore
    public Object[] getArgs() {
        // Returns a copy, so callers cannot change the stored arguments. @JsonIgnore keeps them
        // out of JSON.
        return args.clone();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FixedLocalizationMessage)) {
            return false;
        }
        FixedLocalizationMessage that = (FixedLocalizationMessage) o;
        // The catalogue is not compared, so messages with the same key, pattern and arguments are
        // equal even with different catalogues. Arrays.equals compares arguments element by
        // element.
        return java.util.Objects.equals(key, that.key) && java.util.Objects.equals(defaultMessage, that.defaultMessage)
                && Arrays.equals(args, that.args);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: it uses the same three fields and also ignores the catalogue.
        return java.util.Objects.hash(key, defaultMessage) * 31 + Arrays.hashCode(args);
    }

    @Override
    public String toString() {
        return key + ": " + getDefaultMessage();
    }
}
