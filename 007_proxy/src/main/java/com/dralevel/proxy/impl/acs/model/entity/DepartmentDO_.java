/*
 * Static metamodel for DepartmentDO with one handle per mapped field, including the formula, the
 * two collections and the unexposed type column. The provider assigns these volatile fields when
 * it starts. Criteria code uses them for type-checked paths, and the constants supply the same
 * names as strings.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import com.dralevel.proxy.enums.DepartmentType;
import com.dralevel.proxy.impl.acs.enums.EntityStatus;

import java.time.LocalDateTime;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SetAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(DepartmentDO.class)
public abstract class DepartmentDO_ {

	public static volatile SingularAttribute<DepartmentDO, String> tabId;
	/**
	 * The handle refers to the SQL formula, so any use of it runs the exists subquery.
	 */
	public static volatile SingularAttribute<DepartmentDO, Boolean> hasChildren;
	/**
	 * A list attribute, so criteria joins through it inherit the entity = 'DEPARTMENTS'
	 * restriction.
	 */
	public static volatile ListAttribute<DepartmentDO, CustomFieldValueRDO> customFields;
	/**
	 * The entity has no getter for this set, so joins through this handle are how queries reach
	 * hierarchy rows.
	 */
	public static volatile SetAttribute<DepartmentDO, DepartmentHierarchyDO> hierarchy;
	public static volatile SingularAttribute<DepartmentDO, String> description;
	/**
	 * Present even though the entity has no accessor, because JPA maps the field directly.
	 */
	public static volatile SingularAttribute<DepartmentDO, String> type;
	public static volatile SingularAttribute<DepartmentDO, Long> parentId;
	public static volatile SingularAttribute<DepartmentDO, DepartmentType> depType;
	public static volatile SingularAttribute<DepartmentDO, LocalDateTime> firedTime;
	public static volatile SingularAttribute<DepartmentDO, String> name;
	public static volatile SingularAttribute<DepartmentDO, LocalDateTime> createdTime;
	public static volatile SingularAttribute<DepartmentDO, Long> id;
	public static volatile SingularAttribute<DepartmentDO, EntityStatus> status;

	/**
	 * These strings equal the Java field names, so renaming a field in DepartmentDO means renaming
	 * its constant too.
	 */
	public static final String TAB_ID = "tabId";
	public static final String HAS_CHILDREN = "hasChildren";
	public static final String CUSTOM_FIELDS = "customFields";
	public static final String HIERARCHY = "hierarchy";
	public static final String DESCRIPTION = "description";
	public static final String TYPE = "type";
	public static final String PARENT_ID = "parentId";
	public static final String DEP_TYPE = "depType";
	public static final String FIRED_TIME = "firedTime";
	public static final String NAME = "name";
	public static final String CREATED_TIME = "createdTime";
	public static final String ID = "id";
	public static final String STATUS = "status";

}
