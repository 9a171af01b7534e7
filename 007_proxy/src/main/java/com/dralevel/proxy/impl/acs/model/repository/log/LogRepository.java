/*
 * Spring Data repository for LogDO keyed by Long with inherited CRUD only.
 */
package com.dralevel.proxy.impl.acs.model.repository.log;

import com.dralevel.proxy.impl.acs.model.entity.LogDO;

import org.springframework.data.jpa.repository.JpaRepository;

public interface LogRepository extends JpaRepository<LogDO, Long> {
}
