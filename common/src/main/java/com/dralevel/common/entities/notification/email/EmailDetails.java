/*
 * Recipient address, subject, text and attached files of an e-mail; a Notification of type EMAIL
 * reads its JSON details into this class.
 */
package com.dralevel.common.entities.notification.email;

import com.dralevel.common.entities.notification.NotificationAttachment;
import com.dralevel.common.entities.notification.NotificationDetails;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@Data
@EqualsAndHashCode(callSuper = false)
@NoArgsConstructor
@AllArgsConstructor
public class EmailDetails extends NotificationDetails {
    private String targetEmail;
    private String subject;
    private String text;
    private List<NotificationAttachment> attachments;
}
