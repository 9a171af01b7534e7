/*
 * Gives the JPA static metamodel for UserLogDO. Its attribute fields, filled in by the provider
 * when the persistence unit starts, let criteria queries name the log's fields with type checks.
 * The constants hold the same names as strings.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import java.time.LocalDateTime;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(UserLogDO.class)
public abstract class UserLogDO_ {

	public static volatile SingularAttribute<UserLogDO, String> clientIp;
	public static volatile SingularAttribute<UserLogDO, java.lang.Long> accessPointId;
	public static volatile SingularAttribute<UserLogDO, java.lang.Long> id;
	public static volatile SingularAttribute<UserLogDO, String> text;
	public static volatile SingularAttribute<UserLogDO, java.lang.Long> userId;
	public static volatile SingularAttribute<UserLogDO, java.lang.Long> objectId;
	/**
	 * logTime is typed as LocalDateTime, so criteria range comparisons on it, such as between or
	 * greaterThan, take LocalDateTime bounds.
	 */
	public static volatile SingularAttribute<UserLogDO, LocalDateTime> logTime;

	public static final String CLIENT_IP = "clientIp";
	public static final String ACCESS_POINT_ID = "accessPointId";
	public static final String ID = "id";
	public static final String TEXT = "text";
	public static final String USER_ID = "userId";
	public static final String OBJECT_ID = "objectId";
	public static final String LOG_TIME = "logTime";

}
