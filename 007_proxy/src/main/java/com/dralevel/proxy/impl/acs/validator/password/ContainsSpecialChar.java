/*
 * Password rule that counts any char that is neither a letter nor a digit as special, so spaces,
 * punctuation and surrogate halves of emoji all qualify; null or empty input gets
 * PASSWORD_SPECIAL_CHARS_REQUIRED.
 */
package com.dralevel.proxy.impl.acs.validator.password;

import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.proxy.enums.ErrorMessage;
import com.dralevel.proxy.validator.ValidationRule;

import java.util.List;

public class ContainsSpecialChar implements ValidationRule<String> {
    @Override
    public List<LocalizationMessage> validate(String password) {
        if (password == null)
            password = "";

        return password.chars().anyMatch(ch -> !Character.isLetterOrDigit(ch)) ?
                List.of() :
                List.of(ErrorMessage.PASSWORD_SPECIAL_CHARS_REQUIRED.apply());
    }
}
