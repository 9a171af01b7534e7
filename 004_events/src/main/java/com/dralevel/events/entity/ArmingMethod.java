/*
 * Translates arming-method codes 0x00 to 0x03 into constants, by code in fromBytes or by
 * case-insensitive name in byName, with an empty Optional when nothing matches.
 */
package com.dralevel.events.entity;

import java.util.Arrays;
import java.util.Optional;

public enum ArmingMethod {
    NONE(0x00),
    PASS_HOLDING(0x01),
    PIN(0x02),
    PIN_AND_PASS(0x03),
    UNKNOWN(-1);

    private final int hexType;

    ArmingMethod(int hex) {
        this.hexType = hex;
    }

    public static Optional<ArmingMethod> fromBytes(int hex) {
        return Arrays.stream(ArmingMethod.values())
                .filter(et -> et.hexType == hex)
                .findFirst();
    }

    /**
     * A null name matches nothing, because equalsIgnoreCase(null) returns false, so the result is
     * empty.
     */
    public static Optional<ArmingMethod> byName(String name) {
        return Arrays.stream(ArmingMethod.values())
                .filter(et -> et.name().equalsIgnoreCase(name))
                .findFirst();
    }
}
