/*
 * Repository for custom field definitions and their link to side parameter types. The EntityGraph
 * methods preload sideParamType with the fields. The native queries find or delete fields whose
 * side parameter type row is gone.
 */
package com.dralevel.proxy.impl.acs.model.repository.main;

import com.dralevel.common.custom.fields.enums.CustomFieldEntity;
import com.dralevel.proxy.impl.acs.model.entity.CustomFieldDO;
import com.dralevel.proxy.impl.acs.model.projections.ShortCustomField;

import java.util.List;
import java.util.Set;

import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.repository.EntityGraph;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.transaction.annotation.Transactional;

public interface CustomFieldRepository extends JpaRepository<CustomFieldDO, Long>, JpaSpecificationExecutor<CustomFieldDO> {

    /**
     * Loads the given ids with sideParamType fetched in the same query, ordered by the caller's
     * Sort.
     */
    @EntityGraph(attributePaths = "sideParamType")
    @Query("select cf from CustomFieldDO cf where cf.id in :ids")
    List<CustomFieldDO> getWithSideParamType(@Param("ids") Set<Long> ids, Sort sort);

    @EntityGraph(attributePaths = "sideParamType")
    @Query("select cf from CustomFieldDO cf where cf.entity = :entity")
    List<CustomFieldDO> getAllByEntityWithSideParamType(@Param("entity") CustomFieldEntity entity);

    /**
     * Derived query matching both entity kind and table id, also fetching sideParamType.
     */
    @EntityGraph(attributePaths = "sideParamType")
    List<CustomFieldDO> getByEntityAndTableId(CustomFieldEntity entity, Integer tableId);

    /**
     * Navigates the sideParamType association and matches its id against the given ids.
     */
    List<CustomFieldDO> getBySideParamType_IdIn(Iterable<Long> sideParamTypeIds);

    @EntityGraph(attributePaths = "sideParamType")
    List<CustomFieldDO> getAllBySideParamType_TableIdIn(Set<Integer> tableIds);

    /**
     * Returns how many fields of this entity kind already use the name.
     */
    long countByNameAndEntity(String name, CustomFieldEntity entity);

    long countBySideParamType_Id(Long sideParamTypeId);

    /**
     * The left join keeps fields with no matching sideparamtypes row; `sp.id is null` then selects
     * exactly those. A null sideparamtype_id also counts as orphaned. Columns map onto the
     * ShortCustomField projection by name.
     */
    @Query(value =
    "select cf.id, cf.name, cf.entity " +
    "from custom_fields cf left outer join sideparamtypes sp on cf.sideparamtype_id = sp.id " +
    "where sp.id is null", nativeQuery = true)
    List<ShortCustomField> getOrphans();

    /**
     * Deletes the same set that getOrphans lists: NOT EXISTS is true for a dangling or null
     * sideparamtype_id. Pending changes are flushed first, and the persistence context is cleared
     * afterwards so deleted fields are not served from it.
     */
    @Transactional
    @Modifying(flushAutomatically = true, clearAutomatically = true)
    @Query(value = "delete from custom_fields " +
            "where not exists (select 1 from sideparamtypes sp where sideparamtype_id = sp.id)",
    nativeQuery = true)
    void removeOrphans();

}
