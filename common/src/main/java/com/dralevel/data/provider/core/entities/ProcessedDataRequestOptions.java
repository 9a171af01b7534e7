package com.dralevel.data.provider.core.entities;

import com.dralevel.common.entities.Pagination;
import com.dralevel.common.entities.filters.FilterExpression;

import java.util.List;

/**
 * A data request checked against the fields of its provider: the requested fields, filters and sorting
 * are the provider's {@link RichFieldDescription}s, ready to query with.
 */
public class ProcessedDataRequestOptions {

    private final List<RichFieldDescription> tableFields;
    private final List<ProcessedItemFilter> processedFilters;
    private final FilterExpression filterExpression;
    private final ProcessedSorting processedSorting;
    private final Pagination pagination;

    /**
     * The lists are stored as given, not copied.
     */
    public ProcessedDataRequestOptions(List<RichFieldDescription> tableFields,
                                       List<ProcessedItemFilter> processedFilters,
                                       FilterExpression filterExpression,
                                       ProcessedSorting processedSorting,
                                       Pagination pagination) {
        this.tableFields = tableFields;
        this.processedFilters = processedFilters;
        this.filterExpression = filterExpression;
        this.processedSorting = processedSorting;
        this.pagination = pagination;
    }

    /**
     * @return the requested fields, in the order of the request
     */
    public List<RichFieldDescription> getTableFields() {
        // When all fields are requested this is the provider's own list. The values of each row
        // follow this order.
        return tableFields;
    }

    /**
     * Filters in request order, each field already found among the provider's fields.
     */
    public List<ProcessedItemFilter> getProcessedFilters() {
        return processedFilters;
    }

    /**
     * @return the filter expression of the request, its field names checked
     */
    public FilterExpression getFilterExpression() {
        // Never null when built by DataOptionsService: a request without an expression gets an
        // empty one.
        return filterExpression;
    }

    /**
     * @return sorting of the request, null when the rows are not sorted
     */
    public ProcessedSorting getProcessedSorting() {
        return processedSorting;
    }

    /**
     * @return pagination of the request, null when all rows are wanted
     */
    public Pagination getPagination() {
        return pagination;
    }
}
