package com.dralevel.common.entities.notification.user;

import com.dralevel.common.entities.notification.NotificationDetails;
import com.dralevel.common.entities.notification.NotificationEntityType;
import com.dralevel.common.entities.notification.NotificationSeverity;

import java.util.Locale;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * A notification shown to a user of the system in the UI: what it is about and the filters that open those objects
 */
@Data
@EqualsAndHashCode(callSuper = false)
@NoArgsConstructor
@AllArgsConstructor
public class UserNotificationDetails extends NotificationDetails {
    private Long userId;
    private String username;
    private NotificationEntityType entityType;
    private NotificationSeverity severity;
    /**
     * Texts keyed by full Locale, unlike LocalizationMap, which keys by language only.
     */
    private Map<Locale, String> description;
    /**
     * Filter values passed to the UI to open the objects the notification is about.
     */
    private Map<String, Object> filters;
}
