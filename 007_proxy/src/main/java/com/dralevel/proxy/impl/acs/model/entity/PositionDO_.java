/*
 * JPA static metamodel for PositionDO, filled in by the JPA provider at startup, with typed
 * attributes for id, name and the customFields collection, plus matching name constants.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(PositionDO.class)
public abstract class PositionDO_ {

	/**
	 * customFields is a ListAttribute, so Criteria code can join through it to
	 * CustomFieldValueRDO.
	 */
	public static volatile ListAttribute<PositionDO, CustomFieldValueRDO> customFields;
	public static volatile SingularAttribute<PositionDO, String> name;
	public static volatile SingularAttribute<PositionDO, Long> id;

	public static final String CUSTOM_FIELDS = "customFields";
	public static final String NAME = "name";
	public static final String ID = "id";

}
