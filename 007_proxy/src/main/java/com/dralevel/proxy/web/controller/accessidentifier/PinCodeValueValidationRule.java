/*
 * Validates a PIN given as a six-character hex value, a decimal formatted value, or both. It
 * collects localized error messages instead of throwing. Each supplied field is checked on its
 * own, and their numeric equality is checked only when both pass. The configured digit count
 * applies to the decimal form of either field unless the skip flag is set.
 */
package com.dralevel.proxy.web.controller.accessidentifier;

import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.proxy.enums.ErrorMessage;
import com.dralevel.proxy.validator.ValidationRule;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.regex.Pattern;

class PinCodeValueValidationRule implements ValidationRule<PinCodeValueValidationRule.PinCodeValue> {
    /**
     * The raw value must be exactly six hex digits, e.g. 0F423F, which is 999999.
     */
    private static final Pattern VALUE_PATTERN = Pattern.compile("^\\p{XDigit}{6}$");
    private static final Pattern ALL_ZEROES_PATTERN = Pattern.compile("^0+$");
    private static final Pattern FORMATTED_VALUE_PATTERN = Pattern.compile("^\\d+$");
    private static final int MIN_VALUE = 1000;
    private static final int MAX_VALUE = 9999999;

    /**
     * Expected count of decimal digits. It is compared only when skipNumOfDigitsValidation is
     * false.
     */
    private final int numOfDigits;
    private final boolean skipNumOfDigitsValidation;

    PinCodeValueValidationRule(int numOfDigits, boolean skipNumOfDigitsValidation) {
        this.numOfDigits = numOfDigits;
        this.skipNumOfDigitsValidation = skipNumOfDigitsValidation;
    }

    @Override
    final public List<LocalizationMessage> validate(PinCodeValue pinCodeValue) {
        var errors = new ArrayList<LocalizationMessage>();
        // Both fields null or blank gives a single missing-value error and nothing else.
        if (pinCodeValue.empty()) {
            errors.add(ErrorMessage.ACCESS_IDENTIFIER_VALUE_MISSING.apply());
        } else {
            if (pinCodeValue.hasValue()) {
                validateValue(pinCodeValue.value, errors::add);
            }
            if (pinCodeValue.hasFormattedValue()) {
                validateFormattedValue(pinCodeValue.formattedValue, errors::add);
            }
            // A mismatch is reported only when no other error was found, so the result holds
            // either field errors or the mismatch, never both.
            if (
                    errors.isEmpty()
                    && pinCodeValue.hasValue()
                    && pinCodeValue.hasFormattedValue()
                    && !pinCodeValue.valuesMatch()
            ) {
                errors.add(ErrorMessage.ACCESS_IDENTIFIER_VALUES_MISMATCH.apply());
            }
        }

        return errors;
    }

    /**
     * Example: 0F423F parses to 999999, which has six decimal digits and passes when numOfDigits
     * is 6. 000000 fails at the all-zero test before the hex pattern.
     */
    private void validateValue(String value, Consumer<LocalizationMessage> errorSink) {
        if (ALL_ZEROES_PATTERN.matcher(value).matches()) {
            errorSink.accept(
                    ErrorMessage.ACCESS_IDENTIFIER_INVALID_VALUE.apply()
            );
        } else if (!VALUE_PATTERN.matcher(value).matches()) {
            errorSink.accept(
                    ErrorMessage.ACCESS_IDENTIFIER_INVALID_VALUE.apply()
            );
        } else {
            var intValue = Integer.valueOf(value, 16);
            var strValue = String.valueOf(intValue);
            // Digits are counted on the decimal form, not the six hex characters. A digit-count
            // error pre-empts the range check, so this branch adds at most one error.
            if (!skipNumOfDigitsValidation && strValue.length() != numOfDigits) {
                errorSink.accept(
                        ErrorMessage.PIN_CODE_INVALID_DIGITS_NUM.apply(strValue.length(), numOfDigits)
                );
            } else if ((intValue < MIN_VALUE) || (intValue > MAX_VALUE)) {
                errorSink.accept(
                        ErrorMessage.ACCESS_IDENTIFIER_VALUE_OUT_OF_BOUNDS.apply()
                );
            }
        }
    }

    /**
     * A leading zero is rejected separately from all zeros, so "0123" fails while "123" passes.
     * The pattern then allows only ASCII digits.
     */
    private void validateFormattedValue(String formattedValue, Consumer<LocalizationMessage> errorSink) {
        if (ALL_ZEROES_PATTERN.matcher(formattedValue).matches()) {
            errorSink.accept(
                    ErrorMessage.ACCESS_IDENTIFIER_INVALID_VALUE.apply()
            );
        } else if (formattedValue.startsWith("0")) {
            errorSink.accept(
                    ErrorMessage.ACCESS_IDENTIFIER_INVALID_VALUE.apply()
            );
        } else if (!FORMATTED_VALUE_PATTERN.matcher(formattedValue).matches()) {
            errorSink.accept(
                    ErrorMessage.ACCESS_IDENTIFIER_INVALID_VALUE.apply()
            );
        } else {
            // Only the length is checked for the decimal field. No numeric range applies, unlike
            // the hex field.
            if (!skipNumOfDigitsValidation && formattedValue.length() != numOfDigits) {
                errorSink.accept(
                        ErrorMessage.PIN_CODE_INVALID_DIGITS_NUM.apply(formattedValue.length(), numOfDigits)
                );
            }
        }
    }

    /**
     * Bundles the two raw strings. Every helper treats a blank string the same as null.
     */
    record PinCodeValue(String value, String formattedValue) {
        boolean empty() {
            return (value == null || value.isBlank()) && (formattedValue == null || formattedValue.isBlank());
        }

        boolean hasValue() {
            return value != null && !value.isBlank();
        }

        boolean hasFormattedValue() {
            return formattedValue != null && !formattedValue.isBlank();
        }

        /**
         * Compares numbers, not strings, so hex 0004D2 and decimal 1234 match. Two empty fields
         * count as matching.
         */
        boolean valuesMatch() {
            return empty() || (hasValue()
                   && hasFormattedValue()
                   && Integer.valueOf(value, 16).equals(Integer.valueOf(formattedValue)));
        }
    }
}
