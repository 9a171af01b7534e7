/*
 * Immutable, builder-built employee query criteria. Getters for paging and for the two flag fields
 * return defaults when a value is unset, so callers need no null checks.
 */
package com.dralevel.proxy.service.dto.filter;

import com.dralevel.common.entities.filters.FilterExpression;

import java.util.Collection;
import java.util.Optional;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;
import lombok.With;
import org.springframework.data.domain.Pageable;

@Getter
@Builder
@EqualsAndHashCode
@ToString
public class EmployeeFilter {
    private final Collection<Long> ids;
    private final Collection<Long> departmentIds;
    private final Collection<Long> positionIds;
    private final String name;
    private final Boolean isBlocked;
    private final FilterExpression filterExpression;
    private final Boolean includeFired;
    private final TabIdFilter tabIdFilter;
    private final Boolean isRecursive;
    /**
     * withPageable returns a copy with only the paging replaced, so the same criteria can be
     * reused page by page.
     */
    @With
    private final Pageable pageable;

    public Pageable getPageable() {
        return Optional.ofNullable(pageable)
                .orElse(Pageable.unpaged());
    }

    /**
     * An unset (null) flag reads as false rather than null; getIsRecursive below works the same
     * way.
     */
    public Boolean getIncludeFired() {
        return Optional.ofNullable(includeFired)
                .orElse(false);
    }

    public Boolean getIsRecursive() {
        return Optional.ofNullable(isRecursive)
                .orElse(false);
    }

}
