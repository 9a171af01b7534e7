package com.dralevel.common.entities.notification.telegram;

import com.dralevel.common.entities.notification.NotificationAttachment;
import com.dralevel.common.entities.notification.NotificationDetails;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * Details of a Telegram message: the chat is given by its id or by the user name ("@name")
 */
@Data
@EqualsAndHashCode(callSuper = false)
@NoArgsConstructor
@AllArgsConstructor
public class TelegramDetails extends NotificationDetails {
    /**
     * Either chatId or username names the chat; nothing in this class requires one of them to be
     * set.
     */
    private String chatId;
    private String username;
    private String text;
    private List<NotificationAttachment> attachments;
    /**
     * Images as raw bytes, kept apart from the named attachments.
     */
    private List<byte[]> images;
}
