/*
 * Holds the parts of a disjunction as an unmodifiable list, built from JSON through the list
 * constructor or in code from varargs; accept hands it to the processor's method for disjunctions.
 */
package com.dralevel.common.entities.filters;

import java.util.List;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * Disjunction: at least one of the expressions must hold
 */
@Getter
@EqualsAndHashCode
@ToString
public class OrFilterExpression implements FilterExpression {

    private final List<FilterExpression> expressionList;

    @JsonCreator
    public OrFilterExpression(@JsonProperty("expressionList") List<FilterExpression> expressionList) {
        // A null list becomes empty; List.copyOf rejects null elements and keeps no link to the
        // caller's list.
        this.expressionList = expressionList == null ? List.of() : List.copyOf(expressionList);
    }

    public OrFilterExpression(FilterExpression... expressions) {
        // List.of throws on a null element, so new OrFilterExpression(a, null) fails here.
        this(List.of(expressions));
    }

    @Override
    public <T> T accept(FilterExpressionProcessor<T> processor) {
        return processor.process(this);
    }
}
