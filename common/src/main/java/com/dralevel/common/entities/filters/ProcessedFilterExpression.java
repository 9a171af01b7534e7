/*
 * Holds one field condition as immutable name, operation and value, read by Jackson from the
 * properties of the same names; accept hands it to the processor's method for field conditions.
 */
package com.dralevel.common.entities.filters;

import com.dralevel.common.enums.Operation;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * Condition on one field: {@code <name> <operation> <value>}, the value being a constant or another field
 */
@Getter
@EqualsAndHashCode
@ToString
public class ProcessedFilterExpression implements FilterExpression {

    private final String name;
    private final Operation operation;
    private final FilterValue value;

    @JsonCreator
    public ProcessedFilterExpression(@JsonProperty("name") String name,
                                     @JsonProperty("operation") Operation operation,
                                     @JsonProperty("value") FilterValue value) {
        this.name = name;
        this.operation = operation;
        // A missing value becomes a constant holding JSON null, so getValue never returns null and
        // fold always has a value to work on; name and operation are kept as given, null included.
        this.value = value == null ? FilterValue.constant(null) : value;
    }

    @Override
    public <T> T accept(FilterExpressionProcessor<T> processor) {
        return processor.process(this);
    }
}
