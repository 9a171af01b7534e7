/*
 * Spring Data JPA repository for PositionDO that also resolves custom-field owners for
 * CustomFieldEntity.POSITIONS. Through PositionRepositoryMixin it runs a case-insensitive name
 * check implemented in PositionRepositoryMixinImpl.
 */
package com.dralevel.proxy.impl.acs.model.repository.main;

import com.dralevel.common.custom.fields.enums.CustomFieldEntity;
import com.dralevel.proxy.impl.acs.model.entity.CustomFieldsOwner;
import com.dralevel.proxy.impl.acs.model.entity.PositionDO;
import com.dralevel.proxy.impl.acs.service.customfields.CustomFieldsOwnerResolver;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.repository.EntityGraph;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface PositionRepository extends JpaRepository<PositionDO, Long>, JpaSpecificationExecutor<PositionDO>, CustomFieldsOwnerResolver,
		PositionRepositoryMixin {

	/**
	 * The entity graph loads customFields in the same query, and the caller's Sort orders the
	 * result.
	 */
	@EntityGraph(attributePaths = {"customFields"})
	@Query("select p from PositionDO p where p.id in :ids")
	List<PositionDO> getAllWithCustomFields(@Param("ids") Set<Long> ids, Sort sort);

	/**
	 * Unlike the vehicle resolver, no status is checked: any existing position is its own sole
	 * owner, and an unknown id gives an empty list.
	 */
	@Override
	default List<CustomFieldsOwner> getOwners(Long id) {
		return findById(id)
				.map(positionDO -> (CustomFieldsOwner) positionDO)
				.map(List::of)
				.orElse(Collections.emptyList());
	}

	@Override
	default boolean supports(CustomFieldEntity entity) {
		return entity == CustomFieldEntity.POSITIONS;
	}
}
