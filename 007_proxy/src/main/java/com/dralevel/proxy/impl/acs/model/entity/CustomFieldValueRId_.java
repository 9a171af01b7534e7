/*
 * Static metamodel for CustomFieldValueRId. The JPA provider fills the volatile attribute fields
 * when the persistence unit starts, and they are null before that. The String constants name the
 * same four attributes for string-based paths.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import com.dralevel.common.custom.fields.enums.CustomFieldEntity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(CustomFieldValueRId.class)
public abstract class CustomFieldValueRId_ {

	public static volatile SingularAttribute<CustomFieldValueRId, Short> paramIdx;
	public static volatile SingularAttribute<CustomFieldValueRId, Integer> tableId;
	public static volatile SingularAttribute<CustomFieldValueRId, Long> entityId;
	public static volatile SingularAttribute<CustomFieldValueRId, CustomFieldEntity> entity;

	/**
	 * Each string must equal the Java field name in CustomFieldValueRId, not the column name; for
	 * example, ENTITY_ID is "entityId", not "obj_id".
	 */
	public static final String PARAM_IDX = "paramIdx";
	public static final String TABLE_ID = "tableId";
	public static final String ENTITY_ID = "entityId";
	public static final String ENTITY = "entity";

}
