/*
 * Immutable, builder-built criteria made of visitor and visit-request id sets plus paging.
 */
package com.dralevel.proxy.service.dto.filter;

import java.util.Optional;
import java.util.Set;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;
import org.springframework.data.domain.Pageable;

@Getter
@Builder
@EqualsAndHashCode
@ToString
public class ExternalGuestBindingFilter {
    private final Set<Long> visitorIds;
    private final Set<Long> visitRequestIds;
    private final Pageable pageable;

    /**
     * Lombok skips generating this getter because it is declared here, so callers get unpaged
     * rather than null when paging is unset.
     */
    public Pageable getPageable() {
        return Optional.ofNullable(pageable)
                .orElse(Pageable.unpaged());
    }

}
