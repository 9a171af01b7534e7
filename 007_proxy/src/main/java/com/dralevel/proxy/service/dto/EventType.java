package com.dralevel.proxy.service.dto;

import com.fasterxml.jackson.annotation.JsonFilter;
import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;

/**
 * A type of the events of the log database.
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonFilter("partialSerializationFilter")
public class EventType {

    /**
     * The "partialSerializationFilter" must be registered with the ObjectMapper, or writing fails.
     */
    private final Long id;

    private final String name;

    private final String description;

}
