/*
 * Spring Data repository for EventTypeDO keyed by Long, with inherited CRUD, paging and
 * Specification queries only.
 */
package com.dralevel.proxy.impl.acs.model.repository.log;

import com.dralevel.proxy.impl.acs.model.entity.EventTypeDO;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface EventTypeRepository extends JpaRepository<EventTypeDO, Long>, JpaSpecificationExecutor<EventTypeDO> {
}
