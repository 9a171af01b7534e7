/*
 * Immutable SMSC login details and sender names for SMS and Viber, read through a custom
 * deserializer. Jackson omits null fields when writing it.
 */
package com.dralevel.notification.service.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.dralevel.notification.service.dto.deserializers.SmscDetailsDeserializer;
import lombok.Data;

@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(using = SmscDetailsDeserializer.class)
public class SmscDetails implements SmsSenderDetails {
    private final String login;
    private final String password;
    private final String smsSender;
    private final String viberSender;
}
