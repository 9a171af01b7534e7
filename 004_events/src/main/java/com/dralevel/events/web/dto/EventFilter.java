/*
 * Immutable, builder-built criteria for filtering events by time range, type, access point or
 * object, card key and ids, plus paging settings.
 */
package com.dralevel.events.web.dto;

import com.dralevel.events.entity.EventType;

import java.time.ZonedDateTime;
import java.util.Optional;

import lombok.Builder;
import lombok.Data;

import org.springframework.data.domain.Pageable;

@Data
@Builder
public class EventFilter {
    private final ZonedDateTime startTime;
    private final ZonedDateTime endTime;
    private final EventType eventType;
    private final Long accessPointId;
    private final Long accessObjectId;
    private final String cardKey;
    private final Long lastId;
    private final Long lastLogId;
    private final Pageable pageable;

    /**
     * Replaces the getter Lombok would generate, so callers get Pageable.unpaged() instead of null
     * when no pageable was set.
     */
    public Pageable getPageable() {
        return Optional.ofNullable(pageable).orElse(Pageable.unpaged());
    }
}
