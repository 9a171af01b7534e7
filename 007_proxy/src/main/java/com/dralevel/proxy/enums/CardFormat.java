package com.dralevel.proxy.enums;

import com.dralevel.common.enums.WiegandFormat;

import java.util.Arrays;
import java.util.Optional;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;

/**
 * Format of a card (column {@code cards.format}): the Wiegand formats and the raw {@code MEMORY} and {@code UID}
 * values read from a card.
 */
public enum CardFormat {
    W26,
    W34,
    W36,
    W37,
    W42,
    W58,
    W58DEC,
    MEMORY,
    UID;

    /** Number of hex digits of a code key after its bit length byte. */
    private static final int CODEKEY_HEX_LEN = 14;

    /**
     * @param name - name of a format, case-insensitive
     * @return the format, empty for another name or null
     */
    public static Optional<CardFormat> fromString(String name) {
        // Surrounding spaces are ignored, and a null name gives empty rather than throwing.
        return Optional.ofNullable(name)
                .flatMap(n -> Arrays.stream(values()).filter(format -> format.name().equalsIgnoreCase(n.trim())).findFirst());
    }

    /**
     * Code key of a card value: the bit length byte of the Wiegand format followed by the value (hex digits),
     * right-padded with zeroes to 8 bytes.
     *
     * @param value  - card value as hex digits
     * @param format - Wiegand format of the value
     * @return the code key
     */
    public byte[] getAsBytesFormatted(String value, WiegandFormat format) {
        // A longer value keeps only its first 14 digits, so the key is always 8 bytes long.
        String digits = value.length() > CODEKEY_HEX_LEN ? value.substring(0, CODEKEY_HEX_LEN) : value;
        // Always 2 + 14 hex digits, e.g. a bit length of 26 (1a) and value 123456 give
        // 1a12345600000000.
        String hex = Hex.encodeHexString(new byte[]{format.getBitLen()}) + digits + "0".repeat(CODEKEY_HEX_LEN - digits.length());
        try {
            return Hex.decodeHex(hex);
        } catch (DecoderException e) {
            // Non-hex characters in the value end up here; an odd digit count cannot, since the
            // total is always 16.
            throw new IllegalArgumentException("Card value is not hexadecimal: " + value, e);
        }
    }
}
