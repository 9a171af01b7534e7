/*
 * Gives the JPA static metamodel for ZoneAccessPointDO, whose id has type ZoneAccessPointId and
 * which links to an access point and a zone. The provider fills in the attribute fields when the
 * persistence unit starts. The String constants give the same names for lookups by name.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import com.dralevel.proxy.impl.acs.enums.Direction;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ZoneAccessPointDO.class)
public abstract class ZoneAccessPointDO_ {

	public static volatile SingularAttribute<ZoneAccessPointDO, AccessPointDO> accessPointDO;
	public static volatile SingularAttribute<ZoneAccessPointDO, ZoneDO> zoneDO;
	public static volatile SingularAttribute<ZoneAccessPointDO, ZoneAccessPointId> id;
	/**
	 * direction is typed with the Direction enum, so criteria comparisons on it take Direction
	 * constants.
	 */
	public static volatile SingularAttribute<ZoneAccessPointDO, Direction> direction;

	public static final String ACCESS_POINT_DO = "accessPointDO";
	public static final String ZONE_DO = "zoneDO";
	public static final String ID = "id";
	public static final String DIRECTION = "direction";

}
