/*
 * JPA static metamodel for UserNotificationDO, the entity behind UserNotificationRepository. That
 * repository's Specification support lets query code filter on these attributes with type checking
 * instead of raw strings.
 */
package com.dralevel.notification.model.entities;

import com.dralevel.common.entities.notification.NotificationEntityType;
import com.dralevel.common.entities.notification.NotificationSeverity;
import com.dralevel.notification.enums.UserNotificationState;
import com.dralevel.notification.service.dto.UserNotificationRawDetails;

import java.time.ZonedDateTime;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(UserNotificationDO.class)
public abstract class UserNotificationDO_ {

  public static volatile SingularAttribute<UserNotificationDO, Long> id;
  public static volatile SingularAttribute<UserNotificationDO, Long> userId;
  public static volatile SingularAttribute<UserNotificationDO, String> username;
  public static volatile SingularAttribute<UserNotificationDO, UserNotificationState> state;
  public static volatile SingularAttribute<UserNotificationDO, NotificationSeverity> severity;
  public static volatile SingularAttribute<UserNotificationDO, NotificationEntityType> entityType;
  /**
   * details is a single attribute of type UserNotificationRawDetails, holding the description and
   * filters that the DTO exposes separately, so this metamodel addresses them only as one value.
   */
  public static volatile SingularAttribute<UserNotificationDO, UserNotificationRawDetails> details;
  /**
   * createTime, readTime and deleteTime are copied unchanged by UserNotificationConverter in both
   * directions.
   */
  public static volatile SingularAttribute<UserNotificationDO, ZonedDateTime> createTime;
  public static volatile SingularAttribute<UserNotificationDO, ZonedDateTime> readTime;
  public static volatile SingularAttribute<UserNotificationDO, ZonedDateTime> deleteTime;

  /**
   * The name constants repeat the attribute names for APIs that take strings, such as Sort.
   */
  public static final String ID = "id";
  public static final String USER_ID = "userId";
  public static final String USERNAME = "username";
  public static final String STATE = "state";
  public static final String SEVERITY = "severity";
  public static final String ENTITY_TYPE = "entityType";
  public static final String DETAILS = "details";
  public static final String CREATE_TIME = "createTime";
  public static final String READ_TIME = "readTime";
  public static final String DELETE_TIME = "deleteTime";

}
