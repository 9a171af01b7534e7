/*
 * Spring Data JPA repository for notification requests, combining standard CRUD with the methods
 * declared in NotificationRepositoryMixin.
 */
package com.dralevel.notification.model.repositories;

import com.dralevel.notification.model.entities.NotificationRequestDO;
import com.dralevel.notification.model.repositories.mixin.NotificationRepositoryMixin;

import java.time.ZonedDateTime;
import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface NotificationRepository extends JpaRepository<NotificationRequestDO, Long>, NotificationRepositoryMixin {

  /**
   * Derived query: rows whose scheduledTime is strictly earlier than the argument and whose
   * sendTime is null.
   */
  List<NotificationRequestDO> getAllByScheduledTimeBeforeAndSendTimeIsNull(ZonedDateTime scheduledTime);

}
