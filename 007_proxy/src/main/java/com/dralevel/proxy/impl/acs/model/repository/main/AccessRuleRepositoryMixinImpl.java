/*
 * Loads access rules from the main database in two ways. The three special rules (default, REST
 * blocking, visit-request blocking) are read with jOOQ SQL: each rule's id is looked up by name in
 * the Parami settings table. The rule and its optional folder are then mapped by hand into
 * AccessRuleDO and AccessRuleFolderDO. Only the default-rule lookup also filters by the current
 * user's ACL restrictions. Refresh and counting go through the JPA EntityManager. Counting applies
 * an optional Specification and returns either one total or one count per group value.
 */
package com.dralevel.proxy.impl.acs.model.repository.main;

import com.dralevel.common.exception.ServiceRuntimeException;
import com.dralevel.common.security.context.CurrentUserContext;
import com.dralevel.common.security.rbac.CurrentUser;
import com.dralevel.proxy.impl.acs.enums.AccessRuleStatus;
import com.dralevel.proxy.impl.acs.enums.AccessRuleType;
import com.dralevel.proxy.impl.acs.enums.AclRestriction;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.AccessrulesRuletype;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.AccessrulesStatus;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Accessrules;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Parami;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Ruledeps;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Userruledeps;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Userrules;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.VAccessRuleFolderBinding;
import com.dralevel.proxy.impl.acs.model.converter.ByteToBooleanConverter;
import com.dralevel.proxy.impl.acs.model.entity.AccessRuleDO;
import com.dralevel.proxy.impl.acs.model.entity.AccessRuleDO_;
import com.dralevel.proxy.impl.acs.model.entity.AccessRuleFolderDO;
import com.dralevel.proxy.impl.acs.model.entity.AccessRuleFolderDO_;
import com.dralevel.proxy.impl.acs.model.entity.AccessRuleHierarchyDO;
import com.dralevel.proxy.impl.acs.model.entity.AccessRuleHierarchyDO_;
import com.dralevel.proxy.impl.acs.service.cache.AclRestrictionsCache;
import com.dralevel.proxy.service.dto.AccessRuleCount;
import com.dralevel.proxy.service.dto.filter.AccessRuleCountOptions;
import com.dralevel.proxy.util.JooqUtils;

import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Tuple;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Expression;
import javax.persistence.criteria.Join;
import javax.persistence.criteria.Root;
import javax.sql.DataSource;

import org.jooq.Condition;
import org.jooq.DSLContext;
import org.jooq.Record1;
import org.jooq.Record17;
import org.jooq.SelectConditionStep;
import org.jooq.impl.DSL;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.jdbc.datasource.DataSourceUtils;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * All public methods run in a transaction of the main transaction manager.
 * DataSourceUtils.getConnection hands back a connection already bound to the current transaction
 * for this DataSource, if there is one.
 */
@Repository
@Transactional(transactionManager = "mainTransactionManager")
public class AccessRuleRepositoryMixinImpl implements AccessRuleRepositoryMixin {

    private final static Logger log = LoggerFactory.getLogger(AccessRuleRepositoryMixinImpl.class);

    /**
     * Container-injected EntityManager used only by refresh and the count queries; the jOOQ
     * lookups go through dataSource instead.
     */
    @PersistenceContext
    private EntityManager em;

    private final DataSource dataSource;
    private final AclRestrictionsCache aclRestrictionsCache;
    /**
     * Built here rather than injected; it turns the GUEST byte column into the Boolean
     * accessibleForGuests flag.
     */
    private final ByteToBooleanConverter byteToBooleanConverter;

    public AccessRuleRepositoryMixinImpl(DataSource dataSource, AclRestrictionsCache aclRestrictionsCache) {
        this.dataSource = dataSource;
        this.aclRestrictionsCache = aclRestrictionsCache;
        this.byteToBooleanConverter = new ByteToBooleanConverter();
    }

    /**
     * Adds the ACL condition to the id match. If the current user may not see the default rule,
     * the query finds no row and null is returned.
     */
    @Override
    public AccessRuleDO getDefaultRule() {
        return getSpecialRule(dslContext -> Accessrules.ACCESSRULES.ID.eq(
                dslContext.select(Parami.PARAMI.PARAMVALUE)
                        .from(Parami.PARAMI)
                        .where(Parami.PARAMI.NAME.eq("ID_DEFAULT_RULE"))
                )
                .and(createAclCondition(dslContext))
        );
    }

