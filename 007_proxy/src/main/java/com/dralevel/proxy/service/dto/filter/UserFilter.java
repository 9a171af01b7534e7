/*
 * Holds the criteria for listing users by ids and username, with paging. withPageable copies the
 * filter with new paging, and a null pageable reads back as unpaged.
 */
package com.dralevel.proxy.service.dto.filter;

import java.util.Collection;
import java.util.Optional;

import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.With;

import org.springframework.data.domain.Pageable;

@Data
@EqualsAndHashCode
@Builder
public class UserFilter {

    private final Collection<Long> ids;
    private final String username;
    @With
    private final Pageable pageable;

    public Pageable getPageable() {
        return Optional.ofNullable(pageable).orElse(Pageable.unpaged());
    }

}
