/*
 * JPA static metamodel for NotificationRequestDO, giving typed attributes and matching name
 * constants for criteria queries over notification requests.
 */
package com.dralevel.notification.model.entities;

import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.common.entities.localization.LocalizedError;
import com.dralevel.common.entities.notification.NotificationType;

import java.time.ZonedDateTime;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(NotificationRequestDO.class)
public abstract class NotificationRequestDO_ {

  /**
   * The persistence provider assigns these volatile fields when it initializes, and they are null
   * before then.
   */
  public static volatile SingularAttribute<NotificationRequestDO, Long> id;
  public static volatile SingularAttribute<NotificationRequestDO, String> requestId;
  public static volatile SingularAttribute<NotificationRequestDO, String> responseTopic;
  public static volatile SingularAttribute<NotificationRequestDO, NotificationType> type;
  public static volatile SingularAttribute<NotificationRequestDO, ZonedDateTime> scheduledTime;
  /**
   * NotificationRepository's derived query finds due requests by a scheduledTime before a cutoff
   * together with a null sendTime.
   */
  public static volatile SingularAttribute<NotificationRequestDO, ZonedDateTime> sendTime;
  public static volatile SingularAttribute<NotificationRequestDO, Boolean> success;
  public static volatile SingularAttribute<NotificationRequestDO, LocalizedError> error;
  /**
   * details is held as a Jackson JsonNode, which NotificationRequestConverter turns into a
   * type-specific details class.
   */
  public static volatile SingularAttribute<NotificationRequestDO, JsonNode> details;

  /**
   * Each constant equals its attribute's field name and must change together with the entity
   * property.
   */
  public static final String ID = "id";
  public static final String REQUEST_ID = "requestId";
  public static final String RESPONSE_TOPIC = "responseTopic";
  public static final String TYPE = "type";
  public static final String SCHEDULED_TIME = "scheduledTime";
  public static final String SEND_TIME = "sendTime";
  public static final String SUCCESS = "success";
  public static final String ERROR = "error";
  public static final String DETAILS = "details";

}
