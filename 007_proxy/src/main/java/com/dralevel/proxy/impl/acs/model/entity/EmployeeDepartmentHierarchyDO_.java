/*
 * Typed attribute handles and string names for EmployeeDepartmentHierarchyDO, filled in by the JPA
 * provider at startup for use in Criteria API queries.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(EmployeeDepartmentHierarchyDO.class)
public abstract class EmployeeDepartmentHierarchyDO_ {
	/**
	 * Null until the persistence unit has started.
	 */
	public static volatile SingularAttribute<EmployeeDepartmentHierarchyDO, Long> departmentId;
	public static volatile SingularAttribute<EmployeeDepartmentHierarchyDO, Long> employeeId;
	public static volatile SingularAttribute<EmployeeDepartmentHierarchyDO, Long> departmentParentId;

	public static final String DEPARTMENT_ID = "departmentId";
	public static final String EMPLOYEE_ID = "employeeId";
	public static final String DEPARTMENT_PARENT_ID = "departmentParentId";
}
