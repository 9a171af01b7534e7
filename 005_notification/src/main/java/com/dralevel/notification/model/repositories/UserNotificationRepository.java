/*
 * Spring Data JPA repository for user notifications; JpaSpecificationExecutor adds findAll and
 * count methods that take a Specification over UserNotificationDO.
 */
package com.dralevel.notification.model.repositories;

import com.dralevel.notification.model.entities.UserNotificationDO;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface UserNotificationRepository extends JpaRepository<UserNotificationDO, Long>, JpaSpecificationExecutor<UserNotificationDO> {

}
