/*
 * Lookups for the default departments tied to personal vehicles, guests and QR codes.
 */
package com.dralevel.proxy.impl.acs.model.repository.main;

import com.dralevel.proxy.impl.acs.model.entity.DepartmentDO;

public interface DepartmentRepositoryMixin {

    DepartmentDO getDefaultPersonalVehiclesDepartment();

    DepartmentDO getDefaultGuestsDepartment();

    DepartmentDO getDefaultQrDepartment();
}
