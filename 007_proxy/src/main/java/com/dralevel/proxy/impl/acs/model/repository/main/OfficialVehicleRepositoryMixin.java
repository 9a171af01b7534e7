/*
 * Declares the two custom vehicle operations that OfficialVehicleRepositoryMixinImpl implements
 * with jOOQ.
 */
package com.dralevel.proxy.impl.acs.model.repository.main;

import java.util.Set;

public interface OfficialVehicleRepositoryMixin {

	void assignAccessPoints(final Long id);

	void createPaymentAccounts(final Long vehicleId, final Set<Long> paymentAccountTypesIds);
}
