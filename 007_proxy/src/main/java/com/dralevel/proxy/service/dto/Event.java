/*
 * Immutable event with a zoned timestamp, access point, object and direction. Null fields are
 * omitted, and output passes through partialSerializationFilter, which must be registered on the
 * ObjectMapper or serialization fails.
 */
package com.dralevel.proxy.service.dto;

import com.fasterxml.jackson.annotation.JsonFilter;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;
import com.dralevel.proxy.impl.acs.enums.Direction;

import java.time.ZonedDateTime;

import lombok.Data;

/**
 * An event of the log database.
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonFilter("partialSerializationFilter")
public class Event {

    private final Long id;

    @JsonPropertyDescription("Id of the event type")
    private final Long type;

    private final ZonedDateTime timestamp;

    private final Long accessPointId;

    private final Long accessObjectId;

    private final Direction direction;

}
