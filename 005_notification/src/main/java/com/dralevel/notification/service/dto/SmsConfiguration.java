package com.dralevel.notification.service.dto;

import com.dralevel.notification.enums.SmsSenderType;
import com.dralevel.notification.service.dto.deserializers.SmsConfigurationDeserialier;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import lombok.Data;

/**
 * Configuration of the SMS and Viber sender: the provider and its connection details (of the provider's class)
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(using = SmsConfigurationDeserialier.class)
public class SmsConfiguration implements SenderConfiguration {
    /**
     * Null fields are left out when written (NON_NULL); reading goes through the declared
     * deserializer, as the fields are final.
     */
    private final SmsSenderType type;
    private final SmsSenderDetails details;
}
