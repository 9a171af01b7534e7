/*
 * Composite key class for DepartmentHierarchyDO; its field names and types match the entity's @Id
 * fields.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import java.io.Serial;
import java.io.Serializable;

import lombok.Data;

@Data
public class DepartmentHierarchyId implements Serializable {

    @Serial
    private static final long serialVersionUID = 2918823591937001735L;

    private Long id;

    private Long parentId;

}
