package com.dralevel.proxy.service.dto.filter;

import com.dralevel.proxy.impl.acs.enums.ZoneType;

import java.util.Collection;
import java.util.Optional;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.With;

import org.springframework.data.domain.Pageable;

/**
 * Filters Zone entities based on specified criteria.
 */
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
@Data
public class ZoneFilter {
    /**
     * Collection of Zone IDs.
     */
    @With
    private final Collection<Long> ids;
    /**
     * Name to filter Zones by.
     */
    private final String name;
    /**
     * AccessPoint ID associated with the Zone.
     */
    private final Long accessPointId;
    /**
     * Type of Zone to filter by.
     */
    private final ZoneType type;
    /**
     * Pagination details.
     */
    private final Pageable pageable;

    /**
     * Retrieves the {@link Pageable} object for pagination.
     * Returns an unpaged instance if no {@link Pageable} is specified.
     *
     * @return the pageable information for the query
     */
    public Pageable getPageable() {
        // A missing pageable becomes Pageable.unpaged(), so callers never get null. Lombok's
        // equals reads through getters by default, so a filter built without a pageable equals one
        // built with Pageable.unpaged().
        return Optional.ofNullable(pageable).orElse(Pageable.unpaged());
    }

}
