package com.dralevel.events.entity;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;

import java.time.ZonedDateTime;

import lombok.Data;

/**
 * An event of the system log parsed from its raw record, not (yet) saturated with additional data.
 * {@code timestamp} is when it happened, {@code receivedTime} when the service received it.
 */
@Data
public class ParsedEvent {
    private final Long id;
    private final Long logId;
    private final JsonNode parsedData;
    private final EventType eventType;
    private final ZonedDateTime timestamp;
    private final ZonedDateTime receivedTime;

    /**
     * A just received event
     */
    public ParsedEvent(Long id, Long logId, JsonNode parsedData, EventType eventType, ZonedDateTime timestamp) {
        // receivedTime is read from the clock at construction, so use this constructor only for a
        // newly received event. Events read back from JSON keep their own receivedTime through the
        // constructor below.
        this(id, logId, parsedData, eventType, timestamp, ZonedDateTime.now());
    }

    /**
     * Used by Jackson. A property missing from the JSON leaves its field null; receivedTime is not
     * filled in from the clock.
     */
    @JsonCreator
    public ParsedEvent(@JsonProperty("id") Long id,
                       @JsonProperty("logId") Long logId,
                       @JsonProperty("parsedData") JsonNode parsedData,
                       @JsonProperty("eventType") EventType eventType,
                       @JsonProperty("timestamp") ZonedDateTime timestamp,
                       @JsonProperty("receivedTime") ZonedDateTime receivedTime) {
        this.id = id;
        this.logId = logId;
        this.parsedData = parsedData;
        this.eventType = eventType;
        this.timestamp = timestamp;
        this.receivedTime = receivedTime;
    }
}
