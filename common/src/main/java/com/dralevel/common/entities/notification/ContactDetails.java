package com.dralevel.common.entities.notification;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A way to reach a person: channel, address in the channel (e-mail, phone, chat id) and whether it is the preferred one
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ContactDetails {
    private NotificationType type;
    private String value;
    /**
     * Boxed, so it can be null as well as true or false.
     */
    private Boolean preferable;
}
