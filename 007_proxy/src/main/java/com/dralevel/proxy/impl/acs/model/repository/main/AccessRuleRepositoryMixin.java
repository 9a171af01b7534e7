/*
 * Custom methods that AccessRuleRepository gains by extending this interface. They cover lookups
 * of three named rules and a refresh of a given rule. They also include a count that, like
 * AccessPointRepositoryMixin.count, takes grouping options and an optional Specification.
 */
package com.dralevel.proxy.impl.acs.model.repository.main;

import com.dralevel.proxy.impl.acs.model.entity.AccessRuleDO;
import com.dralevel.proxy.service.dto.AccessRuleCount;
import com.dralevel.proxy.service.dto.filter.AccessRuleCountOptions;

import java.util.List;

import org.springframework.data.jpa.domain.Specification;

public interface AccessRuleRepositoryMixin {

	AccessRuleDO getDefaultRule();

	AccessRuleDO getBlockingRule();

	AccessRuleDO getEarlyVisitRequestBlockingRule();

	void refresh(AccessRuleDO rule);

	List<AccessRuleCount> count(AccessRuleCountOptions options, Specification<AccessRuleDO> specification);
}
