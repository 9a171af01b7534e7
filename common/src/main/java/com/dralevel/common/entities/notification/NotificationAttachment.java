package com.dralevel.common.entities.notification;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A file sent with a notification (Base64 in JSON)
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class NotificationAttachment {
    private String name;
    private byte[] content;
}
