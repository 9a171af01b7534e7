/*
 * Spring Data JPA repository for ParamIDO keyed by String, with a name-prefix search and three
 * queries that each read paramValue of one fixed parameter name.
 */
package com.dralevel.proxy.impl.acs.model.repository.main;

import com.dralevel.proxy.impl.acs.model.entity.ParamIDO;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

public interface ParamIRepository extends JpaRepository<ParamIDO, String> {

	List<ParamIDO> findAllByNameStartsWith(String name);

	@Query("select p.paramValue from ParamIDO p where p.name = 'DEF_GUEST_EXPTIME'")
	long getDefaultGuestExpirationTime();

	@Query("select p.paramValue from ParamIDO p where p.name = 'ID_GUEST_BADGE'")
	long getDefaultGuestBadgeId();

	/**
	 * Only a paramValue of exactly '1' maps to true; '0' or any other value maps to false.
	 */
	@Query("select CASE WHEN p.paramValue = '1' THEN true ELSE false END from ParamIDO p where p.name = 'GUEST_REQUIREAPPL'")
	Boolean ifGuestRequireApplication();
}
