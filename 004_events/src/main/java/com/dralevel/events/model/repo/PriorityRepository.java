/*
 * Plain CRUD access to PriorityDO rows, keyed by their Long level.
 */
package com.dralevel.events.model.repo;

import com.dralevel.events.model.entity.PriorityDO;

import org.springframework.data.repository.CrudRepository;

public interface PriorityRepository extends CrudRepository<PriorityDO, Long>
{
}
