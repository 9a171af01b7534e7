/*
 * Repository for custom field value rows keyed by a composite id of entityId, tableId and
 * paramIdx.
 */
package com.dralevel.proxy.impl.acs.model.repository.main;

import com.dralevel.proxy.impl.acs.model.entity.CustomFieldValueWDO;
import com.dralevel.proxy.impl.acs.model.entity.CustomFieldValueWId;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface CustomFieldValueWRepository extends JpaRepository<CustomFieldValueWDO, CustomFieldValueWId> {

    /**
     * Bulk JPQL delete of one parameter column across all entities of a table. It bypasses the
     * persistence context, so loaded value entities are not updated.
     */
    @Modifying
    @Query("delete from CustomFieldValueWDO cfvw where cfvw.id.tableId = :tableId and cfvw.id.paramIdx = :paramIdx")
    void deleteByTableIdAndParamIdx(@Param("tableId") Integer tableId, @Param("paramIdx") Short paramIdx);

    List<CustomFieldValueWDO> getAllById_EntityIdAndId_TableId(Long entityId, Integer tableId);

    /**
     * Derived delete: Spring Data loads the matching rows and removes them one by one.
     */
    void deleteAllById_EntityIdAndId_TableId(Long entityId, Integer tableId);
}
