/*
 * Holds the criteria for looking up custom fields by the entity types they belong to and by name,
 * with paging. A filter built without paging reports Pageable.unpaged() from its getter, so
 * readers never see a null pageable.
 */
package com.dralevel.proxy.service.dto.filter;

import com.dralevel.common.custom.fields.enums.CustomFieldEntity;

import java.util.Collection;
import java.util.Optional;

import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springframework.data.domain.Pageable;

@Data
@EqualsAndHashCode
@Builder
public class CustomFieldFilter {

    private final Collection<CustomFieldEntity> entities;
    private final String name;
    private final Pageable pageable;

    public Pageable getPageable() {
        return Optional.ofNullable(pageable).orElse(Pageable.unpaged());
    }

}
