package com.dralevel.common.entities;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Number of objects, as answered by the REST counting endpoints
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class Count {
    /**
     * Primitive, so 0 when the JSON omits it.
     */
    private long count;
}
