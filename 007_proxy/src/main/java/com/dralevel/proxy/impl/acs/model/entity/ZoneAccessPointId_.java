/*
 * JPA static metamodel for the ZoneAccessPointId embeddable. The JPA provider fills the volatile
 * attribute fields at startup, giving Criteria queries type-checked paths. The String constants
 * name the same attributes for APIs that take property names.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import com.dralevel.proxy.impl.acs.enums.Direction;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ZoneAccessPointId.class)
public abstract class ZoneAccessPointId_ {

	public static volatile SingularAttribute<ZoneAccessPointId, Long> accessPointId;
	public static volatile SingularAttribute<ZoneAccessPointId, Long> zoneId;
	public static volatile SingularAttribute<ZoneAccessPointId, Direction> direction;

	public static final String ACCESS_POINT_ID = "accessPointId";
	public static final String ZONE_ID = "zoneId";
	public static final String DIRECTION = "direction";
}
