/*
 * Maps a row of saturated_events, which has the same mapped fields as ParsedEventDO plus an
 * additionalInfo JSON document. Both JSON fields use the JsonType registered here as "json".
 * Identity follows the generated id: equals compares ids after unwrapping Hibernate proxies, and
 * hashCode returns a constant so it stays the same when persist assigns the id.
 * SaturatedEventRepositoryMixinImpl rewrites additional_info in place when it erases a visitor's
 * name.
 */
package com.dralevel.events.model.entity;

import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.events.entity.EventType;

import io.hypersistence.utils.hibernate.type.json.JsonType;

import java.time.ZonedDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.Hibernate;
import org.hibernate.annotations.Type;
import org.hibernate.annotations.TypeDef;

@Entity
@TypeDef(name = "json", typeClass = JsonType.class)
@Table(name = "saturated_events")
public class SaturatedEventDO
{
    /**
     * Null before the first persist, and while it is null, equals treats the instance as equal
     * only to itself.
     */
    @Id
    @GeneratedValue
    private Long id;

    @Column(name = "log_id")
    private Long logId;

    @Type(type = "json")
    @Column(name = "parsed_data")
    private JsonNode parsedData;

    /**
     * Held as a JsonNode tree. The erase queries read accessObject.type and accessObject.data.id
     * and rewrite accessObject.data.name inside this document.
     */
    @Type(type = "json")
    @Column(name = "additional_info")
    private JsonNode additionalInfo;

    @Enumerated(EnumType.STRING)
    @Column(name = "event_type")
    private EventType eventType;

    @Column(name = "event_timestamp")
    public ZonedDateTime eventTimestamp;

    @Column(name = "received_time")
    public ZonedDateTime receivedTime;

    @Override
    public boolean equals(final Object o)
    {
        if (this == o)
        {
            return true;
        }
        // Hibernate.getClass resolves a lazy proxy to its entity class, so a proxy and a loaded
        // instance of the same row are compared by their ids.
        if ((o == null) || (Hibernate.getClass(this) != Hibernate.getClass(o)))
        {
            return false;
        }
        final SaturatedEventDO that = (SaturatedEventDO) o;
        return ((id != null) && id.equals(that.id));
    }

    @Override
    public int hashCode()
    {
        // A fixed value keeps a new instance findable in a hash set after its id is generated, and
        // every instance shares it.
        return 951444796;
    }

    public Long getId()
    {
        return id;
    }

    public Long getLogId()
    {
        return logId;
    }

    public JsonNode getParsedData()
    {
        return parsedData;
    }

    public JsonNode getAdditionalInfo()
    {
        return additionalInfo;
    }

    public EventType getEventType()
    {
        return eventType;
    }

    public ZonedDateTime getEventTimestamp()
    {
        return eventTimestamp;
    }

    public ZonedDateTime getReceivedTime()
    {
        return receivedTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLogId(Long logId) {
        this.logId = logId;
    }

    public void setParsedData(JsonNode parsedData) {
        this.parsedData = parsedData;
    }

    public void setAdditionalInfo(JsonNode additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setEventType(EventType eventType) {
        this.eventType = eventType;
    }

    public void setEventTimestamp(ZonedDateTime eventTimestamp) {
        this.eventTimestamp = eventTimestamp;
    }

    public void setReceivedTime(ZonedDateTime receivedTime) {
        this.receivedTime = receivedTime;
    }
}
