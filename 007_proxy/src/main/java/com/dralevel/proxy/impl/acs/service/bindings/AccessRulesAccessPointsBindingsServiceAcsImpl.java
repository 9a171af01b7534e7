/*
 * Manages the bindings between access rules and access points. getBindings reads the binding table
 * with jOOQ and returns id pairs, optionally filtered and paged. assignAccessPoints and
 * unassignAccessPoints follow one pattern: group the requested pairs by rule, load rules and
 * access points through JPA, and collect every validation problem so they are thrown together.
 * Only after that do they change each rule's access point collection, save the rules, write user
 * log entries and send one websocket notification per requested pair. A rule counts as known only
 * if it is available and at level 1 to 4, and level 1 rules are then rejected.
 */
package com.dralevel.proxy.impl.acs.service.bindings;

import com.dralevel.common.broker.client.enums.ActionType;
import com.dralevel.common.broker.client.helpers.WebSocketSender;
import com.dralevel.common.exception.ValidationException;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.proxy.impl.acs.enums.AccessRuleStatus;
import com.dralevel.proxy.impl.acs.model.entity.AccessPointDO;
import com.dralevel.proxy.impl.acs.model.entity.AccessRuleDO;
import com.dralevel.proxy.impl.acs.model.entity.AccessRuleDO_;
import com.dralevel.proxy.impl.acs.model.repository.main.AccessPointRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.AccessRuleRepository;
import com.dralevel.proxy.impl.acs.service.UserLogService;
import com.dralevel.proxy.service.bindings.AccessRulesAccessPointsBindingsService;
import com.dralevel.proxy.service.dto.bindings.AccessRuleAccessPointBinding;
import com.dralevel.proxy.service.dto.filter.AccessRuleAccessPointBindingFilter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.persistence.criteria.CriteriaBuilder;

import lombok.RequiredArgsConstructor;

import org.jooq.Condition;
import org.jooq.DSLContext;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import static com.dralevel.proxy.enums.ErrorMessage.ACCESS_POINT_ASSIGN_TO_RULE_LEVEL_1;
import static com.dralevel.proxy.enums.ErrorMessage.ACCESS_POINT_IDS_NOT_FOUND;
import static com.dralevel.proxy.enums.ErrorMessage.ACCESS_POINT_UNASSIGN_FROM_RULE_LEVEL_1;
import static com.dralevel.proxy.enums.ErrorMessage.ACCESS_RULE_IDS_NOT_FOUND;
import static com.dralevel.proxy.impl.acs.enums.UserLogMessage.ACCESS_POINT_ASSIGNED_TO_ACCESS_RULE;
import static com.dralevel.proxy.impl.acs.enums.UserLogMessage.ACCESS_POINT_UNASSIGNED_FROM_ACCESS_RULE;
import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Tables.ACCESSRULES;
import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Tables.DEVRULEBINDINGS;
import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.AccessrulesRuletype.MNGSTATE;
import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.AccessrulesRuletype.NORMAL;
import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.AccessrulesStatus.AVAILABLE;
import static java.util.function.Function.identity;
import static java.util.function.Predicate.not;
import static java.util.stream.Collectors.mapping;
import static java.util.stream.Collectors.toMap;
import static java.util.stream.Collectors.toSet;

@Service
@RequiredArgsConstructor
public class AccessRulesAccessPointsBindingsServiceAcsImpl implements AccessRulesAccessPointsBindingsService {

    private final DSLContext dslContext;
    private final AccessRuleRepository accessRuleRepository;
    private final AccessPointRepository accessPointRepository;
    private final UserLogService userLogService;
    private final WebSocketSender webSocketSender;

