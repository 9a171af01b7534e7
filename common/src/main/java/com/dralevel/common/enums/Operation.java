package com.dralevel.common.enums;

/**
 * Comparison of a field with a value in a filter
 */
public enum Operation {
    EQ,
    NEQ,
    GT,
    LT,
    GTE,
    LTE,
    IN,
    /**
     * Takes no value; a condition sent without one gets a JSON null constant.
     */
    IS_NULL,
    IS_NOT_NULL
}
