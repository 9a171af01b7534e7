package com.dralevel.proxy.impl.acs.validator.pin;

import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.proxy.enums.ErrorMessage;
import com.dralevel.proxy.validator.ValidationRule;

import java.util.List;

/**
 * Валидатор, проверяющий, что PIN содержит хотя бы одну ненулевую цифру.
 * PIN, состоящий только из нулей, считается некорректным.
 */
public class ContainsNonZeroDigit implements ValidationRule<String> {
    @Override
    public final List<LocalizationMessage> validate(String pin) {
        // Strips every '0'; an empty remainder means all zeros. An empty PIN also counts as all
        // zeros. A null PIN throws. Non-digits are not checked here.
        boolean allZeros = pin.replaceAll("0", "").isEmpty();
        return allZeros ? List.of(ErrorMessage.VERIFICATION_PIN_ALL_ZEROS.apply()) : List.of();
    }
}
