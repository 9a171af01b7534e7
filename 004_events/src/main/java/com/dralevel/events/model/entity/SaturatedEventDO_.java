/*
 * Static metamodel for SaturatedEventDO, filled by the JPA provider at startup. Criteria code,
 * such as the specifications passed to getAll, can use these typed attributes. The String
 * constants give the matching field names, for example for Sort properties.
 */
package com.dralevel.events.model.entity;

import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.events.entity.EventType;

import java.time.ZonedDateTime;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(value = SaturatedEventDO.class)
public abstract class SaturatedEventDO_
{
    public static volatile SingularAttribute<SaturatedEventDO, JsonNode> parsedData;
    public static volatile SingularAttribute<SaturatedEventDO, ZonedDateTime> receivedTime;
    public static volatile SingularAttribute<SaturatedEventDO, JsonNode> additionalInfo;
    public static volatile SingularAttribute<SaturatedEventDO, Long> logId;
    public static volatile SingularAttribute<SaturatedEventDO, Long> id;
    public static volatile SingularAttribute<SaturatedEventDO, EventType> eventType;
    public static volatile SingularAttribute<SaturatedEventDO, ZonedDateTime> eventTimestamp;

    /**
     * These are entity field names such as parsedData and additionalInfo, not column names such as
     * parsed_data or additional_info.
     */
    public static final String PARSED_DATA = "parsedData";
    public static final String RECEIVED_TIME = "receivedTime";
    public static final String ADDITIONAL_INFO = "additionalInfo";
    public static final String LOG_ID = "logId";
    public static final String ID = "id";
    public static final String EVENT_TYPE = "eventType";
    public static final String EVENT_TIMESTAMP = "eventTimestamp";
}
