/*
 * Mutable holder for an access token, a refresh token and their two expiry times, usually built
 * with the Lombok builder; both times are written to JSON through ZonedDateTimeSerializer.
 */
package com.dralevel.auth.service.dto;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.dralevel.common.json.serializers.ZonedDateTimeSerializer;
import lombok.Builder;
import lombok.Data;

import java.time.ZonedDateTime;

@Data
@Builder
public class UserToken {
    private String token;
    private String refreshToken;
    @JsonSerialize(using = ZonedDateTimeSerializer.class)
    private ZonedDateTime expiresAt;
    @JsonSerialize(using = ZonedDateTimeSerializer.class)
    private ZonedDateTime refreshExpiresAt;
}
