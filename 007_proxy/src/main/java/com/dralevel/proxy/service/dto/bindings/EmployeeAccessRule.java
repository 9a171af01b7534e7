/*
 * Immutable pairing of a resolved Employee with an AccessRule. The constructor assigns both
 * without checks, so either may be null.
 */
package com.dralevel.proxy.service.dto.bindings;

import com.dralevel.proxy.service.dto.AccessRule;
import com.dralevel.proxy.service.dto.Employee;
import lombok.Data;

@Data
public class EmployeeAccessRule {
    private final Employee employee;
    private final AccessRule accessRule;

    public EmployeeAccessRule(Employee employee, AccessRule accessRule) {
        this.employee = employee;
        this.accessRule = accessRule;
    }
}
