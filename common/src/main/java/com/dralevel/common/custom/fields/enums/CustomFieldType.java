package com.dralevel.common.custom.fields.enums;

/**
 * Type of the values of a custom field
 */
public enum CustomFieldType {
    STRING,
    LONG,
    DOUBLE,
    BOOLEAN,
    DATE,
    DATETIME,
    TIME,
    /**
     * The permitted values of a LIST field are kept in CustomField.values.
     */
    LIST
}
