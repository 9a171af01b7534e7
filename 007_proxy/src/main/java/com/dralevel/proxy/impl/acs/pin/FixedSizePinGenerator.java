/*
 * Generates numeric PIN strings of a fixed length.
 */
package com.dralevel.proxy.impl.acs.pin;

import java.security.SecureRandom;
import java.util.Random;

public class FixedSizePinGenerator implements PinGenerator<String> {
    private static final Random RAND = new SecureRandom();

    private final int size;

    public FixedSizePinGenerator(int size) {
        this.size = size;
    }

    @Override
    public final String generate() {
        // Draws size digits from 0 to 9 using a SecureRandom shared by all instances and appends
        // them in order, so leading zeros stay; for example, size 4 may give "0372".
        return RAND.ints(size, 0, 10).collect(
                StringBuilder::new,
                StringBuilder::append,
                StringBuilder::append
        ).toString();
    }
}
