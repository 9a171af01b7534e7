/*
 * Maps reason codes to named causes of a failed access-mode change, looked up by code in fromBytes
 * or case-insensitively by constant name in byName, each returning an empty Optional when nothing
 * matches.
 */
package com.dralevel.events.entity;

import java.util.Arrays;
import java.util.Optional;

public enum AccessModeChangeFailedReason {
    READER_BUSY(0x01),
    INCORRECT_PIN(0x02),
    PASS_DENY(0x03),
    CONFIRMATION_TIMEOUT(0x04),
    ACCESS_POINT_NORMAL_MODE(0x10),
    ACCESS_POINT_LOCKED(0x11),
    ACCESS_POINT_UNLOCKED(0x12),
    UNKNOWN(-1);

    private final int hex;

    AccessModeChangeFailedReason(int hex) {
        this.hex = hex;
    }

    /**
     * Linear scan over all constants: fromBytes(-1) gives UNKNOWN, while an unlisted code such as
     * 0x05 gives empty.
     */
    public static Optional<AccessModeChangeFailedReason> fromBytes(int hex) {
        return Arrays.stream(AccessModeChangeFailedReason.values())
                .filter(et -> et.hex == hex)
                .findFirst();
    }

    public static Optional<AccessModeChangeFailedReason> byName(String name) {
        return Arrays.stream(AccessModeChangeFailedReason.values())
                .filter(et -> et.name().equalsIgnoreCase(name))
                .findFirst();
    }
}
