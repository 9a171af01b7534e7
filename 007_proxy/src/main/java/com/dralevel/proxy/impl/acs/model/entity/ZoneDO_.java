/*
 * JPA static metamodel for ZoneDO, used to build type-checked Criteria paths. The attribute fields
 * stay null until the JPA provider initialises them. The String constants are usable at any time
 * but must match the entity's field names.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ZoneDO.class)
public abstract class ZoneDO_ {

	public static volatile SingularAttribute<ZoneDO, Boolean> isEvacuationZone;
	public static volatile SingularAttribute<ZoneDO, String> name;
	public static volatile SingularAttribute<ZoneDO, Boolean> isWorkZone;
	public static volatile SingularAttribute<ZoneDO, Long> id;
	/**
	 * accessPoints is a list of ZoneAccessPointDO, so Criteria code joins it rather than reading
	 * it with get.
	 */
	public static volatile ListAttribute<ZoneDO, ZoneAccessPointDO> accessPoints;

	public static final String IS_EVACUATION_ZONE = "isEvacuationZone";
	public static final String NAME = "name";
	public static final String IS_WORK_ZONE = "isWorkZone";
	public static final String ID = "id";
	public static final String ACCESS_POINTS = "accessPoints";
}
