/*
 * Static metamodel for DocumentDO with handles for id, name and the two Boolean flags isDefault
 * and isActive. The provider fills them at startup, and the constants repeat the field names for
 * string-based paths.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(DocumentDO.class)
public abstract class DocumentDO_ {

	public static volatile SingularAttribute<DocumentDO, Boolean> isDefault;
	public static volatile SingularAttribute<DocumentDO, String> name;
	public static volatile SingularAttribute<DocumentDO, Long> id;
	public static volatile SingularAttribute<DocumentDO, Boolean> isActive;

	public static final String IS_DEFAULT = "isDefault";
	public static final String NAME = "name";
	public static final String ID = "id";
	public static final String IS_ACTIVE = "isActive";

}
