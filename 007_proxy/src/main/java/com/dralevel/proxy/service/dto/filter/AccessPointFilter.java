/*
 * Immutable, builder-made criteria for selecting access points by id, name and folder, with
 * null-safe defaults for paging and the recursion flag.
 */
package com.dralevel.proxy.service.dto.filter;

import java.util.Collection;
import java.util.Optional;

import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import org.springframework.data.domain.Pageable;

@Data
@EqualsAndHashCode
@Builder
public class AccessPointFilter {

    private final Collection<Long> ids;
    private final String name;
    private final Collection<Long> folderIds;
    private final Boolean isRecursive;
    private final Pageable pageable;

    /**
     * An unset pageable becomes Pageable.unpaged(), so this never returns null.
     */
    public Pageable getPageable() {
        return Optional.ofNullable(pageable).orElse(Pageable.unpaged());
    }

    /**
     * An unset isRecursive reads as false rather than null, so callers can unbox it directly.
     */
    public Boolean getRecursive() {
        return Optional.ofNullable(isRecursive).orElse(false);
    }

}
