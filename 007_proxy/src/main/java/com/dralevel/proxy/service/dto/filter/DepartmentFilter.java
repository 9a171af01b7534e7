/*
 * Holds immutable, builder-built criteria for selecting departments by ids, parent ids, name or
 * filter expression. Its paging and recursion getters fall back to unpaged and false when those
 * values are unset.
 */
package com.dralevel.proxy.service.dto.filter;

import com.dralevel.common.entities.filters.FilterExpression;

import java.util.Collection;
import java.util.Optional;

import lombok.Builder;
import lombok.Value;
import lombok.experimental.NonFinal;

import org.springframework.data.domain.Pageable;

@Value
@NonFinal
@Builder
public class DepartmentFilter {

    Collection<Long> ids;

    Collection<Long> parentIds;

    String name;

    Boolean isRecursive;

    FilterExpression filterExpression;

    Pageable pageable;

    public Pageable getPageable() {
        return Optional.ofNullable(pageable).orElse(Pageable.unpaged());
    }

    /**
     * Unset means false, so this getter never returns null.
     */
    public Boolean getRecursive() {
        return Optional.ofNullable(isRecursive).orElse(false);
    }

}
