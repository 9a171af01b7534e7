package com.dralevel.common.enums;

/**
 * Who a card is issued to: an employee, a guest or an official vehicle
 */
public enum CardHolderType {
    /**
     * Used by CardBinding.holderType to tell what holderId refers to.
     */
    EMP,
    GUEST,
    AUTO_OFFICIAL
}