    @Override
    @Transactional(transactionManager = "mainTransactionManager", readOnly = true)
    public List<AccessRuleAccessPointBinding> getBindings(AccessRuleAccessPointBindingFilter filter) {

        // A null or empty id list in the filter adds no condition. When both are absent, the where
        // clause gets an empty list and every binding that passes the join is returned.
        final var conditions = new ArrayList<Condition>(2);
        Optional.ofNullable(filter.getAccessRuleIds())
                .filter(not(Collection::isEmpty))
                .ifPresent(accessRuleIds -> conditions.add(DEVRULEBINDINGS.RULE_ID.in(accessRuleIds)));
        Optional.ofNullable(filter.getAccessPointIds())
                .filter(not(Collection::isEmpty))
                .ifPresent(accessPointIds -> conditions.add(DEVRULEBINDINGS.DEV_ID.in(accessPointIds)));

        // The join keeps only bindings of available rules whose POWERIDX and RULETYPE are in the
        // listed sets, so other rules' bindings never appear whatever the filter says. Ordering by
        // both ids keeps paging deterministic.
        final var query = dslContext.select(DEVRULEBINDINGS.RULE_ID, DEVRULEBINDINGS.DEV_ID)
                .from(DEVRULEBINDINGS)
                .join(ACCESSRULES)
                .on(DEVRULEBINDINGS.RULE_ID.eq(ACCESSRULES.ID),
                        ACCESSRULES.STATUS.eq(AVAILABLE),
                        ACCESSRULES.POWERIDX.in(12, 13, 14, 15),
                        ACCESSRULES.RULETYPE.in(NORMAL, MNGSTATE))
                .where(conditions)
                .orderBy(DEVRULEBINDINGS.RULE_ID, DEVRULEBINDINGS.DEV_ID);

        final Pageable pageable = filter.getPageable();
        // An unpaged Pageable returns all rows, while a paged one becomes limit and offset.
        // try-with-resources closes the jOOQ stream once the list is built.
        try (final var stream = pageable.isPaged()
                ? query.limit(pageable.getPageSize()).offset(pageable.getOffset()).stream()
                : query.stream()) {
            return stream.map(record -> new AccessRuleAccessPointBinding(
                                    record.get(DEVRULEBINDINGS.RULE_ID).longValue(),
                                    record.get(DEVRULEBINDINGS.DEV_ID).longValue()
                            )
                    )
                    .collect(Collectors.toList());
        }
    }

    /**
     * rollbackFor makes a thrown ValidationException roll this transaction back.
     */
    @Override
    @Transactional(transactionManager = "mainTransactionManager", rollbackFor = ValidationException.class)
    public void assignAccessPoints(
            List<AccessRuleAccessPointBinding> bindings
    ) throws ValidationException {

        // Example: pairs (5,10), (5,11), (7,10) become {5: {10, 11}, 7: {10}}.
        final Map<Long, java.util.Set<Long>> accessPointsPerRule = groupByAccessRule(bindings);

        // validate
        final var errors = new ArrayList<LocalizationMessage>();

        // fetchAccessRules returns only available rules at levels 1 to 4. A rule id that exists
        // but fails these filters is therefore reported below as not found.
        final Map<Long, AccessRuleDO> accessRules = fetchAccessRules(accessPointsPerRule).stream()
                .collect(toMap(AccessRuleDO::getId, identity()));

        // This takes the set difference of requested and loaded rule ids: requested {5, 7, 9} with
        // loaded {5, 7} reports {9}.
        final var unknownRules = new HashSet<>(accessPointsPerRule.keySet());
        unknownRules.removeAll(accessRules.keySet());
        if (!unknownRules.isEmpty()) {
            errors.add(ACCESS_RULE_IDS_NOT_FOUND.apply(unknownRules));
        }

        // Level 1 rules pass the lookup but are rejected here. The whole request gets one error,
        // however many such rules it contains.
        if (accessRules.values().stream()
                .map(AccessRuleDO::getLevel)
                .anyMatch(level -> level == 1)) {
            errors.add(ACCESS_POINT_ASSIGN_TO_RULE_LEVEL_1.apply());
        }

        final var accessPointIds = accessPointsPerRule.values().stream()
                .flatMap(java.util.Set::stream)
                .collect(Collectors.toSet());
        // Access point ids are the union over all rules, so each one is loaded once even when
        // several rules request it.
        final Map<Long, AccessPointDO> accessPoints = accessPointRepository.findAllById(accessPointIds).stream()
                .collect(toMap(AccessPointDO::getId, identity()));

        final var unknownAccessPoints = new HashSet<>(accessPointIds);
        unknownAccessPoints.removeAll(accessPoints.keySet());
        if (!unknownAccessPoints.isEmpty()) {
            errors.add(ACCESS_POINT_IDS_NOT_FOUND.apply(unknownAccessPoints));
        }

        // Errors are gathered up to this point so that one exception reports every problem. It is
        // thrown before any rule is changed.
        if (!errors.isEmpty()) {
            throw new ValidationException(errors);
        }

        // execute
        accessRules.values().forEach(accessRule -> accessPointsPerRule
                .get(accessRule.getId()).stream()
                .map(accessPoints::get)
                .forEach(accessPoint -> {
                    // A log entry is written only when add reports that the collection changed, so
                    // pairs already bound leave no log entry.
                    if (accessRule.getAccessPoints().add(accessPoint)) {
                        userLogService.log(
                                0L, accessPoint.getId(), ACCESS_POINT_ASSIGNED_TO_ACCESS_RULE.apply(accessRule.getName()));
                    }
                }));
        // Every loaded rule is saved, even one that gained no access point.
        accessRuleRepository.saveAll(accessRules.values());
        // A notification goes out for every input pair, including duplicates and pairs that were
        // already bound, not only for the ones that changed.
        bindings.forEach(b -> webSocketSender.notifyAll(b, ActionType.CREATE, AccessRuleAccessPointBinding.class.getSimpleName()));
    }

