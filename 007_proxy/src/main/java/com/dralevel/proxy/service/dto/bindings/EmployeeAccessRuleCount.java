/*
 * Immutable employee id with a count of access rules. Lombok @Value supplies the all-args
 * constructor, getters, equals and hashCode.
 */
package com.dralevel.proxy.service.dto.bindings;

import lombok.Value;

@Value
public class EmployeeAccessRuleCount {
    Long employeeId;
    Long accessRuleCount;
}
