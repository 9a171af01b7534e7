package com.dralevel.proxy.impl.acs.model.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Table;

import lombok.Data;

import org.hibernate.annotations.Immutable;

/**
 * An employee with its department and each ancestor of the department
 * ({@code v_employees_departments_hierarchy}).
 */
@Data
@Entity
@Immutable
@Table(name = "v_employees_departments_hierarchy")
@IdClass(EmployeeDepartmentHierarchyId.class)
public class EmployeeDepartmentHierarchyDO {

    /**
     * All three columns form the key: one row for each employee, department and ancestor of that
     * department.
     */
    @Id
    @Column(name = "employee_id")
    private Long employeeId;

    /** The view names the column {@code deparment_id}. */
    @Id
    @Column(name = "deparment_id")
    private Long departmentId;

    @Id
    @Column(name = "department_parent_id")
    private Long departmentParentId;

}
