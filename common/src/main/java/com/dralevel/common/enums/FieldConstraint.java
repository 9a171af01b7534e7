package com.dralevel.common.enums;

/**
 * Role of a field in its entity
 */
public enum FieldConstraint {
    NONE,
    PRIMARY_KEY
}
