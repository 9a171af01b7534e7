/*
 * Declares vehicle setup inserts, implemented with jOOQ in EmployeeVehicleRepositoryMixinImpl.
 */
package com.dralevel.proxy.impl.acs.model.repository.main;

import java.util.Set;

public interface EmployeeVehicleRepositoryMixin {
    void assignAccessPoints(Long vehicleId);

    void createPaymentAccounts(Long vehicleId, Set<Long> paymentAccountTypesIds);
}
