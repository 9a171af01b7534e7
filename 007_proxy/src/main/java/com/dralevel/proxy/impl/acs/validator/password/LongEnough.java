/*
 * Password rule requiring at least minLen chars, counted in UTF-16 units; the error message
 * carries minLen.
 */
package com.dralevel.proxy.impl.acs.validator.password;

import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.proxy.enums.ErrorMessage;
import com.dralevel.proxy.validator.ValidationRule;

import java.util.List;

public class LongEnough implements ValidationRule<String> {
    private final int minLen;

    @Override
    public List<LocalizationMessage> validate(String password) {
        if (password == null)
            password = "";

        // Null becomes empty, so with minLen 0 even a missing password passes, and with minLen 8 a
        // 7-char password fails.
        return password.length() >= minLen ?
                List.of() :
                List.of(ErrorMessage.PASSWORD_MIN_LENGTH_REQUIRED.apply(minLen));
    }

    public LongEnough(int minLen) {
        this.minLen = minLen;
    }
}
