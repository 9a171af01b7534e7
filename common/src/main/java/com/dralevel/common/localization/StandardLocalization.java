package com.dralevel.common.localization;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Optional;
import java.util.ResourceBundle;

/**
 * Message catalogue of the services: resource bundles {@code localization/messages[_lang].properties}
 * on the class path, in the supported languages.
 */
public class StandardLocalization {

    public static final String DEFAULT_BUNDLE = "localization/messages";

    /**
     * The order matters: translation maps list the languages in this order.
     */
    public static final List<Locale> SUPPORTED_LOCALES = List.of(Locale.ENGLISH, new Locale("ru"));

    /**
     * Declared after the two constants it uses. Static fields initialise in order, so moving this
     * line up would hand null to the constructor.
     */
    public static final StandardLocalization DEFAULT = new StandardLocalization(DEFAULT_BUNDLE, SUPPORTED_LOCALES);

    private final String bundleName;
    private final List<Locale> locales;

    public StandardLocalization(String bundleName, List<Locale> locales) {
        this.bundleName = bundleName;
        this.locales = List.copyOf(locales);
    }

    /**
     * @return languages this catalogue is translated into
     */
    public List<Locale> getLocales() {
        return Collections.unmodifiableList(locales);
    }

    /**
     * Looks up a message pattern in the catalogue
     * @param key - message key
     * @param locale - language
     * @return the pattern, empty when the catalogue has no such key for the language
     */
    public Optional<String> find(String key, Locale locale) {
        // ResourceBundle rejects a null key, so null counts as not found.
        if (key == null) {
            return Optional.empty();
        }
        try {
            // The no-fallback control does not switch to the JVM default locale's bundle. The base
            // messages.properties still acts as parent, so a key missing for a language comes from
            // it before defaultMessage.
            ResourceBundle bundle = ResourceBundle.getBundle(bundleName, locale,
                    ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_DEFAULT));
            return bundle.containsKey(key) ? Optional.of(bundle.getString(key)) : Optional.empty();
        } catch (MissingResourceException e) {
            return Optional.empty();
        }
    }

    /**
     * @param key - message key
     * @param defaultMessage - pattern used when the catalogue has no translation
     * @param locale - language
     * @param args - arguments of the pattern ({0}, {1}...)
     * @return translated and formatted message
     */
    public String translate(String key, String defaultMessage, Locale locale, Object... args) {
        // E.g. no catalogue entry, defaultMessage "Wrong date format: \"{0}\"" and argument "x"
        // give Wrong date format: "x".
        return format(find(key, locale).orElse(defaultMessage), locale, args);
    }

    /**
     * @return the message translated into every supported language
     */
    public Map<Locale, String> translations(String key, String defaultMessage, Object... args) {
        Map<Locale, String> result = new LinkedHashMap<>();
        locales.forEach(locale -> result.put(locale, translate(key, defaultMessage, locale, args)));
        return result;
    }

    /**
     * Formats a pattern with {@link MessageFormat} (quotes as in MessageFormat: '' for an apostrophe);
     * without arguments the pattern is returned as is.
     */
    public static String format(String pattern, Locale locale, Object... args) {
        // Without arguments the pattern is returned raw, so doubled quotes stay doubled, e.g.
        // yyyy-MM-dd''T''HH:mm:ss.
        if (pattern == null || args == null || args.length == 0) {
            return pattern;
        }
        try {
            return new MessageFormat(pattern, locale).format(args);
        } catch (IllegalArgumentException e) {
            return pattern;
        }
    }
}
