/*
 * JPA static metamodel for ParsedEventDO. The provider fills each SingularAttribute when the
 * persistence unit starts, so criteria queries can refer to fields with checked types. The String
 * constants give the same field names to APIs that take strings.
 */
package com.dralevel.events.model.entity;

import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.events.entity.EventType;

import java.time.ZonedDateTime;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(value = ParsedEventDO.class)
public abstract class ParsedEventDO_
{
    /**
     * These attributes stay null until the persistence unit is initialised, and volatile makes the
     * provider's writes visible to other threads.
     */
    public static volatile SingularAttribute<ParsedEventDO, JsonNode> parsedData;
    public static volatile SingularAttribute<ParsedEventDO, ZonedDateTime> receivedTime;
    public static volatile SingularAttribute<ParsedEventDO, Long> logId;
    public static volatile SingularAttribute<ParsedEventDO, Long> id;
    public static volatile SingularAttribute<ParsedEventDO, EventType> eventType;
    public static volatile SingularAttribute<ParsedEventDO, ZonedDateTime> eventTimestamp;

    /**
     * The constants hold entity field names such as parsedData, not column names such as
     * parsed_data.
     */
    public static final String PARSED_DATA = "parsedData";
    public static final String RECEIVED_TIME = "receivedTime";
    public static final String LOG_ID = "logId";
    public static final String ID = "id";
    public static final String EVENT_TYPE = "eventType";
    public static final String EVENT_TIMESTAMP = "eventTimestamp";
}
