/*
 * Reads employee access rule bindings by an id set and an access rule id set, with offset and
 * limit. It assigns or unassigns bindings in lists and reports problems as ValidationException.
 */
package com.dralevel.proxy.service.bindings;

import com.dralevel.common.exception.ValidationException;
import com.dralevel.proxy.service.dto.bindings.EmployeeAccessRuleBinding;

import java.util.List;
import java.util.Set;

public interface EmployeeAccessRuleBindingService {
    List<EmployeeAccessRuleBinding> getAccessRuleBindings(Set<Long> ids, Set<Long> accessRuleIds, Integer offset, Integer limit);

    void assignAccessRules(List<EmployeeAccessRuleBinding> bindings) throws ValidationException;

    void unassignAccessRules(List<EmployeeAccessRuleBinding> bindings) throws ValidationException;
}
