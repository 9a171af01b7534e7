package com.dralevel.notification.enums;

import java.util.Arrays;

/**
 * Types of the broker requests the service handles ({@code type} of a request sent with routing key
 * {@code notification.send}); UNKNOWN stands for any other type.
 */
public enum EventType {
    NOTIFICATION,
    UNKNOWN;

    /**
     * The name is trimmed and compared without case, e.g. " notification " gives NOTIFICATION.
     * Null or any other name gives UNKNOWN, never null.
     */
    public static EventType fromString(String type) {
        return Arrays.stream(values())
                .filter(value -> value.name().equalsIgnoreCase(type == null ? null : type.trim()))
                .findFirst()
                .orElse(UNKNOWN);
    }
}
