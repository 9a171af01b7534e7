/*
 * Static JPA metamodel for CustomFieldDO, filled by the persistence provider at startup; criteria
 * queries use its typed paths, and the constants give the same attribute names as strings for APIs
 * that take names.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import com.dralevel.common.custom.fields.enums.CustomFieldEntity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(CustomFieldDO.class)
public abstract class CustomFieldDO_ {

	/**
	 * A singular association to SideParamTypeDO, so criteria queries can join through it.
	 */
	public static volatile SingularAttribute<CustomFieldDO, SideParamTypeDO> sideParamType;
	/**
	 * Typed Short, so predicates on this path compare against Short values.
	 */
	public static volatile SingularAttribute<CustomFieldDO, Short> paramIdx;
	public static volatile SingularAttribute<CustomFieldDO, String> name;
	public static volatile SingularAttribute<CustomFieldDO, Integer> tableId;
	public static volatile SingularAttribute<CustomFieldDO, Long> id;
	/**
	 * The attribute's type is CustomFieldEntity, so predicates on this path take values of that
	 * enum.
	 */
	public static volatile SingularAttribute<CustomFieldDO, CustomFieldEntity> entity;
	public static volatile SingularAttribute<CustomFieldDO, Boolean> required;

	public static final String SIDE_PARAM_TYPE = "sideParamType";
	public static final String PARAM_IDX = "paramIdx";
	public static final String NAME = "name";
	public static final String TABLE_ID = "tableId";
	public static final String ID = "id";
	public static final String ENTITY = "entity";
	public static final String REQUIRED = "required";

}