    /**
     * No ACL condition is added here, so this rule is found whatever the user's restrictions are.
     * createAclCondition likewise always lets blocking-rule ids through.
     */
    @Override
    public AccessRuleDO getBlockingRule() {
        return getSpecialRule(dslContext -> Accessrules.ACCESSRULES.ID.eq(
                dslContext.select(Parami.PARAMI.PARAMVALUE)
                        .from(Parami.PARAMI)
                        .where(Parami.PARAMI.NAME.eq("REST_BLOCKING_RULE_ID"))
                )
        );
    }

    /**
     * Same pattern as getBlockingRule but keyed on VISIT_REQUEST_BLOCKING_RULE_ID, again without
     * any ACL filtering.
     */
    @Override
    public AccessRuleDO getEarlyVisitRequestBlockingRule() {
        return getSpecialRule(dslContext -> Accessrules.ACCESSRULES.ID.eq(
                dslContext.select(Parami.PARAMI.PARAMVALUE)
                        .from(Parami.PARAMI)
                        .where(Parami.PARAMI.NAME.eq("VISIT_REQUEST_BLOCKING_RULE_ID"))
                )
        );
    }

    /**
     * Returns null when the condition matches no row. The condition must match at most one joined
     * row, because fetchOne throws when more than one record comes back. A rule bound to several
     * folders in the binding view would therefore fail.
     */
    private AccessRuleDO getSpecialRule(Function<DSLContext, Condition> conditionMaker) {
        // The connection is borrowed per call and handed back in the finally block, so an
        // exception during the query or mapping still releases it.
        Connection connection = DataSourceUtils.getConnection(dataSource);
        try {
            DSLContext dslContext = JooqUtils.dsl(connection);

            // Both joins are left joins, so a rule with no folder binding still yields a row, with
            // every Ruledeps column null.
            var query =
                    dslContext.select(
                            Accessrules.ACCESSRULES.ID,
                            Accessrules.ACCESSRULES.NAME,
                            Accessrules.ACCESSRULES.DESCRIPTION,
                            Accessrules.ACCESSRULES.STARTDATE,
                            Accessrules.ACCESSRULES.ENDDATE,
                            Accessrules.ACCESSRULES.CREATEDTIME,
                            Accessrules.ACCESSRULES.DELETEDTIME,
                            Accessrules.ACCESSRULES.STATUS,
                            Accessrules.ACCESSRULES.RULETYPE,
                            Accessrules.ACCESSRULES.POWERIDX,
                            Accessrules.ACCESSRULES.EXTID,
                            Accessrules.ACCESSRULES.GUEST,
                            Accessrules.ACCESSRULES.EXTSOURCEID,
                            Ruledeps.RULEDEPS.ID,
                            Ruledeps.RULEDEPS.NAME,
                            Ruledeps.RULEDEPS.PARENT_ID,
                            Ruledeps.RULEDEPS.POWERIDX
                    )
                    .from(Accessrules.ACCESSRULES)
                    .leftJoin(VAccessRuleFolderBinding.V_ACCESS_RULE_FOLDER_BINDING)
                    .on(Accessrules.ACCESSRULES.ID.eq(VAccessRuleFolderBinding.V_ACCESS_RULE_FOLDER_BINDING.RULE_ID))
                    .leftJoin(Ruledeps.RULEDEPS)
                    .on(VAccessRuleFolderBinding.V_ACCESS_RULE_FOLDER_BINDING.FOLDER_ID.eq(Ruledeps.RULEDEPS.ID))
                    .where(conditionMaker.apply(dslContext));

            Record17<Integer, String, byte[], LocalDate, LocalDate, LocalDateTime, LocalDateTime, AccessrulesStatus, AccessrulesRuletype, Integer, String, Byte, Integer, Integer, String, Integer, Integer> result = query.fetchOne();

            return Optional.ofNullable(result)
                    .map(r -> {
                        AccessRuleFolderDO folder = null;
                        // A non-null folder id means the rule has a folder. The folder level is 16
                        // minus POWERIDX, so a POWERIDX of 10 gives level 6.
                        if (r.get(Ruledeps.RULEDEPS.ID) != null) {
                            folder = new AccessRuleFolderDO();
                            folder.setId(r.get(Ruledeps.RULEDEPS.ID).longValue());
                            folder.setName(r.get(Ruledeps.RULEDEPS.NAME));
                            // longValue is called directly on PARENT_ID, so a bound folder must
                            // have a non-null parent id.
                            folder.setParentId(r.get(Ruledeps.RULEDEPS.PARENT_ID).longValue());
                            // the level is stored as an inverted power index
                            folder.setLevel(16 - r.get(Ruledeps.RULEDEPS.POWERIDX));
                        }

                        // The rule level uses the same inversion as the folder: POWERIDX 3 gives
                        // level 13. A null POWERIDX would fail on unboxing.
                        AccessRuleDO accessRule = new AccessRuleDO();
                        accessRule.setId(r.get(Accessrules.ACCESSRULES.ID).longValue());
                        accessRule.setName(r.get(Accessrules.ACCESSRULES.NAME));
                        // DESCRIPTION comes back as raw bytes and is decoded as UTF-8; a null
                        // column stays a null description.
                        accessRule.setDescription(Optional.ofNullable(r.get(Accessrules.ACCESSRULES.DESCRIPTION))
                                .map(d -> new String(d, StandardCharsets.UTF_8))
                                .orElse(null)
                        );
                        accessRule.setStartDate(r.get(Accessrules.ACCESSRULES.STARTDATE));
                        accessRule.setEndDate(r.get(Accessrules.ACCESSRULES.ENDDATE));
                        accessRule.setCreatedTime(r.get(Accessrules.ACCESSRULES.CREATEDTIME));
                        accessRule.setDeletedTime(r.get(Accessrules.ACCESSRULES.DELETEDTIME));
                        // mapStatus and mapType throw on any value they do not list, which aborts
                        // the whole lookup rather than returning a partial rule.
                        accessRule.setStatus(mapStatus(r.get(Accessrules.ACCESSRULES.STATUS)));
                        accessRule.setType(mapType(r.get(Accessrules.ACCESSRULES.RULETYPE)));
                        // the level is stored as an inverted power index
                        accessRule.setLevel(16 - r.get(Accessrules.ACCESSRULES.POWERIDX));
                        accessRule.setAccessibleForGuests(byteToBooleanConverter.convertToEntityAttribute(r.get(Accessrules.ACCESSRULES.GUEST)));
                        accessRule.setFolder(folder);
                        accessRule.setExternalId(r.get(Accessrules.ACCESSRULES.EXTID));
                        accessRule.setExternalSourceId(r.get(Accessrules.ACCESSRULES.EXTSOURCEID));

                        return accessRule;
                    })
                    .orElse(null);
        } finally {
            // Hands the connection back, which leaves it open when it belongs to a surrounding
            // transaction.
            DataSourceUtils.releaseConnection(connection, dataSource);
        }
    }

