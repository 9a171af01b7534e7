package com.dralevel.common.entities.filters;

import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Turns a {@link FilterExpression} into something else (visitor): one method per kind of expression.
 * Composite expressions are processed by calling {@code accept(this)} on their parts.
 * @param <T> - result of the processing
 */
public interface FilterExpressionProcessor<T> {

    T process(ProcessedFilterExpression filterExpression);

    T process(AndFilterExpression filterExpression);

    T process(OrFilterExpression filterExpression);

    T process(NotFilterExpression filterExpression);

    T process(EmptyFilterExpression filterExpression);

    /**
     * Processes an expression of any kind
     */
    default T process(FilterExpression filterExpression) {
        // Overloads are chosen by the static type, so this goes through accept, which calls back
        // the overload for the concrete kind of expression.
        return filterExpression.accept(this);
    }

    /**
     * Builds a processor from functions. The functions of composite expressions get the processor itself
     * to process the parts with.
     * @param expression - result of a condition on a field
     * @param and - result of a conjunction
     * @param or - result of a disjunction
     * @param not - result of a negation, from the processor and the negated expression
     * @param empty - result of an empty expression
     * @param <T> - result of the processing
     * @return the processor
     */
    static <T> FilterExpressionProcessor<T> create(
            Function<ProcessedFilterExpression, T> expression,
            BiFunction<FilterExpressionProcessor<T>, AndFilterExpression, T> and,
            BiFunction<FilterExpressionProcessor<T>, OrFilterExpression, T> or,
            BiFunction<FilterExpressionProcessor<T>, FilterExpression, T> not,
            BiFunction<FilterExpressionProcessor<T>, EmptyFilterExpression, T> empty) {
        // The functions receive this anonymous processor, so processing the parts of a composite
        // expression goes back through the same functions.
        return new FilterExpressionProcessor<>() {
            @Override
            public T process(ProcessedFilterExpression filterExpression) {
                return expression.apply(filterExpression);
            }

            @Override
            public T process(AndFilterExpression filterExpression) {
                return and.apply(this, filterExpression);
            }

            @Override
            public T process(OrFilterExpression filterExpression) {
                return or.apply(this, filterExpression);
            }

            @Override
            public T process(NotFilterExpression filterExpression) {
                // The not function receives the negated inner expression, not the
                // NotFilterExpression itself, so it has no access to the wrapper.
                return not.apply(this, filterExpression.getFilterExpression());
            }

            @Override
            public T process(EmptyFilterExpression filterExpression) {
                // The processor is passed here too, although an empty expression has no parts, so
                // that every composite-style function has the same shape.
                return empty.apply(this, filterExpression);
            }
        };
    }
}
