/*
 * Assigns access rules to employees from pairs of Employee and AccessRule DTOs, using only their
 * ids. It first checks that every employee exists and that every rule is NORMAL, AVAILABLE and at
 * level 1 to 4, and throws one ValidationException listing all the failures before anything is
 * changed. It then adds a new RuleBindingDO for each pair and rejects any employee left with more
 * than one available level-1 rule. Finally it saves the employees, writes user logs and publishes
 * a PersonalUpdatedEvent.
 */
package com.dralevel.proxy.impl.acs.service.bindings;

import com.dralevel.common.exception.ServiceException;
import com.dralevel.common.exception.ValidationException;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.proxy.enums.ErrorMessage;
import com.dralevel.proxy.impl.acs.enums.AccessRuleStatus;
import com.dralevel.proxy.impl.acs.enums.AccessRuleType;
import com.dralevel.proxy.impl.acs.enums.UserLogMessage;
import com.dralevel.proxy.impl.acs.model.entity.AccessRuleDO;
import com.dralevel.proxy.impl.acs.model.entity.EmployeeDO;
import com.dralevel.proxy.impl.acs.model.entity.RuleBindingDO;
import com.dralevel.proxy.impl.acs.model.repository.main.AccessRuleRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.EmployeeRepository;
import com.dralevel.proxy.impl.acs.service.UserLogService;
import com.dralevel.proxy.impl.acs.service.event.EventPublisher;
import com.dralevel.proxy.service.bindings.EmployeeAccessRuleService;
import com.dralevel.proxy.service.dto.AccessRule;
import com.dralevel.proxy.service.dto.Employee;
import com.dralevel.proxy.service.dto.bindings.EmployeeAccessRule;
import com.dralevel.proxy.service.dto.event.sync.PersonalUpdatedEvent;

