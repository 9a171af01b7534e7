package com.dralevel.common.entities.filters;

import com.dralevel.common.enums.Operation;

import com.fasterxml.jackson.databind.JsonNode;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Condition on one field of a data request: {@code <fieldName> <operation> <value>}
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ItemFilter {
    private String fieldName;
    private Operation operation;
    /**
     * A raw JSON value; unlike ProcessedFilterExpression, it cannot refer to another field.
     */
    private JsonNode value;
}
