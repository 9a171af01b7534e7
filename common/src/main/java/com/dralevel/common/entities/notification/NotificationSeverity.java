package com.dralevel.common.entities.notification;

/**
 * Importance of a user notification
 */
public enum NotificationSeverity {
    /**
     * Declared from least to most important.
     */
    INFO,
    WARNING,
    ERROR
}
