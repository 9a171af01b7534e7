/*
 * Password rule that passes only when the text holds at least one lowercase and one uppercase
 * letter, judged by Character's Unicode case tests; a null password is treated as empty and fails.
 */
package com.dralevel.proxy.impl.acs.validator.password;

import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.proxy.enums.ErrorMessage;
import com.dralevel.proxy.validator.ValidationRule;

import java.util.List;

public class ContainsDifferentCaseLetters implements ValidationRule<String> {
    @Override
    public List<LocalizationMessage> validate(String password) {
        if (password == null)
            password = "";
        // пробегаемся только до момента, когда найдены буквы обоих регистров, дальше проверять не нужно
        boolean containsLowerCase = false, containsUpperCase = false;
        // Characters with no case, such as digits or symbols, change neither flag. Example: "abc1"
        // sets only the lowercase flag and fails, while "aB" sets both and the loop stops after
        // the second char.
        for (char ch : password.toCharArray()) {
            if (Character.isLowerCase(ch))
                containsLowerCase = true;
            else if (Character.isUpperCase(ch))
                containsUpperCase = true;
            if (containsLowerCase && containsUpperCase)
                break;
        }

        return containsLowerCase && containsUpperCase ?
                List.of() :
                List.of(ErrorMessage.PASSWORD_DIFFERENT_CASES_REQUIRED.apply());
    }
}
