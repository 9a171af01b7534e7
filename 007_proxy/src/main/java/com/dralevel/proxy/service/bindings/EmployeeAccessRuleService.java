/*
 * Assigns a list of EmployeeAccessRule items and declares ServiceException; it offers no read or
 * unassign method.
 */
package com.dralevel.proxy.service.bindings;

import com.dralevel.common.exception.ServiceException;
import com.dralevel.proxy.service.dto.bindings.EmployeeAccessRule;

import java.util.List;

public interface EmployeeAccessRuleService {
    void assignAccessRules(List<EmployeeAccessRule> accessRuleBindings) throws ServiceException;
}
