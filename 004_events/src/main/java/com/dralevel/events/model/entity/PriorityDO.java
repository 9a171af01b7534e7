/*
 * Maps a row of priorities, keyed by a level the caller assigns, together with a storeTime and the
 * EventType values tied to that level. The types are kept in priority_type_association, one row
 * per type joined on the priority column. equals and hashCode both use only level, so two
 * instances for the same level can stand in for each other in sets and maps.
 */
package com.dralevel.events.model.entity;

import com.dralevel.events.entity.EventType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Table;

@Entity
@Table(name = "priorities")
public class PriorityDO
{
    @Id
    private long level;

    @Column(name = "store_time")
    private Integer storeTime;

    /**
     * Each type is stored by its enum name. The field starts as an empty list, so a new instance
     * returns a list from getTypes rather than null, though setTypes can still replace it with any
     * list.
     */
    @ElementCollection
    @CollectionTable(name="priority_type_association", joinColumns=@JoinColumn(name="priority"))
    @Column(name="event_type")
    @Enumerated(EnumType.STRING)
    private List<EventType> types = new ArrayList<>();

    @Override
    public int hashCode()
    {
        return Objects.hashCode(level);
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if ((obj == null) || (getClass() != obj.getClass()))
        {
            return false;
        }
        final PriorityDO other = (PriorityDO) obj;
        return level == other.level;
    }

    public long getLevel()
    {
        return level;
    }

    public Integer getStoreTime()
    {
        return storeTime;
    }

    public List<EventType> getTypes()
    {
        return types;
    }

    public void setLevel(final long level_)
    {
        level = level_;
    }

    public void setStoreTime(final Integer storeTime_)
    {
        storeTime = storeTime_;
    }

    public void setTypes(final List<EventType> types_)
    {
        types = types_;
    }
}
