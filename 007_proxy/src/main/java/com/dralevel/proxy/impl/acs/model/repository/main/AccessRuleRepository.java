/*
 * Spring Data repository for AccessRuleDO, adding JPQL and native SQL queries to CRUD,
 * Specification support and the AccessRuleRepositoryMixin methods. Native statements reach the
 * rulebindings, deprulebindings and parami tables directly, outside the entity mappings. Changes
 * made through them therefore do not show in AccessRuleDO instances already loaded in the
 * persistence context.
 */
package com.dralevel.proxy.impl.acs.model.repository.main;

import com.dralevel.proxy.impl.acs.enums.AccessRuleStatus;
import com.dralevel.proxy.impl.acs.enums.AccessRuleType;
import com.dralevel.proxy.impl.acs.model.entity.AccessRuleDO;

import java.util.Collection;
import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.EntityGraph;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface AccessRuleRepository extends JpaRepository<AccessRuleDO, Long>, JpaSpecificationExecutor<AccessRuleDO>, AccessRuleRepositoryMixin {

    /**
     * Overrides the inherited lookup with an explicit JPQL select, so the rule is loaded by a
     * query rather than a primary-key find; an unknown id yields an empty Optional.
     */
    @Override
    @Query("select ar from AccessRuleDO ar where ar.id = :id")
    Optional<AccessRuleDO> findById(@Param("id") Long id);

    /**
     * Derived query: keeps rules whose id is in ids and whose type and status both equal the given
     * values; ids that are not found or fail either match are left out without error.
     */
    List<AccessRuleDO> getAllByIdInAndTypeAndStatus(Iterable<Long> ids, AccessRuleType type, AccessRuleStatus status);

    /**
     * Counts rulebindings rows for the rule with a non-null personal_id, as count(column) ignores
     * nulls; a rule with no bindings gives 0.
     */
    @SuppressWarnings("SqlResolve")
    @Query(value = "select count(personal_id) from rulebindings where rule_id = :rule_id", nativeQuery = true)
    Long countAssignedPersonal(@Param("rule_id") Long ruleId);

    /**
     * Adds one deprulebindings row. It declares no transaction, so the caller must already hold
     * one for the write to run.
     */
    @Modifying
    @SuppressWarnings("SqlResolve")
    @Query(value = "insert into deprulebindings (rule_id, dep_id) values (:ruleId, :folderId)", nativeQuery = true)
    void createFolderBinding(@Param("ruleId") Long ruleId, @Param("folderId") Long folderId);

    /**
     * Removes every folder binding of the rule, so calling it before createFolderBinding replaces
     * the rule's folder instead of adding a second one.
     */
    @Modifying
    @SuppressWarnings("SqlResolve")
    @Query(value = "delete from deprulebindings where rule_id = :ruleId", nativeQuery = true)
    void deleteFolderBinding(@Param("ruleId") Long ruleId);

    /**
     * Loads the rules with the given ids and, through the LOAD entity graph, fetches their
     * accessPoints in the same query. The collection can then be read without further lazy
     * loading.
     */
    @Query("select ar from AccessRuleDO ar where ar.id in :ids")
    @EntityGraph(type = EntityGraph.EntityGraphType.LOAD, attributePaths = {"accessPoints"})
    List<AccessRuleDO> getByIdWithAccessPoints(@Param("ids") Collection<Long> ids);

    /**
     * Reads the same parami value that assignBlockingRule binds to devices; returns null when no
     * such row exists.
     */
    @SuppressWarnings("SqlResolve")
    @Query(value = "select paramvalue from parami where name = 'REST_BLOCKING_RULE_ID'", nativeQuery = true)
    Integer getBlockingRuleId();
}
