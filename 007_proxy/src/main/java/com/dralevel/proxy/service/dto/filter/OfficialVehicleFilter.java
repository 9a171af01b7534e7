package com.dralevel.proxy.service.dto.filter;

import com.dralevel.common.entities.filters.FilterExpression;

import java.util.Collection;
import java.util.Optional;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

import org.springframework.data.domain.Pageable;

/**
 * The constructor is package-private, so code outside this package builds instances through the
 * builder.
 */
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
@Data
public class OfficialVehicleFilter {
    private final Collection<Long> ids;

    private final Collection<Long> departmentIds;

    private final String lpNumber;

    private final FilterExpression filterExpression;

    LocalDateTimeFilter accessFilter;

    private final Pageable pageable;

    /**
     * Retrieves the Pageable object, which determines the pagination settings for a query.
     * If no Pageable object is specified, an unpaged instance is returned by default.
     *
     * @return the Pageable object used for pagination. If not set, an unpaged instance is returned.
     */
    public Pageable getPageable() {
        // Never returns null, so callers can pass the result straight to a query without a null
        // check.
        return Optional.ofNullable(pageable).orElse(Pageable.unpaged());
    }
}
