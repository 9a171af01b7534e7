/*
 * Spring Data JPA repository for QuarantineRuleDO, extended with the Specification-based bulk
 * delete of QuarantineRuleRepositoryMixin.
 */
package com.dralevel.proxy.impl.acs.model.repository.main;

import com.dralevel.proxy.impl.acs.model.entity.QuarantineRuleDO;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;

public interface QuarantineRuleRepository extends JpaRepository<QuarantineRuleDO, Long>, JpaSpecificationExecutor<QuarantineRuleDO>,
		QuarantineRuleRepositoryMixin {

	/**
	 * When no row has global_quarantine_id set, MAX returns NULL and the Optional is empty.
	 */
	@Query(value = "select max(penalty) from misc_quar_rules where global_quarantine_id is not null", nativeQuery = true)
	Optional<Integer> findMaxGlobalPenalty();
}
