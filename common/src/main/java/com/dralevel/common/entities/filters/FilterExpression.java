package com.dralevel.common.entities.filters;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * Filter of a data request: a condition on a field ({@link ProcessedFilterExpression}) or a combination of
 * conditions ({@link AndFilterExpression}, {@link OrFilterExpression}, {@link NotFilterExpression}); an
 * {@link EmptyFilterExpression} lets everything through. Data providers turn it into their own form
 * (SQL conditions, JPA specifications...) with a {@link FilterExpressionProcessor}.
 * <p>
 * In JSON the kind of expression is told by the property "type": "expression", "and", "or", "not", "empty".
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type", defaultImpl = EmptyFilterExpression.class)
@JsonSubTypes({
        // These names are the JSON "type" values, so renaming one breaks filters already stored or
        // sent. With defaultImpl, a missing or unrecognized type is read as an
        // EmptyFilterExpression, which lets everything through.
        @JsonSubTypes.Type(value = ProcessedFilterExpression.class, name = "expression"),
        @JsonSubTypes.Type(value = AndFilterExpression.class, name = "and"),
        @JsonSubTypes.Type(value = OrFilterExpression.class, name = "or"),
        @JsonSubTypes.Type(value = NotFilterExpression.class, name = "not"),
        @JsonSubTypes.Type(value = EmptyFilterExpression.class, name = "empty")
})
public interface FilterExpression {

    /**
     * Passes this expression to the method of the processor for its kind
     * @param processor - processor
     * @param <T> - result of the processing
     * @return what the processor made of the expression
     */
    <T> T accept(FilterExpressionProcessor<T> processor);
}
