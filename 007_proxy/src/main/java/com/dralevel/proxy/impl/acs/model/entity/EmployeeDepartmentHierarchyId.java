/*
 * Holds three Long ids as one serializable value; Lombok @Data makes equals and hashCode compare
 * all three fields, and the no-args constructor leaves them null.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
@Data
public class EmployeeDepartmentHierarchyId implements Serializable {

    private static final long serialVersionUID = -1944959283495774145L;

    private Long employeeId;

    private Long departmentId;

    private Long departmentParentId;

}
