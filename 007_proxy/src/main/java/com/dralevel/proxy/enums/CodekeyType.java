package com.dralevel.proxy.enums;

/**
 * Kind of the code key of a row of {@code personal} (column {@code KEY_TYPE}).
 */
public enum CodekeyType {
    /**
     * The names stand for the KEY_TYPE values, so keep them unchanged.
     */
    CARD,
    PIN,
    QR,
    MOBILE_ID
}
