package com.dralevel.common.custom.fields.enums;

/**
 * Kind of objects a custom field belongs to
 */
public enum CustomFieldEntity {
    /**
     * Jackson reads and writes these by constant name by default, so renaming a constant changes
     * the JSON.
     */
    EMPLOYEES,
    VISITORS,
    VEHICLES,
    VISITOR_VEHICLES,
    DEPARTMENTS,
    POSITIONS,
    CARDS,
    GUEST_CARDS,
    GUESTBINDINGS,
    UNKNOWN
}
