/*
 * Maps zone deny reason codes to named constants, resolved by code in fromBytes or by
 * case-insensitive name in byName, returning an empty Optional when nothing matches.
 */
package com.dralevel.events.entity;

import java.util.Arrays;
import java.util.Optional;

public enum ZoneDenyReason {
    ALARM_LINE_NOT_CONFIGURED(0x01),
    READER_BUSY(0x02),
    INCORRECT_PIN(0x10),
    CONFIRMATION_TIMEOUT(0x11),
    PASS_DENY(0x12),
    ALARM(0x20),
    ALREADY_ARMING(0x21),
    ALARMLINE_RESISTANCE_ABNORMAL(0x22),
    DOOR_OPEN(0x23),
    GATES_OPEN(0x24),
    UNKNOWN(-1);

    /**
     * Codes fall in the bands 0x01 to 0x02, 0x10 to 0x12 and 0x20 to 0x24, and because UNKNOWN
     * holds -1, fromBytes(-1) returns UNKNOWN.
     */
    private final int hex;

    ZoneDenyReason(int hex) {
        this.hex = hex;
    }

    public static Optional<ZoneDenyReason> fromBytes(int hex) {
        return Arrays.stream(ZoneDenyReason.values())
                .filter(et -> et.hex == hex)
                .findFirst();
    }

    public static Optional<ZoneDenyReason> byName(String name) {
        return Arrays.stream(ZoneDenyReason.values())
                .filter(et -> et.name().equalsIgnoreCase(name))
                .findFirst();
    }
}
