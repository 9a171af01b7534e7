/*
 * Immutable pair of a grouping key and the number of employees in that group.
 */
package com.dralevel.proxy.service.dto;

import lombok.Data;

@Data
public class EmployeeCount {

    /**
     * Stands for "no data": the grouping key is null and the count is 0.
     */
    public static EmployeeCount empty() {
        return new EmployeeCount(null, 0L);
    }


    private final Object groupByField;
    private final Long employeeCount;

    public EmployeeCount(Object groupByField, Long employeeCount) {
        this.groupByField = groupByField;
        this.employeeCount = employeeCount;
    }

}
