package com.dralevel.events.entity;

import com.fasterxml.jackson.databind.JsonNode;

import lombok.Value;

/**
 * A field added to the parsed data of an event: its name and value (see {@code SpecificFieldAppender})
 */
@Value
public class DataContainer {
    String fieldName;
    /**
     * The value to add, stored as any JSON node.
     */
    JsonNode data;
}
