/*
 * Builds random raw codekeys in a fixed 8-byte layout for a Wiegand format.
 */
package com.dralevel.proxy.impl.acs.codekey;

import com.dralevel.common.enums.WiegandFormat;

import java.security.SecureRandom;
import java.util.Random;

/**
 * Generate Raw codekey: byte array (first byte is Wiegand Format bit length, contains padding zeros if required)
 */
public class RawCodekeyGenerator implements CodekeyGenerator<byte[]> {
    /**
     * A single shared SecureRandom supplies both the random bytes and the replacement last-byte
     * choices.
     */
    private static final Random RAND = new SecureRandom();
    private static final byte[] W36_VALID_LAST_BYTE = { 0x10, 0x20, 0x30, 0x40, 0x50, 0x60, 0x70, (byte) 0x80, (byte) 0x90, (byte) 0xa0, (byte) 0xb0, (byte) 0xc0, (byte) 0xd0, (byte) 0xe0, (byte) 0xf0 };
    private static final byte[] W37_VALID_LAST_BYTE = { 0x20, 0x40, 0x60, (byte) 0x80, (byte) 0xa0, (byte) 0xc0, (byte) 0xe0 };

    @Override
    public final byte[] generate(WiegandFormat wiegandFormat) {
        // The bit length rounds up to whole bytes, so W36 and W37 both need ceil(36/8) =
        // ceil(37/8) = 5 bytes.
        int numOfSignificantBytes = (int) Math.ceil(wiegandFormat.getBitLen() / 8d);
        byte[] significantBytes = new byte[numOfSignificantBytes];
        RAND.nextBytes(significantBytes);
        // For W36 the low four bits of the last byte must be zero. A random byte that breaks this
        // is swapped for a random entry in the table, whose low nibble is zero.
        if (wiegandFormat == WiegandFormat.W36 && (significantBytes[significantBytes.length - 1] & 0x0F) != 0) {
            significantBytes[significantBytes.length - 1] = W36_VALID_LAST_BYTE[RAND.nextInt(W36_VALID_LAST_BYTE.length)];
        } else if (wiegandFormat == WiegandFormat.W37 && (significantBytes[significantBytes.length - 1] & 0x1F) != 0) {
            significantBytes[significantBytes.length - 1] = W37_VALID_LAST_BYTE[RAND.nextInt(W37_VALID_LAST_BYTE.length)];
        }

        // Byte 0 holds the bit length and the random bytes follow from index 1; any remaining
        // bytes stay zero. A format over 56 bits would not fit, and arraycopy would throw.
        byte[] bytes = new byte[8];
        bytes[0] = (byte) wiegandFormat.getBitLen();
        System.arraycopy(significantBytes, 0, bytes, 1, significantBytes.length);
        return bytes;
    }

}
