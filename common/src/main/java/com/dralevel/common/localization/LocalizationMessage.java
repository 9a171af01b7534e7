package com.dralevel.common.localization;

import java.util.Locale;
import java.util.Map;

/**
 * A message that can be shown to a user in any supported language: a key of the message catalogue,
 * the message in the default language and its translations.
 */
public interface LocalizationMessage {

    /**
     * @return key of the message in the message catalogue
     */
    String getKey();

    /**
     * @return message text used when there is no translation
     */
    String getDefaultMessage();

    /**
     * @param locale - wanted language
     * @return the message in this language, or the default message when there is no translation
     */
    String getTranslatedMessage(Locale locale);

    /**
     * @return translations of the message per locale
     */
    Map<Locale, String> getTranslatedMessages();
}