    /**
     * Reloads the entity's state from the database, discarding unsaved in-memory changes. JPA
     * requires the entity to be managed by this EntityManager, otherwise refresh throws
     * IllegalArgumentException.
     */
    @Override
    public void refresh(AccessRuleDO accessRuleDO) {
        em.refresh(accessRuleDO);
    }

    /**
     * The specification may add joins, distinct and ordering to cq. Those joins are reused when
     * grouping by folder.
     */
    @Override
    public List<AccessRuleCount> count(AccessRuleCountOptions options, Specification<AccessRuleDO> specification) {
        CriteriaBuilder cb = em.getCriteriaBuilder();
        CriteriaQuery<Tuple> cq = cb.createQuery(Tuple.class);
        Root<AccessRuleDO> root = cq.from(AccessRuleDO.class);

        // A null specification leaves the query without a where clause, so every AccessRuleDO row
        // is counted.
        Optional.ofNullable(specification)
                .map(sp -> sp.toPredicate(root, cq, cb))
                .ifPresent(cq::where);

        // Clears any ordering the specification set on cq, since this query selects only group
        // keys and aggregates.
        cq.orderBy(Collections.emptyList());

        // A null options object, or one with no group-by field, falls through to the single total.
        if (options != null && options.getGroupByField() != null) { // select count of elements grouped by requested field
            // Drops any distinct flag from the specification, so each joined row counts toward its
            // group.
            cq.distinct(false);
            Expression<?> groupByExpression = getGroupByExpression(root, options);
            // Each tuple holds the group key at index 0, read as the expression's Java type, and
            // the id count at index 1.
            cq.multiselect(groupByExpression, cb.count(root.get(AccessRuleDO_.id)));
            cq.groupBy(groupByExpression);
            return em.createQuery(cq)
                    .getResultList()
                    .stream()
                    .map(t -> new AccessRuleCount(t.get(0, groupByExpression.getJavaType()), t.get(1, Long.class)))
                    .collect(Collectors.toList());
        } else { // select count of elements (no groupBy)
            // The result is wrapped as one AccessRuleCount with a null key.
            Long count = simpleCount(root, cq, cb);
            return List.of(new AccessRuleCount(null, count));
        }
    }

