/*
 * Static metamodel for CustomFieldValueWDO, exposing its embedded key and its string value for
 * type-checked criteria queries.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(CustomFieldValueWDO.class)
public abstract class CustomFieldValueWDO_ {

	/**
	 * Paths into the key's parts go through this attribute, then through the CustomFieldValueWId_
	 * fields.
	 */
	public static volatile SingularAttribute<CustomFieldValueWDO, CustomFieldValueWId> id;
	public static volatile SingularAttribute<CustomFieldValueWDO, String> value;

	public static final String ID = "id";
	public static final String VALUE = "value";

}
