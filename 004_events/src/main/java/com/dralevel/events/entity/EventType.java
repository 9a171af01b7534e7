/*
 * Maps 16-bit event type codes, all within 0xFE05 to 0xFE2D, to named event kinds. fromBytes
 * resolves a code and byName resolves a case-insensitive constant name, each returning an empty
 * Optional when no constant matches. Unlike the other enums here, it has no UNKNOWN fallback, so
 * callers must handle the empty case themselves.
 */
package com.dralevel.events.entity;

import java.util.Arrays;
import java.util.Optional;

public enum EventType {
    TRACEv1v2(0xFE05),
    PASS_DETECTED(0xFE06),
    PASS_DENY(0xFE07),
    FIRE_UNLOCK_BEGIN(0xFE08),
    FIRE_UNLOCK_END(0xFE09),
    BOX_OPENED(0xFE0A),
    BOX_CLOSED(0xFE0B),
    AP_ONLINE_STATUS(0xFE0C),
    DEV_ACTION(0xFE0D),
    ACCESS_ALLOWED(0xFE0E),
    VOLTAGE_STATUS(0xFE0F),
    BATTERY_STATUS(0xFE29),
    DC_STATUS(0xFE28),
    DOOR_HOLD_BEGIN(0xFE10),
    LPR_NUMBER_EVENT(0xFE11),
    MNG_STATE_CHANGED(0xFE12),
    TEXT(0xFE13),
    DOOR_HOLD_END(0xFE15),
    TEXT2(0xFE16),
    ALKO_DINGO_RAW_REPORT(0xFE17),
    ACCESS_ABORTED(0xFE18),
    WAITING_FOR_RULE_STAGE(0xFE19),
    LOCK_FAIL(0xFE1A),
    FACE_VERIFICATION_FAILED(0xFE1B),
    FACE_RECOGNIZED(0xFE1C),
    VOLTAGE_VALUE(0xFE1D),
    TEMPERATURE_WARNING(0xFE1E),
    TEMPERATURE_ALERT(0xFE1F),
    TEMPERATURE_FINE(0xFE20),
    FACE_MASK_VERIFICATION_FAILED(0xFE21),
    FACE_MASK_VERIFICATION_SUCCESS(0xFE22),
    TEMPERATURE_VERIFICATION_FAILED(0xFE23),
    AP_MODE_DENY(0xFE2D),
    ALARM_LINE_DENY(0xFE2C),
    ALARM_LINE_DELAY(0xFE2B),
    ALARM_LINE_STATUS(0xFE2A);

    /**
     * Codes are unique but not declared in ascending order, and gaps such as 0xFE14 and 0xFE24 to
     * 0xFE27 resolve to empty in fromBytes.
     */
    private final int hexType;

    EventType(int hex) {
        this.hexType = hex;
    }

    public static Optional<EventType> fromBytes(int hex) {
        return Arrays.stream(EventType.values())
                .filter(et -> et.hexType == hex)
                .findFirst();
    }

    public static Optional<EventType> byName(String name) {
        return Arrays.stream(EventType.values())
                .filter(et -> et.name().equalsIgnoreCase(name))
                .findFirst();
    }
}
