/*
 * Static JPA metamodel for CustomFieldValueRDO, filled at startup by the persistence provider. It
 * lets criteria queries reach a value's id, its text, and its field's name and type. Each constant
 * repeats an attribute name as a string.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import com.dralevel.common.custom.fields.enums.CustomFieldType;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(CustomFieldValueRDO.class)
public abstract class CustomFieldValueRDO_ {

	/**
	 * Typed by CustomFieldValueRId rather than a basic value, so equality predicates on this path
	 * take a CustomFieldValueRId instance.
	 */
	public static volatile SingularAttribute<CustomFieldValueRDO, CustomFieldValueRId> id;
	public static volatile SingularAttribute<CustomFieldValueRDO, String> value;
	public static volatile SingularAttribute<CustomFieldValueRDO, String> customFieldName;
	public static volatile SingularAttribute<CustomFieldValueRDO, CustomFieldType> customFieldType;

	public static final String ID = "id";
	public static final String VALUE = "value";
	public static final String CUSTOM_FIELD_NAME = "customFieldName";
	public static final String CUSTOM_FIELD_TYPE = "customFieldType";

}
