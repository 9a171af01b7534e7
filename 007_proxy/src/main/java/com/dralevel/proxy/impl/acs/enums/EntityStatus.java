/*
 * A status with two values and no fields or behaviour beyond its constants.
 */
package com.dralevel.proxy.impl.acs.enums;

public enum EntityStatus {
    AVAILABLE, FIRED
}
