package com.dralevel.common.entities.notification;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * What and where to send; each {@link NotificationType} has its own details
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NotificationDetails {
}
