/*
 * Immutable holder with one nullable wrapper-typed field per kind of value: double, long, string,
 * date, zoned date-time, time, boolean, and a list kept as a String. Jackson builds it through a
 * custom deserializer rather than its default binding.
 */
package com.dralevel.proxy.impl.acs.service.erasure;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.dralevel.proxy.service.dto.deserialization.PlaceholdersDeserializer;
import lombok.Builder;
import lombok.Value;
import lombok.experimental.NonFinal;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZonedDateTime;

@Value
@NonFinal
@Builder
@JsonDeserialize(using = PlaceholdersDeserializer.class)
public class Placeholders {

    Double doublePlaceholder;
    Long longPlaceholder;
    String stringPlaceholder;
    LocalDate datePlaceholder;
    ZonedDateTime dateTimePlaceholder;
    LocalTime timePlaceholder;
    Boolean booleanPlaceholder;
    /**
     * The list value is held as a single String, not as a collection type.
     */
    String listPlaceholder;
}
