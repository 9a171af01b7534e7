package com.dralevel.common.entities.localization;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

/**
 * Translations of the texts of an object (e.g. "alias", "description" of a field): language -> (text name -> text)
 */
public class LocalizationMap extends LinkedHashMap<String, Map<String, String>> {

    public LocalizationMap() {
        super();
    }

    public LocalizationMap(Map<String, ? extends Map<String, String>> translations) {
        // Each inner map is copied, so later changes to the argument's inner maps do not show
        // here. A null argument or a null inner map throws.
        translations.forEach((language, texts) -> put(language, new LinkedHashMap<>(texts)));
    }

    /**
     * @param locale - language
     * @param name - name of the text
     * @param text - translation
     */
    public LocalizationMap add(Locale locale, String name, String text) {
        // Keyed by language only, so en_US and en_GB share one entry, and a later text for the
        // same name replaces an earlier one.
        computeIfAbsent(locale.getLanguage(), language -> new LinkedHashMap<>()).put(name, text);
        return this;
    }

    /**
     * @return the translation of the text into the language
     */
    public Optional<String> find(Locale locale, String name) {
        // Looks up by language only. Empty when either the language or the text is missing.
        return Optional.ofNullable(get(locale.getLanguage())).map(texts -> texts.get(name));
    }
}
