/*
 * Checks the value pair sent for a QR code or mobile ID: a hex value, a formatted value, or both,
 * with an optional Wiegand format. validate checks each part that is present on its own. It
 * derives the format from the string when none is given and rejects formats outside the set passed
 * to the constructor. It compares the two parts only when both are present and nothing has failed
 * yet. Errors are collected through a consumer rather than thrown, so one call can report several
 * problems.
 */
package com.dralevel.proxy.web.controller.accessidentifier;

import static com.dralevel.proxy.enums.ErrorMessage.ACCESS_IDENTIFIER_INVALID_VALUE;
import static com.dralevel.proxy.enums.ErrorMessage.ACCESS_IDENTIFIER_UNDEFINED_WIEGAND_FORMAT;
import static com.dralevel.proxy.enums.ErrorMessage.ACCESS_IDENTIFIER_UNSUPPORTED_FORMAT;
import static com.dralevel.proxy.enums.ErrorMessage.ACCESS_IDENTIFIER_VALUES_MISMATCH;
import static com.dralevel.proxy.enums.ErrorMessage.ACCESS_IDENTIFIER_VALUE_MISSING;
import static com.dralevel.proxy.enums.ErrorMessage.ACCESS_IDENTIFIER_VALUE_OUT_OF_BOUNDS;

import com.dralevel.common.enums.WiegandFormat;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.proxy.validator.ValidationRule;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import java.util.regex.Pattern;

class QrCodeMobileIdValueValidationRule implements ValidationRule<QrCodeMobileIdValueValidationRule.QrCodeMobileIdValue> {

    /**
     * Filled with a format's string length; a length of 8, for example, gives ^\p{XDigit}{8}$,
     * meaning exactly that many hex digits in either case and nothing else.
     */
    private static final String VALUE_PATTERN_TEMPLATE = "^\\p{XDigit}{%d}$";
    /**
     * Used only to detect W26 when no format is given: exactly three digits, a comma and five
     * digits, such as 123,45678. Once W26 is known, the later check also accepts shorter parts
     * such as 7,42.
     */
    private static final Pattern W26_FORMATTED_PATTERN = Pattern.compile("^\\d{3},\\d{5}$");
    private static final Pattern ALL_ZEROES_PATTERN = Pattern.compile("^0+$");

    /**
     * A format outside this set, whether given or derived, yields an unsupported-format error that
     * names the format and the set.
     */
    private final Set<WiegandFormat> allowedFormats;

    QrCodeMobileIdValueValidationRule(Set<WiegandFormat> allowedFormats) {
        this.allowedFormats = allowedFormats;
    }

    /**
     * Returns an empty list when the input passes. When both parts are null or blank, the only
     * error is the missing-value error.
     */
    @Override
    public final List<LocalizationMessage> validate(QrCodeMobileIdValue qrCodeMobileIdValue) {
        ArrayList<LocalizationMessage> errors = new ArrayList<>();
        if (qrCodeMobileIdValue.empty()) {
            errors.add(ACCESS_IDENTIFIER_VALUE_MISSING.apply());
        } else {
            if (qrCodeMobileIdValue.hasValue()) {
                validateValue(qrCodeMobileIdValue.value, qrCodeMobileIdValue.format, errors::add);
            }
            if (qrCodeMobileIdValue.hasFormattedValue()) {
                validateFormattedValue(qrCodeMobileIdValue.formattedValue, qrCodeMobileIdValue.format, errors::add);
            }
            // Both strings are parsed as numbers in the comparison, so it runs only after both
            // passed their own checks. Otherwise malformed input would throw instead of being
            // reported.
            if (errors.isEmpty() && qrCodeMobileIdValue.hasValue() && qrCodeMobileIdValue.hasFormattedValue()) {
                validateValuesMatch(qrCodeMobileIdValue.value, qrCodeMobileIdValue.formattedValue, errors::add);
            }
        }
        return errors;
    }

    /**
     * All zeroes is rejected first and ends the check. Then the format is resolved, and the value
     * must have exactly that format's string length in hex digits. An explicit format is not
     * compared with the length, so a wrong length simply fails the pattern.
     */
    private void validateValue(String value, WiegandFormat format, Consumer<LocalizationMessage> errorSink) {
        // Check that the value is not all zeroes
        if (ALL_ZEROES_PATTERN.matcher(value).matches()) {
            errorSink.accept(ACCESS_IDENTIFIER_INVALID_VALUE.apply());
            return;
        }
        // If there is no Wiegand format provided, try to find the appropriate one based on the length of the value
        if (format == null) {
            format = WiegandFormat.fromStringLength(value.length()).orElse(null);
        }
        // A null here means no format was given and the length matched none.
        if (format == null) {
            errorSink.accept(ACCESS_IDENTIFIER_UNDEFINED_WIEGAND_FORMAT.apply());
        } else if (!allowedFormats.contains(format)) {
            errorSink.accept(ACCESS_IDENTIFIER_UNSUPPORTED_FORMAT.apply(format, allowedFormats));
        } else {
            // Check if the value string matches the required pattern
            Pattern pattern = Pattern.compile(String.format(VALUE_PATTERN_TEMPLATE, format.getStringLen()));
            if (!pattern.matcher(value).matches()) {
                errorSink.accept(ACCESS_IDENTIFIER_INVALID_VALUE.apply());
            }
        }
    }

