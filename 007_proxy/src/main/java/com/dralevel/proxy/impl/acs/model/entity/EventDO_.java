/*
 * Static metamodel for EventDO, listing its id, timestamp, type, direction and the two referenced
 * ids as typed attributes that the JPA provider sets at startup, plus string constants with the
 * same field names for criteria queries.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import com.dralevel.proxy.impl.acs.enums.Direction;

import java.time.LocalDateTime;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(EventDO.class)
public abstract class EventDO_ {

    /**
     * accessObjectId and accessPointId are plain Long attributes, so criteria filters compare ids
     * directly without joins.
     */
    public static volatile SingularAttribute<EventDO, Long> accessObjectId;
    public static volatile SingularAttribute<EventDO, Direction> direction;
    public static volatile SingularAttribute<EventDO, Long> accessPointId;
    public static volatile SingularAttribute<EventDO, Long> id;
    public static volatile SingularAttribute<EventDO, LocalDateTime> timestamp;
    public static volatile SingularAttribute<EventDO, Long> type;

    public static final String ACCESS_OBJECT_ID = "accessObjectId";
    public static final String DIRECTION = "direction";
    public static final String ACCESS_POINT_ID = "accessPointId";
    public static final String ID = "id";
    public static final String TIMESTAMP = "timestamp";
    public static final String TYPE = "type";


}
