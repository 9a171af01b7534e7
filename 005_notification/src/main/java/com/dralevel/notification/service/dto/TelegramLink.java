package com.dralevel.notification.service.dto;

import lombok.Data;

/**
 * Link that opens the chat with the Telegram bot and starts it with the signed parameters of an entity
 */
@Data
public class TelegramLink {
    /**
     * Returned as a JSON object with the single field "link".
     */
    private final String link;
}
