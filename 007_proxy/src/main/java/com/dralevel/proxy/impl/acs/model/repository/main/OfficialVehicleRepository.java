/*
 * Spring Data JPA repository for OfficialVehicleDO that also resolves custom-field owners for
 * CustomFieldEntity.VEHICLES. Spring Data merges in OfficialVehicleRepositoryMixin, whose inserts
 * run in OfficialVehicleRepositoryMixinImpl. The native deletes here clear rows in related tables
 * keyed by the vehicle id. getOwners relies on the overridden findById and exposes only vehicles
 * whose status is AVAILABLE.
 */
package com.dralevel.proxy.impl.acs.model.repository.main;

import com.dralevel.common.custom.fields.enums.CustomFieldEntity;
import com.dralevel.proxy.impl.acs.enums.EntityStatus;
import com.dralevel.proxy.impl.acs.model.entity.CustomFieldsOwner;
import com.dralevel.proxy.impl.acs.model.entity.OfficialVehicleDO;
import com.dralevel.proxy.impl.acs.service.customfields.CustomFieldsOwnerResolver;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.springframework.data.jpa.repository.EntityGraph;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface OfficialVehicleRepository extends JpaRepository<OfficialVehicleDO, Long>, JpaSpecificationExecutor<OfficialVehicleDO>,
		OfficialVehicleRepositoryMixin, CustomFieldsOwnerResolver {

	@Override
	@Query("select ov from OfficialVehicleDO ov where ov.id = :id")
	Optional<OfficialVehicleDO> findById(@Param("id") Long id);

	/**
	 * The entity graph fetches accessRules together with the vehicles, so reading the rules needs
	 * no further query per vehicle. Ids that have no row are simply absent from the list.
	 */
	@EntityGraph(attributePaths = {"accessRules"})
	@Query("select ov from OfficialVehicleDO ov where ov.id in :ids")
	List<OfficialVehicleDO> getAllWithAccessRules(@Param("ids") Set<Long> ids);

	/**
	 * This and the following deletes each remove every row whose key column equals id, using plain
	 * SQL. They do not touch entities already loaded in the persistence context.
	 */
	@Modifying
	@Query(value = "delete from devbindings where emp_id = :id", nativeQuery = true)
	void unassignAccessPoints(@Param("id") Long id);

	@Modifying
	@Query(value = "delete from rulebindings where personal_id = :id", nativeQuery = true)
	void unassignAccessRules(@Param("id") Long id);

	@Modifying
	@Query(value = "delete from payaccs where objid = :id", nativeQuery = true)
	void deletePaymentAccounts(@Param("id") Long id);

	@Modifying
	@Query(value = "delete from personalimg where emp_id = :id", nativeQuery = true)
	void deleteImages(@Param("id") Long id);

	@Modifying
	@Query(value = "delete from oditems where emp_id = :id", nativeQuery = true)
	void deleteJustificationDocuments(@Param("id") Long id);

	@Modifying
	@Query(value = "delete from monitememps where emp_id = :id", nativeQuery = true)
	void deleteMonitoringItems(@Param("id") Long id);

	/**
	 * A missing vehicle, or one with any status other than AVAILABLE, yields an empty list.
	 * Otherwise the vehicle itself is the only owner.
	 */
	@Override
	default List<CustomFieldsOwner> getOwners(Long id) {
		return findById(id)
			.filter(officialVehicleDO -> officialVehicleDO.getStatus() == EntityStatus.AVAILABLE)
			.map(officialVehicleDO -> (CustomFieldsOwner) officialVehicleDO)
			.map(List::of)
			.orElse(Collections.emptyList());
	}

	@Override
	default boolean supports(CustomFieldEntity entity) {
		return entity == CustomFieldEntity.VEHICLES;
	}
}
