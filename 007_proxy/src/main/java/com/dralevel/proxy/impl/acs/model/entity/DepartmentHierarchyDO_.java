/*
 * Static metamodel for DepartmentHierarchyDO, exposing id and parentId as Long handles plus their
 * field names as strings.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(DepartmentHierarchyDO.class)
public abstract class DepartmentHierarchyDO_ {

	public static volatile SingularAttribute<DepartmentHierarchyDO, Long> id;
	public static volatile SingularAttribute<DepartmentHierarchyDO, Long> parentId;

	public static final String ID = "id";
	public static final String PARENT_ID = "parentId";

}
