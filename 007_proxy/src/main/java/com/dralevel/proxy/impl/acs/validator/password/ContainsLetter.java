/*
 * Password rule that passes when any UTF-16 unit is a letter per Character.isLetter, non-Latin
 * alphabets included; null counts as empty and so always gets PASSWORD_LETTERS_REQUIRED.
 */
package com.dralevel.proxy.impl.acs.validator.password;

import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.proxy.enums.ErrorMessage;
import com.dralevel.proxy.validator.ValidationRule;

import java.util.List;

public class ContainsLetter implements ValidationRule<String> {
    @Override
    public List<LocalizationMessage> validate(String password) {
        if (password == null)
            password = "";

        return password.chars().anyMatch(ch -> Character.isLetter(ch)) ?
                List.of() :
                List.of(ErrorMessage.PASSWORD_LETTERS_REQUIRED.apply());
    }
}
