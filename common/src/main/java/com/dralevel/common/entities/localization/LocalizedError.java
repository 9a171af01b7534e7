package com.dralevel.common.entities.localization;

import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.common.localization.StandardLocalization;

import java.util.LinkedHashMap;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * An error message stored or sent with all its translations: key, default text, language -> text
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class LocalizedError {
    private String key;
    private String defaultMessage;
    private Map<String, String> translations;

    /**
     * @param message - the message
     * @param localization - catalogue whose languages the message is translated into
     */
    public static LocalizedError fromLocalizationMessage(LocalizationMessage message, StandardLocalization localization) {
        Map<String, String> translations = new LinkedHashMap<>();
        // One entry per locale language. When locales share a language, the translation of the
        // last one, in the order getLocales gives, is kept.
        localization.getLocales()
                .forEach(locale -> translations.put(locale.getLanguage(), message.getTranslatedMessage(locale)));
        // Equality of errors then depends on the order of this map, because it follows the
        // catalogue's locale order.
        return new LocalizedError(message.getKey(), message.getDefaultMessage(), translations);
    }
}
