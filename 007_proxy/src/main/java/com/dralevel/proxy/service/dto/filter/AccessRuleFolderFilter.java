/*
 * Holds the criteria for listing access rule folders: a parent id, a name prefix and paging, where
 * a missing pageable reads back as unpaged.
 */
package com.dralevel.proxy.service.dto.filter;

import java.util.Optional;

import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springframework.data.domain.Pageable;

@Data
@EqualsAndHashCode
@Builder
public class AccessRuleFolderFilter {

    private final Long parentId;
    private final String name;
    private final Pageable pageable;

    public Pageable getPageable() {
        return Optional.ofNullable(pageable).orElse(Pageable.unpaged());
    }

}
