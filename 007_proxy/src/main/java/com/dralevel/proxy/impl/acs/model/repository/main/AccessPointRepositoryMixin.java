/*
 * Declares the custom count that AccessPointRepository inherits; Spring Data routes calls to
 * AccessPointRepositoryMixinImpl.
 */
package com.dralevel.proxy.impl.acs.model.repository.main;

import com.dralevel.proxy.impl.acs.model.entity.AccessPointDO;
import com.dralevel.proxy.service.dto.AccessPointCount;
import com.dralevel.proxy.service.dto.filter.AccessPointCountOptions;

import java.util.List;

import org.springframework.data.jpa.domain.Specification;

public interface AccessPointRepositoryMixin {

	/**
	 * Returns counts of access points matching the specification, grouped as the options ask.
	 */
	List<AccessPointCount> count(AccessPointCountOptions options, Specification<AccessPointDO> specification);

}
