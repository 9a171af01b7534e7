/*
 * Spring Data JPA repository for ConfigurationDO rows keyed by Long, with a derived lookup by type
 * and a JPQL projection of types.
 */
package com.dralevel.notification.model.repositories;

import com.dralevel.common.entities.notification.NotificationType;
import com.dralevel.notification.model.entities.ConfigurationDO;

import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

public interface ConfigurationRepository extends JpaRepository<ConfigurationDO, Long> {

  Optional<ConfigurationDO> findByType(NotificationType type);

  /**
   * Returns every row's type without DISTINCT, so duplicate types would repeat.
   */
  @Query("SELECT c.type FROM ConfigurationDO c")
  List<NotificationType> getConfiguredTypes();

}
