/*
 * Walks a filter expression tree and collects each constant timestamp compared against a DATETIME
 * field. The comparison operators are ignored, and so is the AND, OR and NOT structure. The result
 * is a flat stream of those dates in tree order, with no record of whether each one was a lower or
 * an upper bound.
 */
package com.dralevel.proxy.impl.acs.dataextr.providers.utils;

import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.common.entities.filters.AndFilterExpression;
import com.dralevel.common.entities.filters.EmptyFilterExpression;
import com.dralevel.common.entities.filters.FilterExpressionProcessor;
import com.dralevel.common.entities.filters.NotFilterExpression;
import com.dralevel.common.entities.filters.OrFilterExpression;
import com.dralevel.common.entities.filters.ProcessedFilterExpression;
import com.dralevel.common.enums.FieldType;
import com.dralevel.data.provider.core.FilterHelper;
import com.dralevel.data.provider.core.entities.RichFieldDescription;

import java.sql.Timestamp;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

public class TimeManagementDatesFilterProcessor implements FilterExpressionProcessor<Stream<Timestamp>> {

    private final List<RichFieldDescription> richFieldDescriptions;
    private final FilterHelper filterHelper;

    public TimeManagementDatesFilterProcessor(List<RichFieldDescription> richFieldDescriptions) {
        this.richFieldDescriptions = richFieldDescriptions;
        this.filterHelper = new FilterHelper();
    }

    @Override
    public Stream<Timestamp> process(ProcessedFilterExpression filterExpression) {
        // Only DATETIME fields are considered, so a name matching a field of any other type yields
        // nothing.
        Optional<RichFieldDescription> field = richFieldDescriptions.stream()
                .filter(rfd -> rfd.getFieldType() == FieldType.DATETIME)
                .filter(rfd -> rfd.getFieldName().equalsIgnoreCase(filterExpression.getName()))
                .findFirst();

        // Reference values point to another field rather than to a date, so they are skipped. A
        // constant with no value is skipped as well.
        if (field.isPresent() && !filterExpression.getValue().isReference()) {
            Optional<JsonNode> value = filterExpression.getValue().getConstantValue();
            if (value.isPresent()) {
                return Stream.of(filterHelper.getDateTime(value.get()));
            }
        }
        return Stream.empty();
    }

    @Override
    public Stream<Timestamp> process(AndFilterExpression filterExpression) {
        // AND and OR are handled the same way: the dates from the children are concatenated. An
        // empty list gives an empty stream.
        return filterExpression.getExpressionList().stream().flatMap(fe -> fe.accept(this));
    }

    @Override
    public Stream<Timestamp> process(OrFilterExpression filterExpression) {
        return filterExpression.getExpressionList().stream().flatMap(fe -> fe.accept(this));
    }

    @Override
    public Stream<Timestamp> process(NotFilterExpression filterExpression) {
        // Negation is ignored, so dates inside a NOT are returned as if the NOT were absent.
        return filterExpression.getFilterExpression().accept(this);
    }

    @Override
    public Stream<Timestamp> process(EmptyFilterExpression filterExpression) {
        return Stream.empty();
    }
}
