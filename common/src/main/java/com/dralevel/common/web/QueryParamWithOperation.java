package com.dralevel.common.web;

import com.dralevel.common.enums.Operation;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * A query parameter {@code <name>[<operation>]=<values>} of a list request, e.g. startTime[GTE]=...
 * @param <T> - type of the values
 */
@Data
@AllArgsConstructor
public class QueryParamWithOperation<T> {
    private String name;
    private Operation operation;
    /**
     * Holds one value per occurrence of the query key, converted to T, in the order the request
     * listed them.
     */
    private List<T> values;
}
