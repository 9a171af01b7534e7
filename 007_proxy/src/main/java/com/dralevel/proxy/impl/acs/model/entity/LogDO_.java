/*
 * JPA static metamodel for LogDO: typed attributes for its id, area, access point, access object,
 * timestamp and raw log bytes, filled in by the JPA provider at startup and used to build Criteria
 * queries.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import java.time.LocalDateTime;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(LogDO.class)
public abstract class LogDO_ {

	public static volatile SingularAttribute<LogDO, Integer> area;
	public static volatile SingularAttribute<LogDO, Long> accessObjectId;
	public static volatile SingularAttribute<LogDO, Long> accessPointId;
	public static volatile SingularAttribute<LogDO, Long> id;
	public static volatile SingularAttribute<LogDO, byte[]> logdata;
	public static volatile SingularAttribute<LogDO, LocalDateTime> timestamp;

	/**
	 * These constants repeat the attribute names as strings and must match the LogDO field names
	 * exactly.
	 */
	public static final String AREA = "area";
	public static final String ACCESS_OBJECT_ID = "accessObjectId";
	public static final String ACCESS_POINT_ID = "accessPointId";
	public static final String ID = "id";
	public static final String LOGDATA = "logdata";
	public static final String TIMESTAMP = "timestamp";

}
