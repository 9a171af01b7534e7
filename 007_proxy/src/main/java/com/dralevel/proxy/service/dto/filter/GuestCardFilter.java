/*
 * Immutable, builder-built guest card query criteria; only paging gets a default when unset.
 */
package com.dralevel.proxy.service.dto.filter;

import com.dralevel.common.entities.filters.FilterExpression;

import java.util.Collection;
import java.util.Optional;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;
import org.springframework.data.domain.Pageable;

@Getter
@Builder
@EqualsAndHashCode
@ToString
public class GuestCardFilter {
    private final Collection<Long> ids;
    /**
     * No defaulting getter exists for this wrapper, so getAssigned returns null when unset.
     */
    private final Boolean assigned;
    private final String name;
    private final String value;
    private final FilterExpression filterExpression;
    private final DateFilter dateFilter;
    private final Pageable pageable;

    /**
     * Overrides the Lombok getter so an unset pageable yields Pageable.unpaged().
     */
    public Pageable getPageable() {
        return Optional.ofNullable(pageable)
                .orElse(Pageable.unpaged());
    }

}
