/*
 * Spring Data repository for EventDO keyed by Long, with inherited CRUD, paging and Specification
 * queries.
 */
package com.dralevel.proxy.impl.acs.model.repository.log;

import com.dralevel.proxy.impl.acs.model.entity.EventDO;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface EventRepository extends JpaRepository<EventDO, Long>, JpaSpecificationExecutor<EventDO> {
}
