/*
 * JPA static metamodel for VisitPurposeDO: typed attributes filled by the JPA provider, plus
 * matching property-name constants.
 */
package com.dralevel.proxy.impl.acs.model.entity.vr;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(VisitPurposeDO.class)
public abstract class VisitPurposeDO_ {

	public static volatile SingularAttribute<VisitPurposeDO, String> name;
	public static volatile SingularAttribute<VisitPurposeDO, Long> id;

	public static final String NAME = "name";
	public static final String ID = "id";
}
