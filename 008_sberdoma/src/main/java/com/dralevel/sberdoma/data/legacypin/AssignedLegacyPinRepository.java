/*
 * Plain JPA repository over assigned legacy PIN rows, keyed by the PIN string.
 */
package com.dralevel.sberdoma.data.legacypin;

import org.springframework.data.jpa.repository.JpaRepository;

public interface AssignedLegacyPinRepository extends JpaRepository<AssignedLegacyPinDO, String> {
}
