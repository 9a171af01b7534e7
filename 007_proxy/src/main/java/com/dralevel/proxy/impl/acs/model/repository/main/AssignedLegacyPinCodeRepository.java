/*
 * Contract for checking whether a legacy PIN code is already assigned.
 */
package com.dralevel.proxy.impl.acs.model.repository.main;

public interface AssignedLegacyPinCodeRepository {
    boolean exists(String pinCode);
}
