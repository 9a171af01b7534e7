/*
 * JPA static metamodel for QuarantineRuleDO, whose attributes the persistence provider fills in at
 * startup for type-checked criteria queries. The constants give the same attribute names as plain
 * strings. Both access point attributes are typed String, matching the encoded column rather than
 * the sets the entity's getters return.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(QuarantineRuleDO.class)
public abstract class QuarantineRuleDO_ {
	public static volatile SingularAttribute<QuarantineRuleDO, Long> globalQuarantineId;
	public static volatile SingularAttribute<QuarantineRuleDO, Integer> penalty;
	public static volatile SingularAttribute<QuarantineRuleDO, String> destinationAccessPoints;
	public static volatile SingularAttribute<QuarantineRuleDO, String> name;
	public static volatile SingularAttribute<QuarantineRuleDO, Long> id;
	public static volatile SingularAttribute<QuarantineRuleDO, String> sourceAccessPoints;

	public static final String GLOBAL_QUARANTINE_ID = "globalQuarantineId";
	public static final String PENALTY = "penalty";
	public static final String DESTINATION_ACCESS_POINTS = "destinationAccessPoints";
	public static final String NAME = "name";
	public static final String ID = "id";
	public static final String SOURCE_ACCESS_POINTS = "sourceAccessPoints";
}
