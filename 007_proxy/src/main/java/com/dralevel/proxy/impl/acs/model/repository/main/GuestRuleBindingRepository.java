/*
 * Spring Data JPA repository for GuestRuleBindingDO, keyed by the composite GuestRuleBindingId,
 * offering only the inherited CRUD and specification queries.
 */
package com.dralevel.proxy.impl.acs.model.repository.main;

import com.dralevel.proxy.impl.acs.model.entity.GuestRuleBindingDO;
import com.dralevel.proxy.impl.acs.model.entity.GuestRuleBindingId;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface GuestRuleBindingRepository extends JpaRepository<GuestRuleBindingDO, GuestRuleBindingId>,
        JpaSpecificationExecutor<GuestRuleBindingDO> {
}