    @Override
    @Transactional(transactionManager = "mainTransactionManager", rollbackFor = ValidationException.class)
    public void unassignAccessPoints(
            List<AccessRuleAccessPointBinding> bindings
    ) throws ValidationException {

        // Grouping, lookup and validation match assignAccessPoints; only the level 1 error names
        // unassignment instead.
        final Map<Long, java.util.Set<Long>> accessPointsPerRule = groupByAccessRule(bindings);

        // validate
        final var errors = new ArrayList<LocalizationMessage>();

        final Map<Long, AccessRuleDO> accessRules = fetchAccessRules(accessPointsPerRule).stream()
                .collect(toMap(AccessRuleDO::getId, identity()));

        final var unknownRules = new HashSet<>(accessPointsPerRule.keySet());
        unknownRules.removeAll(accessRules.keySet());
        if (!unknownRules.isEmpty()) {
            errors.add(ACCESS_RULE_IDS_NOT_FOUND.apply(unknownRules));
        }

        if (accessRules.values().stream()
                .map(AccessRuleDO::getLevel)
                .anyMatch(level -> level == 1)) {
            errors.add(ACCESS_POINT_UNASSIGN_FROM_RULE_LEVEL_1.apply());
        }

        final var accessPointIds = accessPointsPerRule.values().stream()
                .flatMap(java.util.Set::stream)
                .collect(Collectors.toSet());
        final Map<Long, AccessPointDO> accessPoints = accessPointRepository.findAllById(accessPointIds).stream()
                .collect(toMap(AccessPointDO::getId, identity()));

        final var unknownAccessPoints = new HashSet<>(accessPointIds);
        unknownAccessPoints.removeAll(accessPoints.keySet());
        if (!unknownAccessPoints.isEmpty()) {
            errors.add(ACCESS_POINT_IDS_NOT_FOUND.apply(unknownAccessPoints));
        }

        if (!errors.isEmpty()) {
            throw new ValidationException(errors);
        }

        // execute
        accessRules.values().forEach(accessRule -> accessPointsPerRule
                .get(accessRule.getId()).stream()
                .map(accessPoints::get)
                .forEach(accessPoint -> {
                    // remove reports a change only when the access point was bound to the rule, so
                    // pairs that were not bound are skipped without a log entry.
                    if (accessRule.getAccessPoints().remove(accessPoint)) {
                        userLogService.log(
                                0L, accessPoint.getId(), ACCESS_POINT_UNASSIGNED_FROM_ACCESS_RULE.apply(accessRule.getName()));
                    }
                }));
        accessRuleRepository.saveAll(accessRules.values());
        // A DELETE notification goes out for each input pair, whether or not that pair was
        // actually removed.
        bindings.forEach(b -> webSocketSender.notifyAll(b, ActionType.DELETE, AccessRuleAccessPointBinding.class.getSimpleName()));
    }

    private static Map<Long, java.util.Set<Long>> groupByAccessRule(
            List<AccessRuleAccessPointBinding> bindings
    ) {
        // Collecting each rule's access point ids into a set drops repeated pairs.
        return bindings.stream()
                .collect(Collectors.groupingBy(
                        AccessRuleAccessPointBinding::getAccessRuleId,
                        mapping(AccessRuleAccessPointBinding::getAccessPointId, toSet())));
    }

    private List<AccessRuleDO> fetchAccessRules(
            Map<Long, java.util.Set<Long>> bindings
    ) {
        final var specs = new ArrayList<Specification<AccessRuleDO>>();
        // The three specifications are joined with and: the id must be among the requested rule
        // ids, the status must be AVAILABLE, and the level must be 1 to 4.
        specs.add(((Specification<AccessRuleDO>) (root, cq, cb) -> {
            final CriteriaBuilder.In<Long> in = cb.in(root.get(AccessRuleDO_.id));
            bindings.keySet().forEach(in::value);
            return in;
        }));
        specs.add(((Specification<AccessRuleDO>) (root, cq, cb) ->
                cb.equal(root.get(AccessRuleDO_.status), AccessRuleStatus.AVAILABLE)));
        specs.add(((Specification<AccessRuleDO>) (root, cq, cb) ->
                cb.in(root.get(AccessRuleDO_.level))
                        .value(1)
                        .value(2)
                        .value(3)
                        .value(4)));

        // Specification.where(null) is the neutral start of the reduction and adds no restriction
        // of its own.
        final var accessRules = accessRuleRepository.findAll(specs.stream()
                .reduce(Specification.where(null), Specification::and));
        // The filtered query decides which rules qualify. Their ids are then reloaded through
        // getByIdWithAccessPoints, and that result is what the callers change and save.
        final List<Long> ids = accessRules.stream().map(AccessRuleDO::getId).collect(Collectors.toList());
        return accessRuleRepository.getByIdWithAccessPoints(ids);
    }
}
