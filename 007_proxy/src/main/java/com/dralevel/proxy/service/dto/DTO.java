package com.dralevel.proxy.service.dto;

import lombok.Data;

/**
 * A single value sent as {@code {"value": ...}}.
 */
@Data
public class DTO<T> {

    /**
     * Set only through the constructor; there is no setter for the value.
     */
    private final T value;

}
