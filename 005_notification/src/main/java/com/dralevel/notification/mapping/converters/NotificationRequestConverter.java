/*
 * Translates between the stored notification request row and the service-level request, in both
 * directions, for ModelMapper. The row keeps the details payload as a JSON tree. Reading picks the
 * concrete details class from the notification type through resolveDetailsClass. Writing turns the
 * details object back into a tree.
 */
package com.dralevel.notification.mapping.converters;

import com.dralevel.common.entities.notification.Notification;
import com.dralevel.common.entities.notification.NotificationDetails;
import com.dralevel.common.entities.notification.NotificationType;
import com.dralevel.common.entities.notification.email.EmailDetails;
import com.dralevel.common.entities.notification.sms.SmsDetails;
import com.dralevel.common.entities.notification.telegram.TelegramDetails;
import com.dralevel.common.json.mapper.JsonHelper;
import com.dralevel.notification.model.entities.NotificationRequestDO;
import com.dralevel.notification.service.dto.NotificationRequest;

import java.time.ZonedDateTime;

import org.modelmapper.Converter;
import org.modelmapper.spi.MappingContext;

public class NotificationRequestConverter {

  public static final Converter<NotificationRequestDO, NotificationRequest> NOTIFICATION_TO_DTO = (MappingContext<NotificationRequestDO, NotificationRequest> context) -> {
    NotificationRequestDO notificationRequestDO = context.getSource();

    NotificationType type = notificationRequestDO.getType();
    ZonedDateTime scheduledTime = notificationRequestDO.getScheduledTime();
    // Jackson converts the stored tree into the class chosen by type, e.g. an EMAIL row yields
    // EmailDetails; a null type throws NullPointerException in the switch.
    NotificationDetails details = JsonHelper.MAPPER.convertValue(notificationRequestDO.getDetails(), resolveDetailsClass(type));
    Notification notification = new Notification(type, scheduledTime, details);

    return NotificationRequest.builder()
        .id(notificationRequestDO.getId())
        .requestId(notificationRequestDO.getRequestId())
        .responseTopic(notificationRequestDO.getResponseTopic())
        .notification(notification)
        .build();
  };

  public static final Converter<NotificationRequest, NotificationRequestDO> NOTIFICATION_TO_DO = (MappingContext<NotificationRequest, NotificationRequestDO> context) -> {
    NotificationRequest notificationRequest = context.getSource();

    // Only id, requestId, responseTopic, type, details and scheduledTime are set, so any other
    // fields of the new row keep their defaults.
    NotificationRequestDO notificationRequestDO = new NotificationRequestDO();
    notificationRequestDO.setId(notificationRequest.getId());
    notificationRequestDO.setRequestId(notificationRequest.getRequestId());
    notificationRequestDO.setResponseTopic(notificationRequest.getResponseTopic());
    Notification notification = notificationRequest.getNotification();
    notificationRequestDO.setType(notification.getType());
    notificationRequestDO.setDetails(JsonHelper.MAPPER.valueToTree(notification.getDetails()));
    // The row's scheduledTime is taken from getSendTime(), while NOTIFICATION_TO_DTO passes
    // scheduledTime into the Notification constructor, so both must mean the same value for a
    // round trip to keep the time.
    notificationRequestDO.setScheduledTime(notification.getSendTime());

    return notificationRequestDO;
  };

  private static Class<? extends NotificationDetails> resolveDetailsClass(NotificationType type) {
    switch (type) {
      case TELEGRAM:
        return TelegramDetails.class;

      case EMAIL:
        return EmailDetails.class;

      // SMS and VIBER share SmsDetails, and any type not listed falls back to the base
      // NotificationDetails class.
      case SMS:
      case VIBER:
        return SmsDetails.class;

      default:
        return NotificationDetails.class;
    }
  }
}
