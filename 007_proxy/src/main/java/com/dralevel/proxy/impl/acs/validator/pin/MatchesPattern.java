/*
 * PIN rule that accepts exactly four digits; any other input gets INVALID_VERIFICATION_PIN.
 */
package com.dralevel.proxy.impl.acs.validator.pin;

import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.proxy.enums.ErrorMessage;
import com.dralevel.proxy.validator.ValidationRule;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MatchesPattern implements ValidationRule<String> {
    /**
     * Without UNICODE_CHARACTER_CLASS, \d matches only ASCII 0 to 9, so both "12345" and "12a4"
     * fail.
     */
    private static final Pattern PIN_PATTERN = Pattern.compile("^\\d{4}$");

    @Override
    public List<LocalizationMessage> validate(String pin) {
        // pin must not be null, since Pattern.matcher throws NullPointerException on null.
        Matcher matcher = PIN_PATTERN.matcher(pin);
        return matcher.matches() ? List.of() : List.of(ErrorMessage.INVALID_VERIFICATION_PIN.apply());
    }
}
