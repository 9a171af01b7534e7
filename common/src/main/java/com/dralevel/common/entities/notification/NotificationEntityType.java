package com.dralevel.common.entities.notification;

import java.util.Arrays;

import com.fasterxml.jackson.annotation.JsonCreator;

/**
 * Kind of objects a user notification is about; UNKNOWN stands for a kind this version does not know
 */
public enum NotificationEntityType {
    EMPLOYEES,
    VISITORS,
    CARDS,
    EVENTS,
    UNKNOWN;

    @JsonCreator
    public static NotificationEntityType fromString(String type) {
        // Names match case-insensitively after trimming. Null and unrecognized names give UNKNOWN
        // instead of failing deserialization.
        return Arrays.stream(values())
                .filter(value -> value.name().equalsIgnoreCase(type == null ? null : type.trim()))
                .findFirst()
                .orElse(UNKNOWN);
    }
}
