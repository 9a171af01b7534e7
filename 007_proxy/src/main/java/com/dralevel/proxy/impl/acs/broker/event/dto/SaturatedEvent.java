package com.dralevel.proxy.impl.acs.broker.event.dto;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;

import java.time.ZonedDateTime;

import lombok.Data;

/**
 * An event of the system log parsed and saturated with additional data by the events service (same fields as
 * its {@code SaturatedEvent}). {@code data} holds the parsed fields of the log record (e.g. {@code cardKey},
 * {@code accessPointId}).
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class SaturatedEvent {

    private final Long id;

    private final Long logId;

    /**
     * Read with JsonNode accessors such as data.get("cardKey"), which return null for an absent
     * field.
     */
    private final JsonNode data;

    private final JsonNode additionalData;

    private final EventType eventType;

    private final ZonedDateTime timestamp;

    private final ZonedDateTime receivedTime;

    /**
     * Needed because the fields are final. A property missing from the JSON comes in as null, so
     * any field, including data, may be null.
     */
    @JsonCreator
    public SaturatedEvent(@JsonProperty("id") final Long id,
                          @JsonProperty("logId") final Long logId,
                          @JsonProperty("data") final JsonNode data,
                          @JsonProperty("additionalData") final JsonNode additionalData,
                          @JsonProperty("eventType") final EventType eventType,
                          @JsonProperty("timestamp") final ZonedDateTime timestamp,
                          @JsonProperty("receivedTime") final ZonedDateTime receivedTime) {
        this.id = id;
        this.logId = logId;
        this.data = data;
        this.additionalData = additionalData;
        this.eventType = eventType;
        this.timestamp = timestamp;
        this.receivedTime = receivedTime;
    }

}
