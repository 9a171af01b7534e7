/*
 * Reads and changes the links between access rules and access points. Bindings are read through a
 * filter and are assigned or unassigned in lists, and those changes may raise ValidationException.
 */
package com.dralevel.proxy.service.bindings;

import com.dralevel.common.exception.ValidationException;
import com.dralevel.proxy.service.dto.bindings.AccessRuleAccessPointBinding;
import com.dralevel.proxy.service.dto.filter.AccessRuleAccessPointBindingFilter;

import java.util.List;

public interface AccessRulesAccessPointsBindingsService {
    List<AccessRuleAccessPointBinding> getBindings(AccessRuleAccessPointBindingFilter filter);

    void assignAccessPoints(List<AccessRuleAccessPointBinding> bindings) throws ValidationException;

    void unassignAccessPoints(List<AccessRuleAccessPointBinding> binding) throws ValidationException;
}
