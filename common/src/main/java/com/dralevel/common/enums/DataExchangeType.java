package com.dralevel.common.enums;

import java.util.Arrays;
import java.util.Optional;

/**
 * Types of the messages of the data exchange between the services (message type of the broker messages)
 */
public enum DataExchangeType {
    DISCOVERY_REQUEST,
    DISCOVERY_RESPONSE;

    /**
     * @param type - message type, case-insensitive
     * @return the type, empty for an unknown or missing one
     */
    public static Optional<DataExchangeType> fromString(String type) {
        // Trimmed, case-insensitive match. Returns empty instead of throwing as valueOf would.
        return Optional.ofNullable(type)
                .flatMap(t -> Arrays.stream(values()).filter(v -> v.name().equalsIgnoreCase(t.trim())).findFirst());
    }
}
