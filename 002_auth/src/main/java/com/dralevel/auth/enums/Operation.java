package com.dralevel.auth.enums;

import java.util.Arrays;

/**
 * Operation a websocket notification reports on an entity (the action types of the broker's update messages, or a
 * plain notification).
 */
public enum Operation {
    CREATE,
    UPDATE,
    DELETE,
    NOTIFICATION;

    /**
     * @param value - name of the operation in any case
     * @return the operation of this name
     * @throws IllegalArgumentException if there is no operation of this name
     */
    public static Operation fromString(String value) {
        // Case-insensitive: "create" and "Create" both give CREATE; null matches nothing and
        // throws as well.
        return Arrays.stream(values())
                .filter(operation -> operation.name().equalsIgnoreCase(value))
                .findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Unknown operation: " + value));
    }
}
