/*
 * Reads, adds and removes bindings between employees and access rules. getAccessRuleBindings reads
 * the binding table directly through jOOQ on a connection from the DataSource. It joins the
 * employee and rule tables so that only bindings to available employee records and to available
 * rules of certain power indexes and types come back, one page at a time. assignAccessRules and
 * unassignAccessRules share one shape: they group the input pairs by employee with
 * convertBindings, load the employees with their current bindings and the candidate rules through
 * the repositories, and collect every validation problem into one list. They throw a
 * ValidationException before saving, and otherwise save the employees, publish a
 * PersonalUpdatedEvent, write user log entries and send one websocket notice per input pair.
 */
package com.dralevel.proxy.impl.acs.service.bindings;

import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.PersonalEmpType.EMP;
import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.PersonalStatus.AVAILABLE;
import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Accessrules.ACCESSRULES;
import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Personal.PERSONAL;
import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Rulebindings.RULEBINDINGS;

import com.dralevel.common.broker.client.enums.ActionType;
import com.dralevel.common.broker.client.helpers.WebSocketSender;
import com.dralevel.common.exception.ValidationException;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.proxy.enums.ErrorMessage;
import com.dralevel.proxy.impl.acs.enums.AccessRuleStatus;
import com.dralevel.proxy.impl.acs.enums.AccessRuleType;
import com.dralevel.proxy.impl.acs.enums.UserLogMessage;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.AccessrulesRuletype;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.AccessrulesStatus;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.PersonalType;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Accessrules;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Personal;
import com.dralevel.proxy.impl.acs.model.entity.AccessRuleDO;
import com.dralevel.proxy.impl.acs.model.entity.EmployeeDO;
import com.dralevel.proxy.impl.acs.model.entity.RuleBindingDO;
import com.dralevel.proxy.impl.acs.model.repository.main.AccessRuleRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.EmployeeRepository;
import com.dralevel.proxy.impl.acs.service.UserLogService;
import com.dralevel.proxy.impl.acs.service.event.EventPublisher;
import com.dralevel.proxy.service.bindings.EmployeeAccessRuleBindingService;
import com.dralevel.proxy.service.dto.bindings.EmployeeAccessRuleBinding;
import com.dralevel.proxy.service.dto.event.sync.PersonalUpdatedEvent;
import com.dralevel.proxy.util.JooqUtils;

import io.vavr.Tuple;
import io.vavr.Tuple2;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.sql.DataSource;

