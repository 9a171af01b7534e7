package com.dralevel.data.provider.core.entities;

import com.dralevel.common.entities.Sorting;

/**
 * Sorting of a data request whose field was found among the provider's fields.
 */
public class ProcessedSorting {

    private final RichFieldDescription sortBy;
    private final Sorting.SortOrder sortOrder;

    /**
     * From DataOptionsService the order is never null: a missing order becomes ascending.
     */
    public ProcessedSorting(RichFieldDescription sortBy, Sorting.SortOrder sortOrder) {
        this.sortBy = sortBy;
        this.sortOrder = sortOrder;
    }

    public RichFieldDescription getSortBy() {
        return sortBy;
    }

    public Sorting.SortOrder getSortOrder() {
        return sortOrder;
    }
}
