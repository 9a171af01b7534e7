package com.dralevel.common.entities;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Description of the rows a data request will be answered with
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class DataHead {
    private String entityName;
    /**
     * id of the data request
     */
    private long id;
    /**
     * Describes the rows of every chunk that answers the same request id.
     */
    private List<FieldDescription> fields;
}
