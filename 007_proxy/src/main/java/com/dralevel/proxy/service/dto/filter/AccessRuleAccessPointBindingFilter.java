/*
 * Immutable, builder-made filter over bindings between access rules and access points, narrowed by
 * rule ids and point ids, with paging.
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
public class AccessRuleAccessPointBindingFilter {

    private final Collection<Long> accessRuleIds;
    private final Collection<Long> accessPointIds;
    private final Pageable pageable;

    /**
     * A null pageable is reported as Pageable.unpaged().
     */
    public Pageable getPageable() {
        return Optional.ofNullable(pageable).orElse(Pageable.unpaged());
    }

}
