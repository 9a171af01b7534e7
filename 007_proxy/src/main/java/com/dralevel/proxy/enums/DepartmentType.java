package com.dralevel.proxy.enums;

/**
 * Kind of the objects a department holds (column {@code EMP_TYPE} of a department row of {@code personal}).
 */
public enum DepartmentType {
    EMP,
    /**
     * GUEST and QR_CODE are the values GuestCardType maps its two types to.
     */
    GUEST,
    QR_CODE,
    AUTO_OFFICIAL,
    AUTO_PERSONAL
}
