/*
 * Spring Data JPA repository for UserLogDO with specifications, plus a derived delete of the
 * entries whose id equals the given value.
 */
package com.dralevel.proxy.impl.acs.model.repository.main;

import com.dralevel.proxy.impl.acs.model.entity.UserLogDO;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface UserLogRepository extends JpaRepository<UserLogDO, Long>, JpaSpecificationExecutor<UserLogDO> {

	@SuppressWarnings("SpringDataMethodInconsistencyInspection")
	void deleteAllById(Long id);
}
