/*
 * Wraps the one negated expression, read from the JSON property filterExpression; accept hands it
 * to the processor's negation method, which in a processor from create gets only the operand.
 */
package com.dralevel.common.entities.filters;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * Negation: the expression must not hold
 */
@Getter
@EqualsAndHashCode
@ToString
public class NotFilterExpression implements FilterExpression {

    private final FilterExpression filterExpression;

    @JsonCreator
    public NotFilterExpression(@JsonProperty("filterExpression") FilterExpression filterExpression) {
        // A missing operand becomes an EmptyFilterExpression, so getFilterExpression never returns
        // null.
        this.filterExpression = filterExpression == null ? new EmptyFilterExpression() : filterExpression;
    }

    @Override
    public <T> T accept(FilterExpressionProcessor<T> processor) {
        return processor.process(this);
    }
}
