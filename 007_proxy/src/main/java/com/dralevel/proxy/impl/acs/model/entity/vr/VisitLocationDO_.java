/*
 * JPA static metamodel for VisitLocationDO: typed attributes filled by the JPA provider, plus
 * matching property-name constants.
 */
package com.dralevel.proxy.impl.acs.model.entity.vr;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(VisitLocationDO.class)
public abstract class VisitLocationDO_ {

	public static volatile SingularAttribute<VisitLocationDO, String> name;
	public static volatile SingularAttribute<VisitLocationDO, Long> id;

	public static final String NAME = "name";
	public static final String ID = "id";
}
