/*
 * Holds a localization message with translations keyed by plain language codes rather than Locale
 * objects, and converts back to Locale maps on demand. from copies any message into this form.
 * Country and variant parts of locales are lost in the round trip.
 */
package com.dralevel.proxy.impl.acs.util;

import com.dralevel.common.localization.LocalizationMessage;

import java.util.Locale;
import java.util.Map;

import lombok.Data;

import static java.util.stream.Collectors.toMap;

@Data
public class RemoteException implements LocalizationMessage {

    private String key;

    private String defaultMessage;

    private Map<String, String> translatedMessages;

    public static RemoteException from(LocalizationMessage localizationMessage) {
        var re = new RemoteException();
        re.setKey(localizationMessage.getKey());
        re.setDefaultMessage(localizationMessage.getDefaultMessage());
        // toMap throws IllegalStateException when two locales share a language, e.g. en_US and
        // en_GB both become "en".
        re.setTranslatedMessages(
            localizationMessage.getTranslatedMessages()
                .entrySet()
                .stream().collect(toMap(
                    entry -> entry.getKey().getLanguage(),
                    Map.Entry::getValue))
        );
        return re;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getDefaultMessage() {
        return defaultMessage;
    }

    @Override
    public String getTranslatedMessage(Locale locale) {
        // Only the language is compared, and a missing translation falls back to the default
        // message.
        return translatedMessages.getOrDefault(locale.getLanguage(), defaultMessage);
    }

    @Override
    public Map<Locale, String> getTranslatedMessages() {
        // Each Locale is rebuilt from the language alone, so a translation read back as en_US
        // comes out under en.
        return translatedMessages.entrySet().stream().collect(toMap(
            entry -> new Locale(entry.getKey()),
            Map.Entry::getValue
        ));
    }
}
