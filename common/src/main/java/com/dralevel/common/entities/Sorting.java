package com.dralevel.common.entities;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Order of the rows of a data request
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class Sorting {
    private String sortBy;
    /**
     * Ascending unless set; the all-args constructor can still pass null.
     */
    private SortOrder sortOrder = SortOrder.ASC;

    public enum SortOrder {
        ASC,
        DESC
    }
}
