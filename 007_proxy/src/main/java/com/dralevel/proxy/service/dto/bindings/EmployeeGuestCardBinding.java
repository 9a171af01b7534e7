/*
 * Record linking an employee to a guest card over a start and expiration time, with a description.
 */
package com.dralevel.proxy.service.dto.bindings;

import com.fasterxml.jackson.annotation.JsonFilter;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.dralevel.common.json.serializers.LocalDateTimeISOSerializer;

import java.time.LocalDateTime;

/**
 * Writing this record needs a filter registered as partialSerializationFilter on the writer, or
 * Jackson fails to resolve it. Null components are omitted, and both timestamps use
 * LocalDateTimeISOSerializer instead of the default LocalDateTime handling.
 */
@JsonFilter("partialSerializationFilter")
@JsonInclude(JsonInclude.Include.NON_NULL)
public record EmployeeGuestCardBinding(
        Long employeeId,
        Long guestCardId,
        @JsonSerialize(using = LocalDateTimeISOSerializer.class)
        LocalDateTime startTime,
        @JsonSerialize(using = LocalDateTimeISOSerializer.class)
        LocalDateTime expirationTime,
        String description
) { }
