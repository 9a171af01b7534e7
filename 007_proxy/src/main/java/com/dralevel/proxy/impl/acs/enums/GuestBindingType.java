/*
 * Two binding kinds with no fields or behaviour beyond the constants themselves.
 */
package com.dralevel.proxy.impl.acs.enums;

public enum GuestBindingType {
    NORMAL, EMP
}