import io.vavr.Tuple;
import io.vavr.Tuple2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class EmployeeAccessRuleServiceAcsImpl implements EmployeeAccessRuleService {

    private final EmployeeRepository employeeRepository;

    private final AccessRuleRepository accessRuleRepository;

    private final UserLogService userLogService;

    private final EventPublisher eventPublisher;

    public EmployeeAccessRuleServiceAcsImpl(EmployeeRepository employeeRepository,
                                            AccessRuleRepository accessRuleRepository,
                                            UserLogService userLogService,
                                            EventPublisher eventPublisher) {
        this.employeeRepository = employeeRepository;
        this.accessRuleRepository = accessRuleRepository;
        this.userLogService = userLogService;
        this.eventPublisher = eventPublisher;
    }

    @Override
    @Transactional(transactionManager = "mainTransactionManager", rollbackFor = ServiceException.class)
    public void assignAccessRules(List<EmployeeAccessRule> employeeAccessRules) throws ServiceException {
        final List<LocalizationMessage> errors = new ArrayList<>();

        // The ids are collected into a mutable HashSet because removeAll later reuses it to hold
        // only the missing ids.
        final Set<Long> employeeIds = employeeAccessRules.stream()
                .map(EmployeeAccessRule::getEmployee)
                .map(Employee::getId)
                .filter(Objects::nonNull)
                .collect(Collectors.toCollection(HashSet::new));
        final Map<Long, EmployeeDO> employees = employeeRepository.getAllWithRuleBindings(employeeIds).stream()
                .collect(Collectors.toMap(EmployeeDO::getId, Function.identity()));
        // After this step employeeIds holds only the requested ids for which no employee was
        // loaded.
        employeeIds.removeAll(employees.keySet());
        if (!employeeIds.isEmpty()) {
            errors.add(ErrorMessage.EMPLOYEE_IDS_NOT_FOUND.apply(employeeIds));
        }

        final Set<Long> accessRuleIds = employeeAccessRules.stream()
                .map(EmployeeAccessRule::getAccessRule)
                .map(AccessRule::getId)
                .filter(Objects::nonNull)
                .collect(Collectors.toCollection(HashSet::new));
        final Map<Long, AccessRuleDO> accessRules = accessRuleRepository
                .getAllByIdInAndTypeAndStatus(accessRuleIds, AccessRuleType.NORMAL, AccessRuleStatus.AVAILABLE)
                .stream()
                .filter(rule -> List.of(1, 2, 3, 4).contains(rule.getLevel()))
                .collect(Collectors.toMap(AccessRuleDO::getId, Function.identity()));
        // Rules that exist but are not NORMAL, are not AVAILABLE, or are outside levels 1 to 4
        // remain in accessRuleIds and are reported as not found.
        accessRuleIds.removeAll(accessRules.keySet());
        if (!accessRuleIds.isEmpty()) {
            errors.add(ErrorMessage.ACCESS_RULE_IDS_NOT_FOUND.apply(accessRuleIds));
        }

        // Both lookup errors are thrown together before any binding is created.
        if (!errors.isEmpty()) {
            throw new ValidationException(errors);
        }

        final Map<Long, Set<String>> employeeIdAssignedAccessRules = new HashMap<>();
        for (EmployeeAccessRule employeeAccessRule : employeeAccessRules) {
            final Employee employee = employeeAccessRule.getEmployee();
            final AccessRule accessRule = employeeAccessRule.getAccessRule();
            final EmployeeDO employeeDO = employees.get(employee.getId());
            final AccessRuleDO accessRuleDO = accessRules.get(accessRule.getId());

            final RuleBindingDO ruleBindingDO = new RuleBindingDO(employeeDO, accessRuleDO);
            // A name is recorded for logging only when addRuleBinding returns true, so a pair it
            // rejects leaves no log entry.
            if (employeeDO.addRuleBinding(ruleBindingDO)) {
                employeeIdAssignedAccessRules
                        .computeIfAbsent(employeeDO.getId(), id -> new HashSet<>())
                        .add(accessRuleDO.getName());
            }
        }

        // This runs after every pair has been added, so the count includes existing bindings. A
        // failure here stops the save, and the transaction's rollback rule applies.
        validateFirstLevelRules(employees.values());

        employeeRepository.saveAll(employees.values());

        log(employeeIdAssignedAccessRules);

        eventPublisher.publishEvent(new PersonalUpdatedEvent());
    }

    /**
     * Counts each employee's available level-1 rules across all of that employee's bindings and
     * collects an error for every employee with more than one. For example, two level-1 rules give
     * a count of 2 and an error. All such errors are thrown together.
     */
    private void validateFirstLevelRules(Collection<EmployeeDO> employees) throws ValidationException {
        List<LocalizationMessage> errors = new ArrayList<>();
        employees.forEach(employeeDO -> {
            final Set<RuleBindingDO> bindings = employeeDO.getRuleBindings();
            if (bindings.stream()
                    .map(RuleBindingDO::getAccessRuleDO)
                    .filter(rule -> rule.getStatus() == AccessRuleStatus.AVAILABLE)
                    .filter(rule -> rule.getLevel().equals(1))
                    .count() > 1) {
                errors.add(ErrorMessage.ACCESS_RULE_FIRST_LEVEL_RESTRICTION.apply(employeeDO.getId()));
            }
        });
        if (!errors.isEmpty()) {
            throw new ValidationException(errors);
        }
    }

    /**
     * Each employee gets one OBJECT_ASSIGNED_RULE message per assigned rule name, then
     * OBJECT_UPDATED. The list is built as an ArrayList so that this last message can be appended.
     */
    private void log(Map<Long, Set<String>> employeeIdAssignedAccessRules) {
        final List<Tuple2<Long, List<LocalizationMessage>>> userLogs = employeeIdAssignedAccessRules.entrySet().stream()
                .map(entry -> {
                    final List<LocalizationMessage> messages = entry.getValue().stream()
                            .map(UserLogMessage.OBJECT_ASSIGNED_RULE::apply)
                            .collect(Collectors.toCollection(ArrayList::new));
                    messages.add(UserLogMessage.OBJECT_UPDATED.apply());
                    return Tuple.of(entry.getKey(), messages);
                }).collect(Collectors.toList());
        userLogService.log(userLogs);
    }
}
