/*
 * Static metamodel for CustomFieldValueWId. The provider sets the three attribute handles at
 * startup, and the constants give the matching field names for string-based criteria paths.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(CustomFieldValueWId.class)
public abstract class CustomFieldValueWId_ {

	public static volatile SingularAttribute<CustomFieldValueWId, Short> paramIdx;
	public static volatile SingularAttribute<CustomFieldValueWId, Integer> tableId;
	public static volatile SingularAttribute<CustomFieldValueWId, Long> entityId;

	/**
	 * These values are field names, so renaming a field in CustomFieldValueWId means changing them
	 * too.
	 */
	public static final String PARAM_IDX = "paramIdx";
	public static final String TABLE_ID = "tableId";
	public static final String ENTITY_ID = "entityId";

}