import org.jooq.Condition;
import org.jooq.DSLContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class EmployeeAccessRuleBindingServiceAcsImpl implements EmployeeAccessRuleBindingService {

    private static final Logger LOGGER = LoggerFactory.getLogger(EmployeeAccessRuleBindingServiceAcsImpl.class);

    private final EmployeeRepository employeeRepository;

    private final AccessRuleRepository accessRuleRepository;

    private final DataSource dataSource;

    private final EventPublisher eventPublisher;

    private final UserLogService userLogService;

    private final WebSocketSender webSocketSender;


    public EmployeeAccessRuleBindingServiceAcsImpl(EmployeeRepository employeeRepository,
                                                   AccessRuleRepository accessRuleRepository,
                                                   DataSource dataSource,
                                                   EventPublisher eventPublisher,
                                                   UserLogService userLogService,
                                                   WebSocketSender webSocketSender) {
        this.employeeRepository = employeeRepository;
        this.accessRuleRepository = accessRuleRepository;
        this.dataSource = dataSource;
        this.eventPublisher = eventPublisher;
        this.userLogService = userLogService;
        this.webSocketSender = webSocketSender;
    }

    /**
     * A null or empty id set adds no filter, so with both sets empty every qualifying binding is
     * returned, subject to paging. A null limit becomes 50 and a null offset becomes 0. Only
     * SQLException is caught, and in that case the method returns an empty list instead of
     * failing.
     */
    @Override
    public List<EmployeeAccessRuleBinding> getAccessRuleBindings(Set<Long> employeeIds,
                                                                 Set<Long> accessRuleIds,
                                                                 Integer limit,
                                                                 Integer offset) {
        // The stream is fully collected inside the try block, so the connection is still open
        // while the rows are read; try-with-resources closes it afterwards.
        try (Connection connection = dataSource.getConnection()) {
            final DSLContext dslContext = JooqUtils.dsl(connection);

            final List<Condition> conditions = new ArrayList<>();
            if (employeeIds != null && !employeeIds.isEmpty()) {
                conditions.add(RULEBINDINGS.PERSONAL_ID.in(employeeIds));
            }
            if (accessRuleIds != null && !accessRuleIds.isEmpty()) {
                conditions.add(RULEBINDINGS.RULE_ID.in(accessRuleIds));
            }

            // The inner joins act as filters: a binding is dropped when its employee row is not an
            // available EMP record, or when its rule is unavailable, has a POWERIDX other than 12
            // to 15, or has a rule type other than NORMAL or MNGSTATE.
            return dslContext.select(RULEBINDINGS.PERSONAL_ID, RULEBINDINGS.RULE_ID)
                    .from(RULEBINDINGS)
                    .join(Personal.PERSONAL).on(
                            PERSONAL.ID.eq(RULEBINDINGS.PERSONAL_ID),
                            PERSONAL.TYPE.eq(PersonalType.EMP),
                            PERSONAL.EMP_TYPE.eq(EMP),
                            PERSONAL.STATUS.eq(AVAILABLE))
                    .join(Accessrules.ACCESSRULES).on(
                            ACCESSRULES.ID.eq(RULEBINDINGS.RULE_ID),
                            ACCESSRULES.STATUS.eq(AccessrulesStatus.AVAILABLE),
                            ACCESSRULES.POWERIDX.in(12, 13, 14, 15),
                            ACCESSRULES.RULETYPE.in(AccessrulesRuletype.NORMAL, AccessrulesRuletype.MNGSTATE))
                    .where(conditions)
                    .limit(Optional.ofNullable(limit).orElse(50))
                    .offset(Optional.ofNullable(offset).orElse(0))
                    .stream()
                    .map(record -> new EmployeeAccessRuleBinding(
                            record.get(RULEBINDINGS.PERSONAL_ID).longValue(),
                            record.get(RULEBINDINGS.RULE_ID).longValue()
                    )).collect(Collectors.toList());
        } catch (SQLException e) {
            LOGGER.error("Error extracting employees-access rules bindings", e);
            return Collections.emptyList();
        }
    }

    /**
     * Runs in the main transaction and rolls back on ValidationException. Unknown employees,
     * unknown rules and first-level conflicts are all reported together in one exception.
     */
    @Override
    @Transactional(transactionManager = "mainTransactionManager", rollbackFor = ValidationException.class)
    public void assignAccessRules(List<EmployeeAccessRuleBinding> ruleBindings) throws ValidationException {
        // For example, the pairs (5,10), (5,11), (6,10) and (6,10) become {5:[10,11], 6:[10]};
        // duplicate pairs collapse into one entry.
        final Map<Long, Set<Long>> bindings = convertBindings(ruleBindings);
        final List<LocalizationMessage> exceptionMessages = new ArrayList<>();
        // Employees are loaded with their existing bindings so that addRule can see rules that are
        // already bound and the first-level check counts the whole set.
        final List<EmployeeDO> employees = employeeRepository.getAllWithRuleBindings(bindings.keySet());
        final Set<Long> unknownEmployees = new HashSet<>(bindings.keySet());
        unknownEmployees.removeAll(employees.stream().map(EmployeeDO::getId).collect(Collectors.toSet()));
        if (!unknownEmployees.isEmpty()) {
            exceptionMessages.add(ErrorMessage.EMPLOYEE_IDS_NOT_FOUND.apply(unknownEmployees));
        }

        final Set<Long> accessRuleIds = bindings.values().stream().flatMap(Collection::stream).collect(Collectors.toSet());
        // A rule counts as found only if it is NORMAL, AVAILABLE and at level 1 to 4. An id that
        // exists but fails any of these checks is reported as not found.
        final Map<Long, AccessRuleDO> accessRules =
                accessRuleRepository.getAllByIdInAndTypeAndStatus(accessRuleIds, AccessRuleType.NORMAL, AccessRuleStatus.AVAILABLE)
                        .stream()
                        .filter(rule -> List.of(1, 2, 3, 4).contains(rule.getLevel()))
                        .collect(Collectors.toMap(AccessRuleDO::getId, Function.identity()));
        final Set<Long> unknownRules = new HashSet<>(accessRuleIds);
        unknownRules.removeAll(accessRules.keySet());
        if (!unknownRules.isEmpty()) {
            exceptionMessages.add(ErrorMessage.ACCESS_RULE_IDS_NOT_FOUND.apply(unknownRules));
        }

        final Map<Long, Set<String>> employeeIdAssignedAccessRules = new HashMap<>();
        employees.forEach(employee -> {
            // Ids of rules that were not found map to null and are skipped here. Valid pairs are
            // still applied in memory, so the first-level check below sees them even when other
            // errors were already collected.
            bindings.get(employee.getId()).stream()
                    .map(accessRules::get)
                    .filter(Objects::nonNull)
                    .forEach(rule -> {
                        // A rule name is recorded for logging only when addRule returns true.
                        if (employee.addRule(rule)) {
                            employeeIdAssignedAccessRules.computeIfAbsent(employee.getId(), id -> new HashSet<>()).add(rule.getName());
                        }
                    });
            // The count covers existing and newly added bindings. For example, an employee already
            // bound to level-1 rule 10 who is now given level-1 rule 20 has a count of 2, so an
            // error is raised for that employee.
            if (employee.getRuleBindings().stream()
                    .map(RuleBindingDO::getAccessRuleDO)
                    .filter(rule -> rule.getStatus() == AccessRuleStatus.AVAILABLE)
                    .filter(rule -> rule.getLevel().equals(1))
                    .count() > 1) {
                exceptionMessages.add(ErrorMessage.ACCESS_RULE_FIRST_LEVEL_RESTRICTION.apply(employee.getId()));
            }
        });
        // Throwing here comes before saveAll, so none of the in-memory changes are persisted.
        if (!exceptionMessages.isEmpty()) {
            throw new ValidationException(exceptionMessages);
        }

        employeeRepository.saveAll(employees);

        eventPublisher.publishEvent(new PersonalUpdatedEvent());

        // Each employee gets one OBJECT_ASSIGNED_RULE message per newly added rule name, followed
        // by a single OBJECT_UPDATED message. Employees with nothing newly added get no log entry.
        final List<Tuple2<Long, List<LocalizationMessage>>> userLogs = employeeIdAssignedAccessRules.entrySet().stream()
                .map(entry -> {
                    final List<LocalizationMessage> messages = entry.getValue().stream()
                            .map(UserLogMessage.OBJECT_ASSIGNED_RULE::apply)
                            .collect(Collectors.toList());
                    messages.add(UserLogMessage.OBJECT_UPDATED.apply());
                    return Tuple.of(entry.getKey(), messages);
                }).collect(Collectors.toList());
        userLogService.log(userLogs);

        // One CREATE notice is sent for every input pair, including duplicates and pairs that were
        // already bound.
        ruleBindings.forEach(rb ->
                webSocketSender.notifyAll(rb, ActionType.CREATE, EmployeeAccessRuleBinding.class.getSimpleName())
        );
    }

    /**
     * Runs in the main transaction and rolls back on ValidationException. An employee whose
     * request contains any rule that cannot be removed has none of that request's rules removed.
     */
    @Override
    @Transactional(transactionManager = "mainTransactionManager", rollbackFor = ValidationException.class)
    public void unassignAccessRules(List<EmployeeAccessRuleBinding> ruleBindings) throws ValidationException {
        final Map<Long, Set<Long>> bindings = convertBindings(ruleBindings);
        final List<LocalizationMessage> exceptionMessages = new ArrayList<>();
        final List<EmployeeDO> employees = employeeRepository.getAllWithRuleBindings(bindings.keySet());
        final Set<Long> unknownEmployees = new HashSet<>(bindings.keySet());
        unknownEmployees.removeAll(employees.stream().map(EmployeeDO::getId).collect(Collectors.toSet()));
        if (!unknownEmployees.isEmpty()) {
            exceptionMessages.add(ErrorMessage.EMPLOYEE_IDS_NOT_FOUND.apply(unknownEmployees));
        }

        // Rules outside NORMAL, AVAILABLE and level 1 to 4 are left out of this map. A requested
        // id that is missing from it is therefore reported as an error in the per-employee check
        // below.
        final Map<Long, AccessRuleDO> accessRules =
                accessRuleRepository.getAllByIdInAndTypeAndStatus(bindings.values().stream().flatMap(Collection::stream).collect(Collectors.toSet()), AccessRuleType.NORMAL, AccessRuleStatus.AVAILABLE)
                        .stream()
                        .filter(rule -> List.of(1, 2, 3, 4).contains(rule.getLevel()))
                        .collect(Collectors.toMap(AccessRuleDO::getId, Function.identity()));

        final Map<Long, Set<String>> employeeIdUnassignedAccessRules = new HashMap<>();
        employees.forEach(employee -> {
            final Set<RuleBindingDO> ruleBindingDOs = employee.getRuleBindings();
            // Removable ids are those currently bound to the employee, available, at level 1 to 4,
            // and present in accessRules. For example, if employee 5 is bound to rules 10 and 11
            // and the request removes 10 and 12, then 12 is left over, an error is added for
            // employee 5, and rule 10 stays bound.
            final Set<Long> unknownRules = new HashSet<>(bindings.get(employee.getId()));
            unknownRules.removeAll(ruleBindingDOs.stream()
                    .map(RuleBindingDO::getAccessRuleDO)
                    .filter(rule -> rule.getStatus() == AccessRuleStatus.AVAILABLE)
                    .filter(rule -> List.of(1, 2, 3, 4).contains(rule.getLevel()))
                    .map(AccessRuleDO::getId)
                    .filter(accessRules::containsKey)
                    .collect(Collectors.toSet()));
            if (!unknownRules.isEmpty()) {
                exceptionMessages.add(ErrorMessage.ACCESS_RULE_UNKNOWN_RULES_FOR_REMOVING.apply(employee.getId(), unknownRules));
            } else {
                // Every requested id passed the check above, so accessRules::get returns a rule
                // here for each one.
                bindings.get(employee.getId()).stream()
                        .map(accessRules::get)
                        .forEach(rule -> {
                            employee.removeRule(rule);
                            employeeIdUnassignedAccessRules.computeIfAbsent(employee.getId(), id -> new HashSet<>()).add(rule.getName());
                        });
            }
        });
        if (!exceptionMessages.isEmpty()) {
            throw new ValidationException(exceptionMessages);
        }

        employeeRepository.saveAll(employees);

        eventPublisher.publishEvent(new PersonalUpdatedEvent());

        final List<Tuple2<Long, List<LocalizationMessage>>> userLogs = employeeIdUnassignedAccessRules.entrySet().stream()
                .map(entry -> {
                    final List<LocalizationMessage> messages = entry.getValue().stream()
                            .map(UserLogMessage.OBJECT_UNASSIGNED_RULE::apply)
                            .collect(Collectors.toList());
                    messages.add(UserLogMessage.OBJECT_UPDATED.apply());
                    return Tuple.of(entry.getKey(), messages);
                }).collect(Collectors.toList());
        userLogService.log(userLogs);

        // One DELETE notice is sent for every input pair, duplicates included.
        ruleBindings.forEach(rb ->
                webSocketSender.notifyAll(rb, ActionType.DELETE, EmployeeAccessRuleBinding.class.getSimpleName())
        );
    }

    /**
     * Groups the rule ids by employee id into sets, so an employee listed many times becomes one
     * key and repeated rule ids collapse into one. An empty list gives an empty map.
     */
    private Map<Long, Set<Long>> convertBindings(List<EmployeeAccessRuleBinding> bindings) {
        return bindings.stream()
                .collect(Collectors.groupingBy(
                        EmployeeAccessRuleBinding::getEmployeeId,
                        Collectors.mapping(EmployeeAccessRuleBinding::getAccessRuleId, Collectors.toSet())
                ));
    }
}
