/*
 * Immutable SMTP server and sender settings. Lombok @Data generates a constructor over all final
 * fields, plus getters, equals, hashCode and toString. Jackson reads it through a custom
 * deserializer and leaves null fields out when writing.
 */
package com.dralevel.notification.service.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.dralevel.notification.service.dto.deserializers.EmailConfigurationDeserializer;
import lombok.Data;

@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(using = EmailConfigurationDeserializer.class)
public class EmailConfiguration implements SenderConfiguration {
    private final String smtpHost;
    private final Boolean smtpAuth;
    private final Integer smtpPort;
    private final Boolean smtpTls;
    private final String smtpFrom;
    private final String authUser;
    private final String authPassword;
}
