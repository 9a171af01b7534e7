package com.dralevel.common.enums;

/**
 * Type of a field of an entity a data provider offers
 */
public enum FieldType {
    STRING,
    INTEGER,
    LONG,
    FLOAT,
    BOOLEAN,
    DATE,
    DATETIME,
    TIME,
    ENUM,
    JSON
}
