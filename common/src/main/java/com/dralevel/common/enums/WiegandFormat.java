package com.dralevel.common.enums;

import java.util.Arrays;
import java.util.Optional;

/**
 * Wiegand formats of card codes. A code key is kept in 8 bytes: the first byte holds the number of data bits
 * of the format, the next bytes hold the data bits from the left (the rest is zero).
 * The value of a key is its data as hex digits (as many as the data bits need); the formatted value is what is
 * printed on a card:
 * "XXX,YYYYY" (facility code, card number) for W26, the decimal number for W58DEC and the value for the rest.
 */
public enum WiegandFormat {
    /**
     * Lookups by length return the first match: W58 is returned before W58DEC for both lengths,
     * and W36 before W37 for string length 9.
     */
    W26(24, 6),
    W34(32, 8),
    W36(36, 9),
    W37(35, 9),
    W42(40, 10),
    W58(56, 14),
    W58DEC(56, 14);

    private final byte bitLen;
    private final int stringLen;

    WiegandFormat(int bitLen, int stringLen) {
        // Kept as a byte because it is the first byte of a code key; every length here fits in
        // one.
        this.bitLen = (byte) bitLen;
        this.stringLen = stringLen;
    }

    /**
     * @return number of data bits, the first byte of a code key
     */
    public byte getBitLen() {
        return bitLen;
    }

    /**
     * @return number of hex digits of a value
     */
    public int getStringLen() {
        return stringLen;
    }

    /**
     * @param bitLen - number of data bits
     * @return the first format with this number of data bits
     */
    public static Optional<WiegandFormat> fromBitLen(long bitLen) {
        // The byte is widened for the comparison, so a key's first byte can be passed straight in.
        return Arrays.stream(values()).filter(format -> format.bitLen == bitLen).findFirst();
    }

    /**
     * @param length - number of hex digits of a value
     * @return the first format with values of this length
     */
    public static Optional<WiegandFormat> fromStringLength(int length) {
        return Arrays.stream(values()).filter(format -> format.stringLen == length).findFirst();
    }

    /**
     * @param name - name of a format, case-insensitive
     * @return the format, empty for another name (e.g. "PIN") or null
     */
    public static Optional<WiegandFormat> fromString(String name) {
        return Optional.ofNullable(name)
                .flatMap(n -> Arrays.stream(values()).filter(format -> format.name().equalsIgnoreCase(n.trim())).findFirst());
    }

    /**
     * @param codekey - code key (bit length byte and data)
     * @return the data as {@link #getStringLen()} upper-case hex digits
     */
    public String keyToString(byte[] codekey) {
        StringBuilder hex = new StringBuilder();
        // Skips byte 0, the bit length, and writes two digits per data byte. For example, the W26
        // key {24, 0x12, 0x34, 0x56, 0, 0, 0, 0} gives "12345600000000".
        for (int i = 1; i < codekey.length; i++) {
            hex.append(String.format("%02X", codekey[i] & 0xFF));
        }
        // Pads a short key with zeros so the substring below cannot fail.
        while (hex.length() < stringLen) {
            hex.append('0');
        }
        // Cuts to the format's length: W26 keeps "123456" of those 14 digits.
        return hex.substring(0, stringLen);
    }

    /**
     * @param codekey - code key (bit length byte and data)
     * @return the value as printed on a card
     */
    public String keyToFormattedString(byte[] codekey) {
        switch (this) {
            case W26:
                // Byte 1 is the facility code and bytes 2–3 are the card number, so {24, 0x12,
                // 0x34, 0x56} gives "018,13398".
                int facility = codekey[1] & 0xFF;
                int number = ((codekey[2] & 0xFF) << 8) | (codekey[3] & 0xFF);
                return String.format("%03d,%05d", facility, number);
            case W58DEC:
                // At most 14 hex digits (56 bits) are parsed, so the long can neither overflow nor
                // turn negative.
                return Long.toString(Long.parseLong(keyToString(codekey), 16));
            default:
                return keyToString(codekey);
        }
    }
}
