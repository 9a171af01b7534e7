/*
 * Spring Data repository for AccessRuleFolderDO with CRUD and Specification queries, plus one JPQL
 * lookup of a level's root folder.
 */
package com.dralevel.proxy.impl.acs.model.repository.main;

import com.dralevel.proxy.impl.acs.model.entity.AccessRuleFolderDO;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface AccessRuleFolderRepository extends JpaRepository<AccessRuleFolderDO, Long>, JpaSpecificationExecutor<AccessRuleFolderDO> {

    /**
     * A root folder is one whose parentId is 0, not null. Returns an empty Optional when the level
     * has none; if several roots share the level, the call fails with an exception rather than
     * picking one.
     */
    @Query(
            value = "select arf from AccessRuleFolderDO arf where arf.level = :level and arf.parentId = 0")
    Optional<AccessRuleFolderDO> findRootByLevel(@Param("level") Integer level);

}
