/*
 * Repository for departments that also resolves custom-field owners for the DEPARTMENTS kind. The
 * default-department lookups come from the mixin. Its native queries read the personal table,
 * where departments have type 'DEP' and employees 'EMP'. They return 1 or 0 as int rather than
 * boolean.
 */
package com.dralevel.proxy.impl.acs.model.repository.main;

import com.dralevel.common.custom.fields.enums.CustomFieldEntity;
import com.dralevel.proxy.impl.acs.enums.EntityStatus;
import com.dralevel.proxy.impl.acs.model.entity.CustomFieldsOwner;
import com.dralevel.proxy.impl.acs.model.entity.DepartmentDO;
import com.dralevel.proxy.impl.acs.service.customfields.CustomFieldsOwnerResolver;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.repository.EntityGraph;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface DepartmentRepository extends JpaRepository<DepartmentDO, Long>,
        JpaSpecificationExecutor<DepartmentDO>,
        CustomFieldsOwnerResolver,
        DepartmentRepositoryMixin
{
    /**
     * Replaces the inherited findById with an explicit JPQL query. getOwners below goes through
     * this method.
     */
    @Override
    @Query("select d from DepartmentDO d where d.id = :id")
    Optional<DepartmentDO> findById(@Param("id") Long id);

    /**
     * Loads departments by id with customFields fetched in the same query, in the caller's order.
     */
    @EntityGraph(attributePaths = "customFields")
    @Query("select d from DepartmentDO d where d.id in :ids")
    List<DepartmentDO> getAllWithCustomFields(@Param("ids") Set<Long> ids, Sort sort);

    /**
     * Yields 1 when any AVAILABLE department has one of the given parents, otherwise 0. For
     * example, parents {3} with an available child department 8 gives 1.
     */
    @Query(value = "select " +
            "case when count(p.id) > 0 then cast(true as int) else cast(false as int) end " +
            "from personal p " +
            "where p.parent_id in (:parentIds) " +
            "  and p.type = 'DEP' " +
            "  and p.status = 'AVAILABLE'", nativeQuery = true)
    int existsByParentIds(@Param("parentIds") Iterable<Long> parentIds);

    /**
     * Checks the hierarchy view for a row pairing childId with parent id. It yields 1 or 0.
     */
    @Query(value = "select case when exists(" +
            "select 1 from v_departments_hierarchy where id = :childId and parent_id = :id) " +
            "then cast(true as int) else cast(false as int) end", nativeQuery = true)
    int childExists(@Param("id") Long id, @Param("childId") Long childId);

    /**
     * Yields 1 when any AVAILABLE employee sits directly under one of the given ids, otherwise 0.
     */
    @Query(value = "select case when exists (select 1 from personal where parent_id in (:ids) and status = 'AVAILABLE' and type = 'EMP') " +
            "then cast(true as int) else cast(false as int) end", nativeQuery = true)
    int entitiesExistWithin(@Param("ids") Iterable<Long> ids);

    /**
     * Returns the department ids linked to the user in reportuserdep. The mixin's ACL filter uses
     * the same table.
     */
    @Query(value = "select r.emp_id from reportuserdep r where r.user_id =:userId", nativeQuery = true)
    Set<Long> departmentIdsByUserId(@Param("userId") Long userId);

    /**
     * Only an AVAILABLE department counts as an owner. A FIRED or missing one gives an empty list.
     */
    @Override
    default List<CustomFieldsOwner> getOwners(Long id) {
        return findById(id)
                .filter(d -> d.getStatus() == EntityStatus.AVAILABLE)
                .map(d -> (CustomFieldsOwner) d)
                .map(List::of)
                .orElse(Collections.emptyList());
    }

    @Override
    default boolean supports(CustomFieldEntity entity) {
        return entity == CustomFieldEntity.DEPARTMENTS;
    }
}
