/*
 * Adds or removes one access rule on a batch of employees. Ids are deduplicated, and the employees
 * are loaded with their rule bindings and filtered by the caller's predicate. Any id left without
 * a match fails the whole call before anything is saved. Each matched employee is saved only if
 * its rules changed, and gets a result whose actionOccurred flag says so; block and unblock differ
 * only in calling addRule or removeRule.
 */
package com.dralevel.proxy.impl.acs.service;

import com.dralevel.common.exception.ObjectNotFoundException;
import com.dralevel.proxy.enums.ErrorMessage;
import com.dralevel.proxy.impl.acs.model.entity.AccessRuleDO;
import com.dralevel.proxy.impl.acs.model.entity.EmployeeDO;
import com.dralevel.proxy.impl.acs.model.repository.main.EmployeeRepository;
import com.dralevel.proxy.service.dto.AccessControlActionBulkResult;
import com.dralevel.proxy.service.dto.AccessControlActionSingleResult;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class EmployeeBlocker {

    private final EmployeeRepository employeeRepository;

    public EmployeeBlocker(EmployeeRepository employeeRepository) {
        this.employeeRepository = employeeRepository;
    }

    @Transactional(transactionManager = "mainTransactionManager")
    public AccessControlActionBulkResult block(Collection<Long> ids, Predicate<EmployeeDO> predicate, AccessRuleDO rule)
            throws ObjectNotFoundException {
        // Deduplicating keeps repeated ids from failing the size check below; [5, 5, 7] becomes
        // {5, 7}.
        Set<Long> uniqueIds = new HashSet<>(ids);

        // Collectors.toMap throws IllegalStateException if the repository returns the same id
        // twice.
        Map<Long, EmployeeDO> employees = this.employeeRepository.getAllWithRuleBindings(uniqueIds).stream()
                .filter(predicate)
                .collect(Collectors.toMap(EmployeeDO::getId, Function.identity()));

        // Employees rejected by the predicate count as missing: for ids {1, 2, 3} where 2 fails,
        // the map holds {1, 3} and the exception names {2}.
        if (employees.size() < uniqueIds.size()) {
            // Only the local copy is trimmed, which leaves just the missing ids for the error
            // message.
            uniqueIds.removeAll(employees.keySet());
            throw new ObjectNotFoundException(ErrorMessage.EMPLOYEE_BULK_NOT_FOUND.apply(uniqueIds));
        }

        AccessControlActionBulkResult result = new AccessControlActionBulkResult();

        // Results follow the map's iteration order, not the order of the incoming ids.
        employees.values().forEach(employee -> {
            // The boolean returned by addRule decides whether the employee is written; an
            // unchanged employee is not saved.
            boolean added = employee.addRule(rule);
            if (added) {
                this.employeeRepository.save(employee);
                result.addResult(AccessControlActionSingleResult.of(employee.getId(), true));
            } else {
                // An unchanged employee still gets a result, flagged false, so callers see one
                // entry per matched employee.
                result.addResult(AccessControlActionSingleResult.of(employee.getId(), false));
            }
        });

        return result;
    }

    @Transactional(transactionManager = "mainTransactionManager")
    public AccessControlActionBulkResult unblock(Collection<Long> ids, Predicate<EmployeeDO> predicate, AccessRuleDO rule)
            throws ObjectNotFoundException {
        Set<Long> uniqueIds = new HashSet<>(ids);

        Map<Long, EmployeeDO> employees = this.employeeRepository.getAllWithRuleBindings(uniqueIds).stream()
                .filter(predicate)
                .collect(Collectors.toMap(EmployeeDO::getId, Function.identity()));

        // Same all-or-nothing lookup as block: a missing or filtered-out id throws before any rule
        // is removed.
        if (employees.size() < uniqueIds.size()) {
            uniqueIds.removeAll(employees.keySet());
            throw new ObjectNotFoundException(ErrorMessage.EMPLOYEE_BULK_NOT_FOUND.apply(uniqueIds));
        }

        AccessControlActionBulkResult result = new AccessControlActionBulkResult();

        employees.values().forEach(employee -> {
            boolean removed = employee.removeRule(rule);
            if (removed) {
                this.employeeRepository.save(employee);
                result.addResult(AccessControlActionSingleResult.of(employee.getId(), true));
            } else {
                result.addResult(AccessControlActionSingleResult.of(employee.getId(), false));
            }
        });

        return result;
    }
}
