/*
 * Pairs one priority with the event types assigned to it, as returned by PriorityService.
 */
package com.dralevel.events.retention;

import com.dralevel.events.entity.EventType;

import java.util.List;

import lombok.Data;

@Data
public class PriorityAssociation {
    private final Priority priority;
    private final List<EventType> associatedTypes;
}
