package com.dralevel.auth.service.dto;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * A single value sent as a JSON object: {@code {"value": ...}}.
 *
 * @param <T> type of the value
 */
@Getter
@EqualsAndHashCode
@ToString
public class SimpleValue<T> {

    private final T value;

    /**
     * Jackson builds the immutable object through this constructor. A body without "value" gives
     * null.
     */
    @JsonCreator(mode = JsonCreator.Mode.PROPERTIES)
    public SimpleValue(@JsonProperty("value") T value) {
        this.value = value;
    }
}
