/*
 * Holds at most one of two shapes: a bare id binding or a resolved EmployeeAccessRule. The
 * constructor is private, so instances come only from the three static factories, and each factory
 * sets at most one field. Callers test the shape with isBinding or isEmployeeAccessRule, then read
 * it through the matching Optional getter. That getter is non-empty exactly when its test returns
 * true.
 */
package com.dralevel.proxy.service.dto.bindings;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.dralevel.proxy.service.dto.deserialization.EmployeeAccessRuleContainerDeserializer;

import java.util.Optional;

/**
 * Jackson reads this type only through the named custom deserializer, since the class has no
 * public constructor or setters it could use.
 */
@JsonDeserialize(using = EmployeeAccessRuleContainerDeserializer.class)
public class EmployeeAccessRuleContainer {
    private final EmployeeAccessRuleBinding binding;
    private final EmployeeAccessRule employeeAccessRule;

    private EmployeeAccessRuleContainer(EmployeeAccessRuleBinding binding, EmployeeAccessRule employeeAccessRule) {
        this.binding = binding;
        this.employeeAccessRule = employeeAccessRule;
    }

    public static EmployeeAccessRuleContainer binding(EmployeeAccessRuleBinding binding) {
        return new EmployeeAccessRuleContainer(binding, null);
    }

    public static EmployeeAccessRuleContainer employeeAccessRule(EmployeeAccessRule employeeAccessRule) {
        return new EmployeeAccessRuleContainer(null, employeeAccessRule);
    }

    /**
     * With both fields null, both is-methods return false and both getters return an empty
     * Optional.
     */
    public static EmployeeAccessRuleContainer empty() {
        return new EmployeeAccessRuleContainer(null, null);
    }

    public boolean isBinding() {
        return binding != null;
    }

    public Optional<EmployeeAccessRuleBinding> getBinding() {
        return Optional.ofNullable(binding);
    }

    public boolean isEmployeeAccessRule() {
        return employeeAccessRule != null;
    }

    public Optional<EmployeeAccessRule> getEmployeeAccessRule() {
        return Optional.ofNullable(employeeAccessRule);
    }
}