    private Long simpleCount(Root<AccessRuleDO> root, CriteriaQuery<Tuple> cq, CriteriaBuilder cb) {
        // Keeps the specification's distinct choice. For example, a rule that joins to three
        // hierarchy rows counts once under countDistinct and three times under count.
        cq.multiselect(cq.isDistinct()
                ? cb.countDistinct(root.get(AccessRuleDO_.id))
                : cb.count(root.get(AccessRuleDO_.id))
        );
        Tuple tuple = em.createQuery(cq).getSingleResult();
        return tuple.get(0, Long.class);
    }

    /**
     * Reuses a join the specification already made on the same attribute, so its predicates apply
     * to the grouped column. Only when no such join exists is a new inner join added, which leaves
     * rules without that association out of the counts.
     */
    private Expression<?> getGroupByExpression(final Root<AccessRuleDO> root, final AccessRuleCountOptions options) {
        var groupByField = options.getGroupByField();

        if (groupByField == AccessRuleCountOptions.GroupByField.NAME) {
            return root.get(AccessRuleDO_.name);
        } else if (groupByField == AccessRuleCountOptions.GroupByField.LEVEL) {
            return root.get(AccessRuleDO_.level);
        } else if (groupByField == AccessRuleCountOptions.GroupByField.FOLDER_ID) {
            // getRecursive is unboxed, so grouping by folder needs a filter with a non-null
            // recursive flag.
            if (options.getFilter().getRecursive()) {
                // Recursive grouping keys on folderParentId of the folderIds association; the
                // non-recursive branch keys on the id of the direct folder.
                return root.getJoins().stream()
                        .filter(j -> j.getAttribute().getName().equals(AccessRuleDO_.folderIds.getName()))
                        .map(j -> (Join<AccessRuleDO, AccessRuleHierarchyDO>) j)
                        .findFirst()
                        .map(j -> j.get(AccessRuleHierarchyDO_.folderParentId))
                        .orElseGet(() -> root.join(AccessRuleDO_.folderIds).get(AccessRuleHierarchyDO_.folderParentId));
            } else {
                return root.getJoins().stream()
                        .filter(j -> j.getAttribute().getName().equals(AccessRuleDO_.folder.getName()))
                        .map(j -> (Join<AccessRuleDO, AccessRuleFolderDO>) j)
                        .findFirst()
                        .map(j -> j.get(AccessRuleFolderDO_.id))
                        .orElseGet(() -> root.join(AccessRuleDO_.folder).get(AccessRuleFolderDO_.id));
            }
        } else {
            // Any group-by value other than NAME, LEVEL or FOLDER_ID ends here.
            throw new ServiceRuntimeException("Unexpected groupBy field: " + options.getGroupByField());
        }
    }

