/*
 * Holds immutable, builder-built criteria for selecting cards, including a free-text search, an
 * issued flag and a composable filter expression, plus paging.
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
public class CardFilter {

    Collection<Long> ids;

    Boolean issued;

    String name;

    String value;

    String search;

    FilterExpression filterExpression;

    Pageable pageable;

    /**
     * A null page request is reported as Pageable.unpaged().
     */
    public Pageable getPageable() {
        return Optional.ofNullable(pageable).orElse(Pageable.unpaged());
    }

}
