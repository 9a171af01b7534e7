package com.dralevel.common.entities;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Window of the rows of a data request
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class Pagination {
    /**
     * Primitives, so both are 0 when not set.
     */
    private int offset;
    private int limit;
}
