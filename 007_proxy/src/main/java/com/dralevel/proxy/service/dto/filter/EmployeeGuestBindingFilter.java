/*
 * Holds employee and guest card id sets, a date filter and paging for a query.
 */
package com.dralevel.proxy.service.dto.filter;

import java.util.Optional;
import java.util.Set;

import lombok.Builder;
import org.springframework.data.domain.Pageable;

@Builder
public record EmployeeGuestBindingFilter(
        Set<Long> employeeIds,
        Set<Long> guestCardIds,
        DateFilter dateFilter,
        Pageable pageable
) {

    /**
     * The record's own pageable() may return null, while this getter returns Pageable.unpaged()
     * instead.
     */
    public Pageable getPageable() {
        return Optional.ofNullable(pageable)
                .orElse(Pageable.unpaged());
    }

}
