/*
 * Spring Data JPA repository for vehicles that are stored as personal rows. It offers native
 * deletes and updates on rows linked to one id, plus the insert methods of
 * EmployeeVehicleRepositoryMixin. Through CustomFieldsOwnerResolver it resolves owners for
 * VEHICLES custom fields.
 */
package com.dralevel.proxy.impl.acs.model.repository.main;

import static java.util.Collections.emptyList;

import com.dralevel.common.custom.fields.enums.CustomFieldEntity;
import com.dralevel.proxy.impl.acs.enums.EntityStatus;
import com.dralevel.proxy.impl.acs.model.entity.CustomFieldsOwner;
import com.dralevel.proxy.impl.acs.model.entity.EmployeeVehicleDO;
import com.dralevel.proxy.impl.acs.service.customfields.CustomFieldsOwnerResolver;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

/**
 * Calls to assignAccessPoints and createPaymentAccounts go to EmployeeVehicleRepositoryMixinImpl.
 */
public interface EmployeeVehicleRepository extends
        JpaRepository<EmployeeVehicleDO, Long>,
        CustomFieldsOwnerResolver,
        EmployeeVehicleRepositoryMixin {
    /**
     * Writes 0 into parent_id of the personal row with this id.
     */
    @Modifying
    @Query(value = "update personal set parent_id = 0 where id = :id", nativeQuery = true)
    void setRootDepartment(@Param("id") Long id);

    /**
     * These deletes use the same linked tables and id columns as the employee repository, keyed by
     * the vehicle's personal id; the personal row itself is not removed.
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

    @Override
    default List<CustomFieldsOwner> getOwners(Long id) {
        // A missing vehicle or one whose status is not AVAILABLE yields an empty list; otherwise a
        // one-element list.
        return findById(id)
                .filter(employeeVehicle -> employeeVehicle.getStatus() == EntityStatus.AVAILABLE)
                .map(CustomFieldsOwner.class::cast)
                .map(List::of)
                .orElse(emptyList());
    }

    @Override
    default boolean supports(CustomFieldEntity entity) {
        // Claims only VEHICLES.
        return entity == CustomFieldEntity.VEHICLES;
    }
}
