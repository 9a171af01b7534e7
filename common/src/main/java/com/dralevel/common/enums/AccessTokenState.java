/*
 * Lifecycle states of an access token: active, expired or revoked.
 */
package com.dralevel.common.enums;

public enum AccessTokenState {
    ACTIVE,
    EXPIRED,
    REVOKED
}
