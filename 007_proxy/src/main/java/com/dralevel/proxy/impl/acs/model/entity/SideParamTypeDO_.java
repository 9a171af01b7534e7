/*
 * JPA static metamodel for SideParamTypeDO, filled in by the persistence provider, with
 * attribute-name constants for criteria queries. It exposes both type attributes separately, so a
 * query on type sees only the original_type column and not the fallback that getType applies.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import com.dralevel.common.custom.fields.enums.CustomFieldType;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(SideParamTypeDO.class)
public abstract class SideParamTypeDO_ {
	public static volatile SingularAttribute<SideParamTypeDO, CustomFieldType> deprecatedType;
	public static volatile SingularAttribute<SideParamTypeDO, Short> paramIdx;
	public static volatile SingularAttribute<SideParamTypeDO, Boolean> guestRelated;
	public static volatile SingularAttribute<SideParamTypeDO, Boolean> vehicleRelated;
	/**
	 * Maps to the params column, not a column named values.
	 */
	public static volatile SingularAttribute<SideParamTypeDO, String> values;
	public static volatile SingularAttribute<SideParamTypeDO, String> name;
	public static volatile SingularAttribute<SideParamTypeDO, Integer> tableId;
	public static volatile SingularAttribute<SideParamTypeDO, Long> id;
	/**
	 * Filters on this attribute skip rows where only the legacy type column is set.
	 */
	public static volatile SingularAttribute<SideParamTypeDO, CustomFieldType> type;
	public static volatile SingularAttribute<SideParamTypeDO, Short> orderIdx;
	public static volatile SingularAttribute<SideParamTypeDO, Boolean> employeeRelated;

	public static final String DEPRECATED_TYPE = "deprecatedType";
	public static final String PARAM_IDX = "paramIdx";
	public static final String GUEST_RELATED = "guestRelated";
	public static final String VEHICLE_RELATED = "vehicleRelated";
	public static final String VALUES = "values";
	public static final String NAME = "name";
	public static final String TABLE_ID = "tableId";
	public static final String ID = "id";
	public static final String TYPE = "type";
	public static final String ORDER_IDX = "orderIdx";
	public static final String EMPLOYEE_RELATED = "employeeRelated";
}
