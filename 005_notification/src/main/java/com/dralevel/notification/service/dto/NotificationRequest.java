/*
 * Wraps a notification with its request id and reply topic; only id stays settable after building.
 */
package com.dralevel.notification.service.dto;

import com.dralevel.common.entities.notification.Notification;
import lombok.Builder;
import lombok.Data;
import lombok.Setter;

@Data
@Builder
public class NotificationRequest {
    @Setter
    private long id;
    private final String requestId;
    private final String responseTopic;
    private final Notification notification;
}
