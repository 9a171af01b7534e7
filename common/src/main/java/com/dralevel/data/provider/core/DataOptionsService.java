/*
 * Resolves every field name a data request uses (requested fields, item filters, names compared or
 * referenced in the filter expression, and the sort field) against a fixed copy of the provider's
 * fields. It gathers each name that matches none instead of stopping at the first one. Only when
 * all names resolve does process build the ProcessedDataRequestOptions; otherwise one exception
 * carries a message per unknown name. AbstractDataProvider later resolves the checked expression's
 * names with findField too, so both steps match names the same way.
 */
package com.dralevel.data.provider.core;

import com.dralevel.common.entities.DataRequestOptions;
import com.dralevel.common.entities.Sorting;
import com.dralevel.common.entities.filters.EmptyFilterExpression;
import com.dralevel.common.entities.filters.FilterExpression;
import com.dralevel.common.entities.filters.FilterExpressionProcessor;
import com.dralevel.common.entities.filters.ItemFilter;
import com.dralevel.common.exception.runtime.BadRequestRuntimeException;
import com.dralevel.common.localization.FixedLocalizationMessage;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.common.localization.StandardLocalization;
import com.dralevel.data.provider.core.entities.ProcessedDataRequestOptions;
import com.dralevel.data.provider.core.entities.ProcessedItemFilter;
import com.dralevel.data.provider.core.entities.ProcessedSorting;
import com.dralevel.data.provider.core.entities.RichFieldDescription;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Checks data requests against the fields of a provider and turns them into {@link ProcessedDataRequestOptions}.
 * Field names are matched ignoring case.
 */
public class DataOptionsService {

    static final String UNKNOWN_FIELD_KEY = "data.request.unknown.field";

    private final List<RichFieldDescription> fieldDescriptions;

    public DataOptionsService(List<RichFieldDescription> fieldDescriptions) {
        // List.copyOf makes an unmodifiable copy, so later changes to the caller's list don't
        // change what is matched; it throws on a null list or a null element.
        this.fieldDescriptions = List.copyOf(fieldDescriptions);
    }

    /**
     * @param options - data request; no requested fields means all fields
     * @return the request with the provider's fields in place of the field names
     * @throws BadRequestRuntimeException when the request names a field the provider does not have
     */
    public ProcessedDataRequestOptions process(DataRequestOptions options) {
        // Keeps first-seen order and drops duplicates, so a name unknown both as a filter and as
        // the sort field gives one message. Comparison here is case-sensitive, so "Age" and "age",
        // both unknown, give two messages.
        Set<String> unknownFields = new LinkedHashSet<>();

        List<RichFieldDescription> tableFields;
        // No requested fields selects all provider fields in their declared order; otherwise the
        // request's order is kept, and a name requested twice adds its field twice.
        if (options.getRequestedFields() == null || options.getRequestedFields().isEmpty()) {
            tableFields = fieldDescriptions;
        } else {
            tableFields = new ArrayList<>();
            for (String name : options.getRequestedFields()) {
                findField(name).ifPresentOrElse(tableFields::add, () -> unknownFields.add(name));
            }
        }

        List<ProcessedItemFilter> processedFilters = new ArrayList<>();
        for (ItemFilter filter : Optional.ofNullable(options.getFilters()).orElse(List.of())) {
            findField(filter.getFieldName()).ifPresentOrElse(
                    field -> processedFilters.add(new ProcessedItemFilter(field, filter.getOperation(), filter.getValue())),
                    () -> unknownFields.add(filter.getFieldName()));
        }

        // A missing expression becomes an empty one, so callers can call accept on
        // getFilterExpression without a null check.
        FilterExpression filterExpression = Optional.ofNullable(options.getFilterExpression())
                .orElseGet(EmptyFilterExpression::new);
        // An unknown name in the expression is reported here as a bad request, before the
        // condition processor's orElseThrow would meet it.
        filterExpression.accept(fieldNames())
                .filter(name -> findField(name).isEmpty())
                .forEach(unknownFields::add);

        ProcessedSorting processedSorting = null;
        Sorting sorting = options.getSorting();
        // A sorting without sortBy counts as no sorting and leaves processedSorting null; a
        // missing order defaults to ASC.
        if (sorting != null && sorting.getSortBy() != null) {
            Optional<RichFieldDescription> sortBy = findField(sorting.getSortBy());
            if (sortBy.isPresent()) {
                processedSorting = new ProcessedSorting(sortBy.get(),
                        Optional.ofNullable(sorting.getSortOrder()).orElse(Sorting.SortOrder.ASC));
            } else {
                unknownFields.add(sorting.getSortBy());
            }
        }

        if (!unknownFields.isEmpty()) {
            List<LocalizationMessage> messages = unknownFields.stream()
                    .map(name -> new FixedLocalizationMessage(StandardLocalization.DEFAULT, UNKNOWN_FIELD_KEY,
                            "Unknown field {0} of entity {1}", name, options.getEntityName()))
                    .collect(Collectors.toList());
            throw new BadRequestRuntimeException(messages);
        }
        return new ProcessedDataRequestOptions(tableFields, processedFilters, filterExpression, processedSorting,
                options.getPagination());
    }

    /**
     * @return the provider's field of this name
     */
    public Optional<RichFieldDescription> findField(String name) {
        // A null name matches nothing, since equalsIgnoreCase(null) is false; if two fields differ
        // only in case, the first in list order wins.
        return fieldDescriptions.stream()
                .filter(field -> field.getFieldName().equalsIgnoreCase(name))
                .findFirst();
    }

    /**
     * Names of the fields an expression uses, compared or referenced
     */
    private static FilterExpressionProcessor<Stream<String>> fieldNames() {
        // A comparison yields its own field name plus, when its value is a reference, the
        // referenced field's name; and/or nodes flatten the names of their children; the empty
        // expression yields none.
        return FilterExpressionProcessor.create(
                expression -> Stream.concat(Stream.of(expression.getName()), expression.getValue().getReference().stream()),
                (self, and) -> and.getExpressionList().stream().flatMap(fe -> fe.accept(self)),
                (self, or) -> or.getExpressionList().stream().flatMap(fe -> fe.accept(self)),
                FilterExpressionProcessor::process,
                (self, empty) -> Stream.empty());
    }
}
