package com.dralevel.common.entities;

import com.dralevel.common.entities.filters.EmptyFilterExpression;
import com.dralevel.common.entities.filters.FilterExpression;
import com.dralevel.common.entities.filters.ItemFilter;

import java.util.List;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Request of the rows of an entity from the data provider of the entity
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class DataRequestOptions {

    public static final int DEFAULT_CHUNK_SIZE = 100;

    private long id;
    private String entityName;
    @Builder.Default
    private List<String> requestedFields = List.of();
    /**
     * conditions on single fields, all of which must hold
     */
    @Builder.Default
    private List<ItemFilter> filters = List.of();
    @Builder.Default
    private FilterExpression filterExpression = new EmptyFilterExpression();
    private Pagination pagination;
    private Sorting sorting;
    /**
     * number of rows per {@link DataChunk}
     */
    @Builder.Default
    private int chunkSize = DEFAULT_CHUNK_SIZE;

    public DataRequestOptions(long id, String entityName, List<String> requestedFields, FilterExpression filterExpression) {
        // Gives no single-field filters, no pagination or sorting, and 100 rows per chunk.
        this(id, entityName, requestedFields, List.of(), filterExpression, null, null, DEFAULT_CHUNK_SIZE);
    }

    public void setFilters(List<ItemFilter> filters) {
        // Null becomes an empty list, so readers of filters need no null check.
        this.filters = filters == null ? List.of() : filters;
    }

    public void setFilterExpression(FilterExpression filterExpression) {
        // Null becomes an EmptyFilterExpression, the same default the builder uses.
        this.filterExpression = filterExpression == null ? new EmptyFilterExpression() : filterExpression;
    }

    /**
     * @return a new positive request id
     */
    public static long generateID() {
        // Clearing the sign bit keeps the id non-negative: -5 & Long.MAX_VALUE =
        // 9223372036854775803.
        return UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE;
    }
}
