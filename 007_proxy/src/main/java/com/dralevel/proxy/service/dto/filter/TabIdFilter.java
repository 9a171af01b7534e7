package com.dralevel.proxy.service.dto.filter;

import lombok.Data;

/**
 * Condition on the personnel number (tab id) of an employee.
 */
@Data
public class TabIdFilter {

    private final Operation operation;
    private final String value;

    public enum Operation {
        EQ,
        STARTS_WITH
    }

}
