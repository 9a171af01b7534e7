package com.dralevel.events.entity.erasure;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZonedDateTime;

import lombok.Builder;
import lombok.Value;
import lombok.experimental.NonFinal;

/**
 * Values that replace erased personal data, one per value type, as the {@code placeholders} of a personal data
 * erasure request name them: {@code {"string": "...", "long": ..., "double": ..., "date": ..., "datetime": ...,
 * "time": "HH:mm", "boolean": ..., "list": ...}}. Same JSON as 007_proxy's {@code impl.acs.service.erasure.Placeholders},
 * which gets the same request.
 */
@Value
@NonFinal
@Builder
@JsonDeserialize(using = PlaceholdersDeserializer.class)
public class Placeholders {

    /**
     * Every placeholder is null when its type name is absent from the request or its value is JSON
     * null.
     */
    Double doublePlaceholder;
    Long longPlaceholder;
    String stringPlaceholder;
    LocalDate datePlaceholder;
    ZonedDateTime dateTimePlaceholder;
    LocalTime timePlaceholder;
    Boolean booleanPlaceholder;
    /**
     * Kept as the text of the JSON value (asText), not as a list.
     */
    String listPlaceholder;
}
