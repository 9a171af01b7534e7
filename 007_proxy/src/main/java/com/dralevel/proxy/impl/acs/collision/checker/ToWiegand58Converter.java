/*
 * Normalises codekeys into a 16-character Wiegand-58 hex string: the discriminator byte, then the
 * value right-aligned in 7 zero-padded bytes.
 */
package com.dralevel.proxy.impl.acs.collision.checker;

import com.dralevel.common.enums.WiegandFormat;

import org.apache.commons.codec.binary.Hex;

public class ToWiegand58Converter {
    public static final byte DISCRIMINATOR = 0x38;

    public static String convert(String value, WiegandFormat wiegandFormat) {
        // An odd-length value gets a leading zero so it forms whole bytes. An over-long value
        // keeps its first getStringLen characters.
        String completedValue = value.length() % 2 == 0 ? value : "0".concat(value);
        if (completedValue.length() > wiegandFormat.getStringLen()) {
            completedValue = completedValue.substring(0, wiegandFormat.getStringLen());
        }

        // For example, "ABC" becomes "0ABC", then "38" plus ten zeros plus "0ABC". A value longer
        // than 14 characters here makes repeat throw on the negative count.
        return Hex.encodeHexString(new byte[]{DISCRIMINATOR})
                + "0".repeat(
                    14 - completedValue.length()
                )
                + completedValue.toUpperCase();
    }

    public static String convert(byte[] codekey) {
        // (bitLen + 7) / 8 is a ceiling division, so a codekey with byte 0 equal to 36 yields 5
        // significant bytes.
        int numOfSignificantBytes = (codekey[0] + 7) / 8;
        byte[] significantBytes = new byte[numOfSignificantBytes];
        System.arraycopy(codekey, 1, significantBytes, 0, significantBytes.length);
        byte[] w58bytes = new byte[8];
        w58bytes[0] = DISCRIMINATOR;
        // The bytes go to the end of the array, so 5 bytes fill indexes 3 to 7 and leave indexes 1
        // and 2 zero.
        System.arraycopy(significantBytes, 0, w58bytes, w58bytes.length - significantBytes.length, significantBytes.length);
        return Hex.encodeHexString(w58bytes);
    }
}
