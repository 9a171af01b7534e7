package com.dralevel.proxy.impl.acs.enums;

/**
 * Direction of movement through a reader at the access point.
 */
public enum Direction {
    /** In / inside */
    IN,
    /** Out / outside */
    OUT,
    /** Unknown direction */
    UNKNOWN
}