    /**
     * For W26 the formatted value is two decimal numbers joined by a comma; for other formats it
     * has the same hex form as the plain value. Without an explicit format, the strict W26 pattern
     * is tried before falling back to a lookup by length.
     */
    private void validateFormattedValue(String formattedValue, WiegandFormat format, Consumer<LocalizationMessage> errorSink) {
        // If there is no Wiegand format provided, try to find the appropriate one based on the length of the value
        if (format == null) {
            if (W26_FORMATTED_PATTERN.matcher(formattedValue).matches()) {
                format = WiegandFormat.W26;
            } else {
                format = WiegandFormat.fromStringLength(formattedValue.length()).orElse(null);
            }
        }
        if (format == null) {
            errorSink.accept(ACCESS_IDENTIFIER_UNDEFINED_WIEGAND_FORMAT.apply());
        } else if (!allowedFormats.contains(format)) {
            errorSink.accept(ACCESS_IDENTIFIER_UNSUPPORTED_FORMAT.apply(format, allowedFormats));
        } else if (format == WiegandFormat.W26) {
            // In case of W26 - the formatted value has the format XXX,YYYYY
            if (!formattedValue.matches("^\\d{1,3},\\d{1,5}$")) {
                // Input rejected here never reaches the split and parseInt below, so those always
                // get exactly two digit-only parts that fit in an int.
                errorSink.accept(ACCESS_IDENTIFIER_INVALID_VALUE.apply());
                return;
            }
            String[] parts = formattedValue.split(",");

            // Check that the first byte is withing the allowed bounds
            int firstByte = Integer.parseInt(parts[0]);
            // Three digits can exceed one byte, so 300,100 fails here. This check and the next one
            // do not return, so 999,99999 reports two out-of-bounds errors.
            if (firstByte < 0 || firstByte > 255) {
                errorSink.accept(ACCESS_IDENTIFIER_VALUE_OUT_OF_BOUNDS.apply());
            }
            // Check that the last 2 bytes are withing the allowed bounds
            int remainingBytes = Integer.parseInt(parts[1]);
            // Five digits allow up to 99999, which is above the 16-bit limit of 65535, so 12,70000
            // fails.
            if (remainingBytes < 0 || remainingBytes > 65535) {
                errorSink.accept(ACCESS_IDENTIFIER_VALUE_OUT_OF_BOUNDS.apply());
            }
            // Check that the entire value is not all zeroes
            if (firstByte == 0 && remainingBytes == 0) {
                // 0,0 and 000,00000 pass both bounds checks but are rejected here as all zeroes.
                errorSink.accept(ACCESS_IDENTIFIER_INVALID_VALUE.apply());
            }
        } else {
            // Check that the formatted value is not all zeroes
            if (ALL_ZEROES_PATTERN.matcher(formattedValue).matches()) {
                errorSink.accept(ACCESS_IDENTIFIER_INVALID_VALUE.apply());
                return;
            }
            // Check that the formatted value matches the correct pattern
            Pattern pattern = Pattern.compile(String.format(VALUE_PATTERN_TEMPLATE, format.getStringLen()));
            if (!pattern.matcher(formattedValue).matches()) {
                errorSink.accept(ACCESS_IDENTIFIER_INVALID_VALUE.apply());
            }
        }
    }

    /**
     * The format comes only from the value's length, not from the request's format. When that
     * length matches no format, nothing is compared. A comma in the formatted value must appear
     * exactly when the derived format is W26.
     */
    private void validateValuesMatch(String value, String formattedValue, Consumer<LocalizationMessage> errorSink) {
        WiegandFormat.fromStringLength(value.length()).ifPresent(format -> {
            if (formattedValue.contains(",") != (format == WiegandFormat.W26)) {
                errorSink.accept(ACCESS_IDENTIFIER_VALUES_MISMATCH.apply());
                return;
            }
            // Parsing in base 16 makes the comparison ignore case and leading zeroes, so 00ABCD
            // equals abcd.
            long longValue = Long.parseLong(value, 16);
            long longFormattedValue;
            if (format != WiegandFormat.W26) {
                longFormattedValue = Long.parseLong(formattedValue, 16);
            } else {
                String[] parts = formattedValue.split(",");
                // Rebuilds the hex of a W26 pair, with the first number as two hex digits and the
                // second as four. For example, 10,12345 becomes 0a + 3039 = 0a3039, which matches
                // a value of 0A3039.
                longFormattedValue = Long.parseLong(String.format("%02x", Integer.parseInt(parts[0])) + String.format("%04x", Integer.parseInt(parts[1])), 16);
            }
            if (longValue != longFormattedValue) {
                errorSink.accept(ACCESS_IDENTIFIER_VALUES_MISMATCH.apply());
            }
        });
    }

    /**
     * A blank string counts as absent in all three checks, so a part that holds only whitespace is
     * treated like null.
     */
    record QrCodeMobileIdValue(WiegandFormat format, String value, String formattedValue) {

        boolean empty() {
            return (value == null || value.isBlank()) && (formattedValue == null || formattedValue.isBlank());
        }

        boolean hasValue() {
            return value != null && !value.isBlank();
        }

        boolean hasFormattedValue() {
            return formattedValue != null && !formattedValue.isBlank();
        }
    }
}
