/*
 * Converts user notifications between the stored row, which keeps description and filters together
 * in one UserNotificationRawDetails object, and the DTO, which carries them as separate top-level
 * fields. All other fields are copied one to one in both directions.
 */
package com.dralevel.notification.mapping.converters;

import com.dralevel.notification.model.entities.UserNotificationDO;
import com.dralevel.notification.service.dto.UserNotificationDTO;
import com.dralevel.notification.service.dto.UserNotificationRawDetails;

import org.modelmapper.Converter;
import org.modelmapper.spi.MappingContext;

public class UserNotificationConverter {

  public static final Converter<UserNotificationDO, UserNotificationDTO> NOTIFICATION_TO_DTO = (MappingContext<UserNotificationDO, UserNotificationDTO> context) -> {
    UserNotificationDO source = context.getSource();

    return UserNotificationDTO.builder()
        .id(source.getId())
        .userId(source.getUserId())
        .username(source.getUsername())
        .state(source.getState())
        .severity(source.getSeverity())
        .entityType(source.getEntityType())
        .filters(source.getDetails().getFilters())
        .description(source.getDetails().getDescription())
        .createTime(source.getCreateTime())
        .deleteTime(source.getDeleteTime())
        .readTime(source.getReadTime())
        .build();
  };

  public static final Converter<UserNotificationDTO, UserNotificationDO> NOTIFICATION_TO_DO = (MappingContext<UserNotificationDTO, UserNotificationDO> context) -> {
    UserNotificationDTO source = context.getSource();

    // A fresh row is built on each call and returned, rather than filling the destination held by
    // the mapping context.
    UserNotificationDO userNotificationDO = new UserNotificationDO();
    userNotificationDO.setId(source.getId());
    userNotificationDO.setUserId(source.getUserId());
    userNotificationDO.setUsername(source.getUsername());
    userNotificationDO.setState(source.getState());
    userNotificationDO.setSeverity(source.getSeverity());
    userNotificationDO.setEntityType(source.getEntityType());
    // Packs the DTO's flat description and filters back into the single details object that
    // NOTIFICATION_TO_DTO unpacks.
    userNotificationDO.setDetails(new UserNotificationRawDetails(source.getDescription(), source.getFilters()));
    userNotificationDO.setCreateTime(source.getCreateTime());
    userNotificationDO.setReadTime(source.getReadTime());
    userNotificationDO.setDeleteTime(source.getDeleteTime());

    return userNotificationDO;

  };
}
