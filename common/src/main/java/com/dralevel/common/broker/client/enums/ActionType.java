package com.dralevel.common.broker.client.enums;

import java.util.Arrays;
import java.util.Optional;

/**
 * What happened to the entity carried by an update or a websocket notification.
 */
public enum ActionType {
    CREATE,
    UPDATE,
    DELETE,
    NOTIFICATION;

    /**
     * @param value name of an action, in any case
     * @return the action of that name, empty when there is none
     */
    public static Optional<ActionType> from(String value) {
        // Case-insensitive match on the constant name. A null or unknown value gives an empty
        // result, not an exception.
        return Arrays.stream(values())
                .filter(actionType -> actionType.name().equalsIgnoreCase(value))
                .findFirst();
    }
}
