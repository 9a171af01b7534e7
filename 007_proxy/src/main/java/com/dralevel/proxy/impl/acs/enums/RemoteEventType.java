package com.dralevel.proxy.impl.acs.enums;

/**
 * This enum defines types of remote events.
 */
public enum RemoteEventType {
    REMOTE_EVENT_PASS_DETECTED
}
