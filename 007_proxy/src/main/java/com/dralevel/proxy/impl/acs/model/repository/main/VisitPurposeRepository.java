/*
 * Spring Data JPA repository for VisitPurposeDO with Long ids, offering only the inherited CRUD
 * and paging methods.
 */
package com.dralevel.proxy.impl.acs.model.repository.main;

import com.dralevel.proxy.impl.acs.model.entity.vr.VisitPurposeDO;

import org.springframework.data.jpa.repository.JpaRepository;

public interface VisitPurposeRepository extends JpaRepository<VisitPurposeDO, Long> {

}
