/*
 * Contract for entities carrying custom field values: getId and getEntity together identify which
 * value rows belong to the owner.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import com.dralevel.common.custom.fields.enums.CustomFieldEntity;

import java.util.List;

public interface CustomFieldsOwner {
    Long getId();

    CustomFieldEntity getEntity();

    List<CustomFieldValueRDO> getCustomFields();

    void setCustomFields(List<CustomFieldValueRDO> customFields);
}
