package com.dralevel.common.enums;

/**
 * BASIC - short-lived token to call the services with, REFRESH - token to get a new BASIC token with
 */
public enum AccessTokenType {
    BASIC,
    REFRESH
}
