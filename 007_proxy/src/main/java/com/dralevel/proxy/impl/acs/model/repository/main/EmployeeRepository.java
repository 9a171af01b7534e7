/*
 * Spring Data JPA repository for employee entities, stored as rows of the personal table. It
 * combines derived JPA lookups, native SQL existence checks and delete/update statements for rows
 * linked to one employee, and the hand-written queries from EmployeeRepositoryMixin. Through
 * CustomFieldsOwnerResolver it also acts as the owner lookup for EMPLOYEES custom fields. The
 * bulk-delete methods only touch the linked tables by employee id, so callers choose which of them
 * to run and in what order.
 */
package com.dralevel.proxy.impl.acs.model.repository.main;

import static java.util.Collections.emptyList;

import com.dralevel.common.custom.fields.enums.CustomFieldEntity;
import com.dralevel.proxy.impl.acs.enums.EntityStatus;
import com.dralevel.proxy.impl.acs.model.entity.CustomFieldsOwner;
import com.dralevel.proxy.impl.acs.model.entity.EmployeeDO;
import com.dralevel.proxy.impl.acs.service.customfields.CustomFieldsOwnerResolver;

import java.util.Collection;
import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.repository.EntityGraph;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

/**
 * Spring Data builds the proxy from the declared query methods and routes EmployeeRepositoryMixin
 * calls to EmployeeRepositoryMixinImpl.
 */
public interface EmployeeRepository extends
        JpaRepository<EmployeeDO, Long>,
        JpaSpecificationExecutor<EmployeeDO>,
        EmployeeRepositoryMixin,
        CustomFieldsOwnerResolver {

    /**
     * Loads the employee with an explicit JPQL query.
     *
     * @param id The ID.
     * @return the entity with the given id or {@literal Optional#empty()} if none found
     */
    @Override
    @Query("select e from EmployeeDO e where e.id = :id")
    Optional<EmployeeDO> findById(@Param("id") Long id);

    /**
     * The entity graph fetches customFields and photo in the same select, so reading them on the
     * returned list does not fire one query per employee. Ids with no matching row are simply
     * absent from the result.
     */
    @EntityGraph(attributePaths = {"customFields", "photo"})
    @Query("select e from EmployeeDO e where e.id in :ids")
    List<EmployeeDO> getAllWithCustomFields(@Param("ids") Iterable<Long> ids, Sort sort);

    @EntityGraph(attributePaths = "blockingRules")
    @Query("select e from EmployeeDO e where e.id in :ids")
    List<EmployeeDO> getAllWithBlockingRule(@Param("ids") Iterable<Long> ids, Sort sort);

    @EntityGraph(attributePaths = "vehicles")
    @Query("select e from EmployeeDO e where e.id in :ids")
    List<EmployeeDO> getAllWithVehicles(@Param("ids") Iterable<Long> ids, Sort sort);

    /**
     * The nested path ruleBindings.accessRuleDO loads each binding together with its rule. There
     * is no Sort parameter, so result order is whatever the database returns.
     */
    @EntityGraph(attributePaths = "ruleBindings.accessRuleDO")
    @Query("select e from EmployeeDO e where e.id in :ids")
    List<EmployeeDO> getAllWithRuleBindings(@Param("ids") Iterable<Long> ids);

    /**
     * Returns 1 or 0 instead of a boolean. The left join keeps employees without rows in
     * personal_keys, so an AVAILABLE employee matches on its own codekey even without extra keys.
     * A personal_keys row matches only if exptime is null or still in the future, and its employee
     * is AVAILABLE.
     */
    @Query(value = """
                select case
                    when count(1) > 0 then cast(true as int)
                    else cast(false as int)
                end
                from personal
                left join personal_keys
                on personal.id = personal_keys.emp_id
                where (personal.codekey = :codekey and personal.status = 'AVAILABLE')
                    or (personal_keys.codekey = :codekey
                        and (personal_keys.exptime > current_timestamp or personal_keys.exptime is null)
                        and personal.status = 'AVAILABLE')
            """, nativeQuery = true)
    int existsByCodekey(@Param("codekey") byte[] codekey);

    /**
     * Returns 1 or 0. The inner join means only positions that also appear in positions_list
     * count, and only AVAILABLE rows with type EMP and emp_type EMP are considered.
     */
    @Query(value = """
            select case
                when exists(select 1
                            from personal p
                                     join positions_list pl on p.pos = pl.position
                            where p.type = 'EMP'
                              and p.emp_type = 'EMP'
                              and p.status = 'AVAILABLE'
                              and p.pos in :positions) then cast(true as int)
                else cast(false as int)
            end
                         """, nativeQuery = true)
    int existsByPositionNameIn(@Param("positions") Collection<String> positions);

    @Modifying
    @Query(value = "update personal set pos = :newPosition where pos = :oldPosition", nativeQuery = true)
    void updatePosition(@Param("oldPosition") String oldPosition, @Param("newPosition") String newPosition);

    /**
     * Writes the literal 0 into parent_id for the given row; no other column changes.
     */
    @Modifying
    @Query(value = "update personal set parent_id = 0 where id = :id", nativeQuery = true)
    void setRootDepartment(@Param("id") Long id);

    /**
     * This and the deletes below remove rows in linked tables by the employee id only. The
     * personal row itself stays, and a missing id just deletes nothing.
     */
    @Modifying
    @Query(value = "delete from devbindings where emp_id = :id", nativeQuery = true)
    void unassignAccessPoints(@Param("id") Long id);

    @Modifying
    @Query(value = "delete from rulebindings where personal_id = :id", nativeQuery = true)
    void unassignAccessRules(@Param("id") Long id);

    @Modifying
    @Query(value = "delete from payaccs where objid = :id", nativeQuery = true)
    void deletePaymentAccounts(@Param("id") Long id);

    @Modifying
    @Query(value = "delete from personalimg where emp_id = :id", nativeQuery = true)
    void deleteImages(@Param("id") Long id);

    @Modifying
    @Query(value = "delete from oditems where emp_id = :id", nativeQuery = true)
    void deleteJustificationDocuments(@Param("id") Long id);

    @Modifying
    @Query(value = "delete from monitememps where emp_id = :id", nativeQuery = true)
    void deleteMonitoringItems(@Param("id") Long id);

    /**
     * Returns 1 if any of the given people has a waybill whose datefin is still null, otherwise 0.
     */
    @Query(value = """
            select case
                when exists(select 1
                            from waybills
                            where person_id in (:employeeIds)
                            and datefin is null) then cast(true as int)
                else cast(false as int)
            end
                         """, nativeQuery = true)
    int waybillExists(@Param("employeeIds") Collection<Long> employeeIds);

    @Override
    default List<CustomFieldsOwner> getOwners(Long id) {
        // A missing employee and one whose status is not AVAILABLE both give an empty list, so
        // custom fields are only resolved for available employees. Otherwise the list holds
        // exactly that one entity.
        return findById(id)
                .filter(employee -> employee.getStatus() == EntityStatus.AVAILABLE)
                .map(CustomFieldsOwner.class::cast)
                .map(List::of)
                .orElse(emptyList());
    }

    @Override
    default boolean supports(CustomFieldEntity entity) {
        // Only EMPLOYEES is claimed here; vehicles are handled by EmployeeVehicleRepository.
        return entity == CustomFieldEntity.EMPLOYEES;
    }
}
