package com.dralevel.proxy.impl.acs.enums;

/**
 * This enum class defines types of zones.
 */
public enum ZoneType {
    WORK, EVACUATION, UNDEFINED
}
