/*
 * Maps zone state codes 0 to 4 to named states, by code in fromBytes or by case-insensitive name
 * in byName, with an empty Optional on no match.
 */
package com.dralevel.events.entity;

import java.util.Arrays;
import java.util.Optional;

public enum ZoneState {
    NOT_CONFIGURED(0),
    DISARMED(1),
    ARMED(2),
    FIRED(3),
    ARMING_DELAY(4),
    UNKNOWN(-1);

    private final int hexType;

    ZoneState(int hex) {
        this.hexType = hex;
    }

    /**
     * A code outside 0 to 4 other than -1, for example 5, returns empty rather than UNKNOWN.
     */
    public static Optional<ZoneState> fromBytes(int hex) {
        return Arrays.stream(ZoneState.values())
                .filter(et -> et.hexType == hex)
                .findFirst();
    }

    public static Optional<ZoneState> byName(String name) {
        return Arrays.stream(ZoneState.values())
                .filter(et -> et.name().equalsIgnoreCase(name))
                .findFirst();
    }
}
