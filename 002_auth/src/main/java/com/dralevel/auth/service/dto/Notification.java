/*
 * Pairs an action label with any payload object, building the label once from an operation and an
 * entity name.
 */
package com.dralevel.auth.service.dto;

import com.dralevel.auth.enums.Operation;
import lombok.Getter;

@Getter
public class Notification {

    private static final String SEPARATOR = ":";
    private final String action;
    private final Object payload;

    public Notification(Operation op, String entity, Object payload) {
        // The operation's constant name and the upper-cased entity are joined by a colon, so
        // constant X with entity "role" gives "X:ROLE"; a null op or entity throws
        // NullPointerException.
        this.action = op.name() + SEPARATOR + entity.toUpperCase();
        this.payload = payload;
    }

    @Override
    public String toString() {
        return "Notification{" +
                "action='" + action + '\'' +
                ", payload=" + payload +
                '}';
    }
}
