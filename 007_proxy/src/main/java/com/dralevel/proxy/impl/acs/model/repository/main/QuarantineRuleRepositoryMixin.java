/*
 * Declares a bulk delete of QuarantineRuleDO rows that match a Specification and returns how many
 * were deleted.
 */
package com.dralevel.proxy.impl.acs.model.repository.main;

import com.dralevel.proxy.impl.acs.model.entity.QuarantineRuleDO;

import org.springframework.data.jpa.domain.Specification;

public interface QuarantineRuleRepositoryMixin {

	long delete(Specification<QuarantineRuleDO> spec);
}
