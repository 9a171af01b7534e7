/*
 * Collects the names of every field referenced by a filter expression tree as a lazy stream of
 * strings. The private constructor wraps a processor built by create(), and each process overload
 * simply forwards to it. A leaf contributes its own name, and/or nodes flatMap over their children
 * recursively, the not case hands the expression back to the processor's own process overload, and
 * an empty expression adds nothing. Names are not deduplicated, so a field used twice appears
 * twice.
 */
package com.dralevel.proxy.impl.acs.service.xbased;

import com.dralevel.common.entities.filters.AndFilterExpression;
import com.dralevel.common.entities.filters.EmptyFilterExpression;
import com.dralevel.common.entities.filters.FilterExpressionProcessor;
import com.dralevel.common.entities.filters.NotFilterExpression;
import com.dralevel.common.entities.filters.OrFilterExpression;
import com.dralevel.common.entities.filters.ProcessedFilterExpression;

import java.util.stream.Stream;

/**
 * Returns all involved filter fields in filter expression
 */
class FilterFieldsExtractor implements FilterExpressionProcessor<Stream<String>> {

    /**
     * Built once in create(); every call goes through it.
     */
    private final FilterExpressionProcessor<Stream<String>> delegate;

    private FilterFieldsExtractor(FilterExpressionProcessor<Stream<String>> delegate) {
        this.delegate = delegate;
    }

    /**
     * The five functions are given in the order processed, and, or, not, empty, matching the
     * overloads below.
     */
    public static FilterFieldsExtractor create() {
        // For example, an and of fields a and b plus an or over a and c yields a, b, a, c.
        return new FilterFieldsExtractor(
            FilterExpressionProcessor.create(
                expression -> Stream.of(expression.getName()),
                (self, expression) -> expression.getExpressionList().stream().flatMap(fe -> fe.accept(self)),
                (self, expression) -> expression.getExpressionList().stream().flatMap(fe -> fe.accept(self)),
                FilterExpressionProcessor::process,
                (self, expression) -> Stream.empty()));
    }

    @Override
    public final Stream<String> process(ProcessedFilterExpression filterExpression) {
        return delegate.process(filterExpression);
    }

    @Override
    public final Stream<String> process(AndFilterExpression filterExpression) {
        return delegate.process(filterExpression);
    }

    @Override
    public final Stream<String> process(OrFilterExpression filterExpression) {
        return delegate.process(filterExpression);
    }

    @Override
    public final Stream<String> process(NotFilterExpression filterExpression) {
        return delegate.process(filterExpression);
    }

    @Override
    public final Stream<String> process(EmptyFilterExpression filterExpression) {
        return delegate.process(filterExpression);
    }

}
