/*
 * Record of id, name, number, date and photo criteria with paging for a query.
 */
package com.dralevel.proxy.service.dto.filter;

import java.util.Optional;
import java.util.Set;

import lombok.Builder;
import org.springframework.data.domain.Pageable;

@Builder
public record GuestBindingFilter(
        Set<Long> ids,
        Set<Long> guestCardIds,
        String name,
        Set<Long> applicationIds,
        String lpNumber,
        DateFilter dateFilter,
        boolean withPhoto,
        Pageable pageable
) {
    /**
     * Returns Pageable.unpaged() when pageable is null; withPhoto is primitive, so the builder
     * defaults it to false.
     */
    public Pageable getPageable() {
        return Optional.ofNullable(pageable)
                .orElse(Pageable.unpaged());
    }
}