    /**
     * Starts from an always-true condition, which stays when there is no current user or neither
     * RULES nor RULES_FOLDERS restriction is active. Otherwise it narrows rule ids to a union that
     * always includes the two blocking-rule ids from Parami.
     */
    private Condition createAclCondition(DSLContext dslContext) {
        Condition aclCondition = DSL.trueCondition();

        CurrentUser<?> currentUser = CurrentUserContext.get().orElse(null);

        if (currentUser == null) {
            log.debug("Current user is undefined. No ACL restrictions applied");
        } else {
            SelectConditionStep<Record1<Integer>> blockingRulesQuery = dslContext.select(Parami.PARAMI.PARAMVALUE)
                    .from(Parami.PARAMI)
                    .where(Parami.PARAMI.NAME.in(
                            "REST_BLOCKING_RULE_ID",
                            "VISIT_REQUEST_BLOCKING_RULE_ID")
                    );

            // Rule ids assigned to the user directly; the next query adds rules reachable through
            // the user's folders via the binding view.
            SelectConditionStep<Record1<Integer>> availableRulesQuery =
                    dslContext.select(Userrules.USERRULES.RULE_ID)
                    .from(Userrules.USERRULES)
                    .where(Userrules.USERRULES.USER_ID.eq((int) currentUser.id()));

            SelectConditionStep<Record1<Integer>> rulesFromAvailableFoldersQuery =
                    dslContext.select(VAccessRuleFolderBinding.V_ACCESS_RULE_FOLDER_BINDING.RULE_ID)
                    .from(Userruledeps.USERRULEDEPS)
                    .join(VAccessRuleFolderBinding.V_ACCESS_RULE_FOLDER_BINDING)
                    .on(Userruledeps.USERRULEDEPS.DEP_ID.eq(VAccessRuleFolderBinding.V_ACCESS_RULE_FOLDER_BINDING.FOLDER_ID))
                    .where(Userruledeps.USERRULEDEPS.USER_ID.eq((int) currentUser.id()));

            // Restrictions are looked up per user id through the cache, and only the RULES and
            // RULES_FOLDERS flags are checked.
            Set<AclRestriction> aclRestrictions = aclRestrictionsCache.getRestrictions(currentUser.id());

            boolean rulesRestrictionActive = aclRestrictions.contains(AclRestriction.RULES);
            boolean rulesFoldersRestrictionActive = aclRestrictions.contains(AclRestriction.RULES_FOLDERS);

            // With both restrictions active, a rule is visible if it is assigned directly, sits in
            // an assigned folder, or is a blocking rule.
            if (rulesRestrictionActive && rulesFoldersRestrictionActive) {
                aclCondition = Accessrules.ACCESSRULES.ID.in(
                        availableRulesQuery
                                .union(rulesFromAvailableFoldersQuery)
                                .union(blockingRulesQuery)
                );
            } else if (!rulesRestrictionActive && rulesFoldersRestrictionActive) {
                aclCondition = Accessrules.ACCESSRULES.ID.in(
                        rulesFromAvailableFoldersQuery
                                .union(blockingRulesQuery)
                );
            } else if (rulesRestrictionActive) {
                // Reached only when RULES is active and RULES_FOLDERS is not, so folder bindings
                // are ignored.
                aclCondition = Accessrules.ACCESSRULES.ID.in(
                        availableRulesQuery.union(blockingRulesQuery)
                );
            }
        }

        return aclCondition;
    }

    /**
     * Maps the generated database enum to the service enum; null or any other value throws
     * RuntimeException.
     */
    private AccessRuleStatus mapStatus(AccessrulesStatus status) {
        if (status == AccessrulesStatus.AVAILABLE) {
            return AccessRuleStatus.AVAILABLE;
        } else if (status == AccessrulesStatus.DELETED) {
            return AccessRuleStatus.DELETED;
        }
        throw new RuntimeException("Unknown access rule status: " + status);
    }

    /**
     * Covers exactly four types; any other value, including null, throws RuntimeException.
     */
    private AccessRuleType mapType(AccessrulesRuletype ruleType) {
        if (ruleType == AccessrulesRuletype.NORMAL) {
            return AccessRuleType.NORMAL;
        } else if (ruleType == AccessrulesRuletype.MNGSTATE) {
            return AccessRuleType.MNGSTATE;
        } else if (ruleType == AccessrulesRuletype.ESCORT_GROUP) {
            return AccessRuleType.ESCORT_GROUP;
        } else if (ruleType == AccessrulesRuletype.EXTERNAL) {
            return  AccessRuleType.EXTERNAL;
        }
        throw new RuntimeException("Unknown access rule type: " + ruleType);
    }
}
