/*
 * Spring Data repository for AccessPointFolderDO keyed by Long, offering inherited CRUD, paging
 * and Specification queries with no methods of its own.
 */
package com.dralevel.proxy.impl.acs.model.repository.main;

import com.dralevel.proxy.impl.acs.model.entity.AccessPointFolderDO;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface AccessPointFolderRepository extends JpaRepository<AccessPointFolderDO, Long>, JpaSpecificationExecutor<AccessPointFolderDO> {

}
