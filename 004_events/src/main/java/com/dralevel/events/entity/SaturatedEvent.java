package com.dralevel.events.entity;

import com.dralevel.common.web.util.RestControllerUtils;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonFilter;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;

import io.swagger.v3.oas.annotations.media.Schema;

import java.time.ZonedDateTime;

import lombok.Data;

/**
 * An event of the system log, parsed and saturated with additional data (the access object, access point, zone...
 * its ids name, as 007_proxy resolves them). Its JSON is the answer of {@code GET /api/v1/events/parsed} (fields
 * chosen by includeFields/excludeFields) and the body of the {@code event.saturated.systemlog.<TYPE>} events, which
 * 007_proxy reads as its {@code broker.event.dto.SaturatedEvent}: keep the fields of both equal.
 */
@Data
@JsonFilter(RestControllerUtils.PARTIAL_SERIALIZATION_FILTER)
public class SaturatedEvent {
    @Schema(description = "Event id")
    private final Long id;

    @Schema(description = "Id of the record in the system log")
    private final Long logId;

    @Schema(description = "Parsed fields of the log record")
    private final JsonNode data;

    /**
     * The saturation data as a whole JSON node. It is written and read as one value, without a
     * fixed structure here.
     */
    @Schema(description = "Additional data of the objects the event refers to")
    private final JsonNode additionalData;

    @Schema(description = "Event type")
    private final EventType eventType;

    @Schema(description = "When the event happened")
    private final ZonedDateTime timestamp;

    @Schema(description = "When the service received the event")
    private final ZonedDateTime receivedTime;

    @JsonCreator
    public SaturatedEvent(@JsonProperty("id") Long id,
                          @JsonProperty("logId") Long logId,
                          @JsonProperty("data") JsonNode data,
                          @JsonProperty("additionalData") JsonNode additionalData,
                          @JsonProperty("eventType") EventType eventType,
                          @JsonProperty("timestamp") ZonedDateTime timestamp,
                          @JsonProperty("receivedTime") ZonedDateTime receivedTime) {
        this.id = id;
        this.logId = logId;
        this.data = data;
        this.additionalData = additionalData;
        this.eventType = eventType;
        this.timestamp = timestamp;
        this.receivedTime = receivedTime;
    }
}
