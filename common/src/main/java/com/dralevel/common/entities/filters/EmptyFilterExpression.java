/*
 * Carries no state, so all instances are equal; accept hands it to the processor's method for
 * empty expressions.
 */
package com.dralevel.common.entities.filters;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * No condition: lets everything through
 */
@EqualsAndHashCode
@ToString
public class EmptyFilterExpression implements FilterExpression {

    @Override
    public <T> T accept(FilterExpressionProcessor<T> processor) {
        return processor.process(this);
    }
}
