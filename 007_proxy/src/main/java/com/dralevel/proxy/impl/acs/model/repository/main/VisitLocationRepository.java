/*
 * Spring Data JPA repository for VisitLocationDO with Long ids, offering only the inherited CRUD
 * and paging methods.
 */
package com.dralevel.proxy.impl.acs.model.repository.main;

import com.dralevel.proxy.impl.acs.model.entity.vr.VisitLocationDO;

import org.springframework.data.jpa.repository.JpaRepository;

public interface VisitLocationRepository extends JpaRepository<VisitLocationDO, Long> {

}
