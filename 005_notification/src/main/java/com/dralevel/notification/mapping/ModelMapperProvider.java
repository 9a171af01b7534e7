/*
 * Builds one shared ModelMapper when the class is first loaded and hands it out through get(), so
 * every caller maps with the same configuration and the same converters.
 */
package com.dralevel.notification.mapping;

import com.dralevel.notification.mapping.converters.NotificationRequestConverter;
import com.dralevel.notification.mapping.converters.UserNotificationConverter;
import com.dralevel.notification.model.entities.NotificationRequestDO;
import com.dralevel.notification.model.entities.UserNotificationDO;
import com.dralevel.notification.service.dto.NotificationRequest;
import com.dralevel.notification.service.dto.UserNotificationDTO;

import org.modelmapper.ModelMapper;
import org.modelmapper.convention.MatchingStrategies;

public class ModelMapperProvider {

  private static final ModelMapper MAPPER = new ModelMapper();

  static {
    // Ambiguous property matches are skipped instead of raising a configuration error.
    MAPPER.getConfiguration().setAmbiguityIgnored(true);
    MAPPER.getConfiguration().setMatchingStrategy(MatchingStrategies.STRICT);

    // Each registered converter takes over the whole mapping for its exact source and destination
    // pair, so these four pairs never depend on STRICT name matching.
    MAPPER.addConverter(NotificationRequestConverter.NOTIFICATION_TO_DO, NotificationRequest.class, NotificationRequestDO.class);
    MAPPER.addConverter(NotificationRequestConverter.NOTIFICATION_TO_DTO, NotificationRequestDO.class, NotificationRequest.class);
    MAPPER.addConverter(UserNotificationConverter.NOTIFICATION_TO_DO, UserNotificationDTO.class, UserNotificationDO.class);
    MAPPER.addConverter(UserNotificationConverter.NOTIFICATION_TO_DTO, UserNotificationDO.class, UserNotificationDTO.class);
  }

  public static ModelMapper get() {
    return MAPPER;
  }

}
