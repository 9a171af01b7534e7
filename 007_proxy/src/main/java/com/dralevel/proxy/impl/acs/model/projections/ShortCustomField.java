/*
 * Spring Data interface projection exposing a custom field's id, name and entity.
 */
package com.dralevel.proxy.impl.acs.model.projections;

import com.dralevel.common.custom.fields.enums.CustomFieldEntity;

public interface ShortCustomField {

	Long getId();

	String getName();

	CustomFieldEntity getEntity();
}
