/*
 * Custom repository fragment declaring bulk device-assignment operations that GuestCardRepository
 * inherits.
 */
package com.dralevel.proxy.impl.acs.model.repository.main;

import java.util.Collection;

public interface GuestCardRepositoryMixin {

    void assignAllDevicesToCards(Collection<Long> cardIds);

    void unassignAllDevicesFromCards(Collection<Long> cardIds);

}
