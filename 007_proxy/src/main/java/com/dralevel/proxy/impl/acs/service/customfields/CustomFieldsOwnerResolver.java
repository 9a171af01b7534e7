/*
 * Contract for looking up the custom-field owners of an id, where each implementation states which
 * entity types it handles.
 */
package com.dralevel.proxy.impl.acs.service.customfields;

import com.dralevel.common.custom.fields.enums.CustomFieldEntity;
import com.dralevel.proxy.impl.acs.model.entity.CustomFieldsOwner;

import java.util.List;

public interface CustomFieldsOwnerResolver {
    List<CustomFieldsOwner> getOwners(Long id);

    boolean supports(CustomFieldEntity entity);
}
