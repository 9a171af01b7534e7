package com.dralevel.proxy.impl.acs.service;

import com.dralevel.common.enums.WiegandFormat;
import com.dralevel.proxy.impl.acs.model.repository.main.EmployeeRepository;

import java.security.SecureRandom;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.springframework.stereotype.Service;

@Service
public class PersonalKeysService {

    private final EmployeeRepository employeeRepository;

    public PersonalKeysService(EmployeeRepository employeeRepository) {
        this.employeeRepository = employeeRepository;
    }

    /**
     * Only a repository result of exactly 1 counts as existing.
     */
    public boolean codekeyExists(byte[] codekey) {
        return employeeRepository.existsByCodekey(codekey) == 1;
    }

    /**
     * Layout: 8 bytes, where byte 0 holds the bit length, the next bitLen / 8 bytes are random and
     * the rest stay zero. Integer division drops leftover bits, so a bit length of 26 gives 3
     * random bytes (24 bits). The bit length must be at most 56 for the copy to fit. New bytes are
     * drawn until no employee holds the same codekey.
     */
    public byte[] generateAutoCodekey(WiegandFormat type) {
        int bitCount = type.getBitLen();
        int byteCount = bitCount / Byte.SIZE;

        byte[] codekey = new byte[8];
        codekey[0] = (byte) bitCount;

        byte[] bytes = new byte[byteCount];
        do {
            new SecureRandom().nextBytes(bytes);
            System.arraycopy(bytes, 0, codekey, 1, byteCount);
        } while (codekeyExists(codekey));
        return codekey;
    }

    /**
     * W58DEC is never a target. Formats too short for the key are dropped, and the key's own
     * format yields a copy. An unknown bit length in byte 0 yields an empty list.
     */
    public List<byte[]> generateAllSimilarKeys(byte[] rawCodekey) {
        return Stream.of(WiegandFormat.values())
                .filter(wiegandFormat -> wiegandFormat != WiegandFormat.W58DEC)
                .map(wiegandFormat -> generateSameKeyAnotherType(rawCodekey, wiegandFormat))
                .filter(Optional::isPresent)
                .map(Optional::get)
                .collect(Collectors.toList());
    }

    /**
     * Builds the same key for another wiegand format by moving its significant bits
     * behind the leading zero bits of the other format.
     *
     * @param rawCodekey    raw code key
     * @param anotherFormat wiegand type
     * @return byte[] if this key can generate with another type without errors, otherwise - empty optional
     */
    private static Optional<byte[]> generateSameKeyAnotherType(byte[] rawCodekey, WiegandFormat anotherFormat) {
        // Bit i is in byte i / 8 at position i % 8, least significant first, and key bits start at
        // index 8 after the length byte. Significant bits are placed so the key ends at the format
        // length. For example, a 26-bit original with 10 leading zeros has 16 significant bits; in
        // a 34-bit format they get 18 leading zeros, so bit 18 maps to 18 - 10 + 18 = 26.
        return WiegandFormat.fromBitLen(rawCodekey[0])
                .map(originalFormat -> {
                    if (anotherFormat == originalFormat) return rawCodekey.clone();
                    int originalLzb = calcLeadingZeroBits(rawCodekey);

                    int keyLen = originalFormat.getBitLen() - originalLzb;
                    // Returning null inside map makes the Optional empty, which drops this format.
                    if (keyLen > anotherFormat.getBitLen()) return null;

                    byte[] codekey = new byte[8];
                    codekey[0] = (byte) anotherFormat.getBitLen();

                    int anotherLzb = anotherFormat.getBitLen() - keyLen;

                    for (int i = (originalLzb + 8); i < (originalFormat.getBitLen() + 8); i++) {
                        if ((rawCodekey[i / 8] & (1 << (i % 8))) != 0) {
                            int j = i - originalLzb + anotherLzb;
                            codekey[j / 8] |= (1 << (j % 8));
                        }
                    }
                    return codekey;
                });
    }

    /**
     * Leading zero bits - number of zero bits before the first set bit of the key
     *
     * @param rawCodekey raw code key
     * @return number of leading zero bits, counted from bit index 8 (the first byte holds the bit length)
     */
    private static int calcLeadingZeroBits(byte[] rawCodekey) {
        int leadingZeroBits = 0;

        // Stops at the first set bit. It scans to the end of the array, not just the format's bit
        // length.
        for (int i = 8; i < rawCodekey.length * 8; i++) {
            if ((rawCodekey[i / 8] & (1 << (i % 8))) == 0) {
                leadingZeroBits++;
            } else {
                break;
            }
        }
        return leadingZeroBits;
    }
}
