/*
 * Decides whether a card key already exists under any known Wiegand format. The key is re-encoded
 * into every format, and the repository is asked about all variants in one call. Byte 0 holds the
 * format's bit length, and key bits start at bit 8, with each byte read from its lowest bit
 * upward.
 */
package com.dralevel.sberdoma.service;

import com.dralevel.sberdoma.data.codekey.CodekeyRepository;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.springframework.stereotype.Component;

@Component
public class CollisionsChecker {

    private final CodekeyRepository codekeyRepository;

    /**
     * The original format is included as a clone. A format the key cannot fit into is left out,
     * and so is every format when byte 0 is unknown.
     */
    private static List<byte[]> generateAllSimilarKeys(final byte[] codekey) {
        return Stream.of(WiegandFormat.values())
                .map(wiegandFormat -> generateSameKeyAnotherType(codekey, wiegandFormat))
                .filter(Optional::isPresent)
                .map(Optional::get)
                .collect(Collectors.toList());
    }

    // Byte 0 holds the format bit length; the significant key bits are re-packed
    // into the other format. Empty if the source format is unknown or the key does not fit.
    private static Optional<byte[]> generateSameKeyAnotherType(final byte[] rawCodekey, final WiegandFormat anotherFormat) {
        return WiegandFormat.fromBitLen((long) rawCodekey[0]).map(originalFormat -> {
            if (anotherFormat == originalFormat) {
                return rawCodekey.clone();
            }

            // Example: a 24-bit key whose first set bit is 10 positions in gives keyLen 14.
            // Re-encoded to 32 bits it gets 18 leading zeros, so bit 18 maps to bit 26.
            int originalLzb = calcLeadingZeroBits(rawCodekey);
            int keyLen = originalFormat.bitLen - originalLzb;

            if (keyLen > anotherFormat.bitLen) {
                // Returning null inside map makes the Optional empty, which drops this format from
                // the list.
                return null;
            }

            byte[] codekey = new byte[8];
            codekey[0] = (byte) anotherFormat.bitLen;
            int anotherLzb = anotherFormat.bitLen - keyLen;

            for (int i = originalLzb + 8; i < originalFormat.bitLen + 8; ++i) {
                if ((rawCodekey[i / 8] & (1 << (i % 8))) != 0) {
                    int j = i - originalLzb + anotherLzb;
                    codekey[j / 8] |= (1 << (j % 8));
                }
            }

            return codekey;
        });
    }

    private static int calcLeadingZeroBits(byte[] rawCodekey) {
        int leadingZeroBits = 0;
        // Scanning starts at bit 8 to skip the length byte and runs to the end of the array, not
        // to the format's bit length.
        for (int i = 8; i < rawCodekey.length * 8; ++i) {
            if ((rawCodekey[i / 8] & (1 << (i % 8))) != 0) {
                break;
            }
            leadingZeroBits++;
        }
        return leadingZeroBits;
    }

    public boolean collisionExists(final byte[] codekey) {
        List<byte[]> codekeys = generateAllSimilarKeys(codekey);
        // Any nonzero result from codeKeyExists counts as a collision.
        return codekeyRepository.codeKeyExists(codekeys) != 0;
    }

    public CollisionsChecker(CodekeyRepository codekeyRepository) {
        this.codekeyRepository = codekeyRepository;
    }

    private enum WiegandFormat {

        /**
         * Constants match on bitLen, not on the number in their names; the bitLen values are
         * distinct, so fromBitLen finds at most one.
         */
        W26(24), W34(32), W36(36), W37(35), W42(40), W58(56);

        private final int bitLen;

        public static Optional<WiegandFormat> fromBitLen(final Long bitLen) {
            return Stream.of(WiegandFormat.values())
                    .filter(wf -> wf.bitLen == bitLen.intValue())
                    .findFirst();
        }

        WiegandFormat(int bitLen) {
            this.bitLen = bitLen;
        }
    }

}
