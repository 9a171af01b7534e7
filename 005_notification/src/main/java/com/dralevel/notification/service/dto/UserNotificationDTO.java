/*
 * Immutable view of a user notification that is built through the Lombok builder. It carries the
 * same fields as UserNotificationDO, except that the JSON details are replaced by their two maps:
 * the description per locale and the filters. The read and delete times may be null.
 */
package com.dralevel.notification.service.dto;

import com.dralevel.common.entities.notification.NotificationEntityType;
import com.dralevel.common.entities.notification.NotificationSeverity;
import com.dralevel.notification.enums.UserNotificationState;

import java.time.ZonedDateTime;
import java.util.Locale;
import java.util.Map;

import lombok.Builder;
import lombok.Data;

/**
 * A user notification as the REST API and the websocket clients get it
 */
@Data
@Builder
public class UserNotificationDTO {
    private final Long id;
    private final Long userId;
    private final String username;
    private final UserNotificationState state;
    private final NotificationSeverity severity;
    private final NotificationEntityType entityType;
    private final Map<Locale, String> description;
    private final Map<String, Object> filters;
    private final ZonedDateTime createTime;
    private final ZonedDateTime readTime;
    private final ZonedDateTime deleteTime;
}
