/*
 * Pass event kinds that supply routing key suffixes and message type names.
 */
package com.dralevel.proxy.impl.acs.broker.event.dto;

public enum EventType {
    PASS_DETECTED, PASS_DENY
}
