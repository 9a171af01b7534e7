package com.dralevel.notification.enums;

/**
 * State of a user notification: new until the user reads it, deleted when the user removes it
 */
public enum UserNotificationState {
    /**
     * Reordering the constants changes their ordinal() and compareTo results.
     */
    NEW,
    READ,
    DELETED
}
