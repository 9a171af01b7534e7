/*
 * Immutable Telegram bot name and token, with generated getters and constructor. Jackson reads it
 * through a custom deserializer and omits null fields on output.
 */
package com.dralevel.notification.service.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.dralevel.notification.service.dto.deserializers.TelegramConfigurationDeserializer;
import lombok.Data;

@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(using = TelegramConfigurationDeserializer.class)
public class TelegramConfiguration implements SenderConfiguration {
    private final String botName;
    private final String botToken;
}
