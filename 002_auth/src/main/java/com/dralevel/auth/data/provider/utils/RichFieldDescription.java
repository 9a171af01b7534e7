/*
 * Bundles the attribute name that criteria queries pass to root.get with the public field
 * description, which filters match by name and type, and an optional converter for ENUM values.
 */
package com.dralevel.auth.data.provider.utils;

import com.dralevel.common.entities.FieldDescription;

import java.util.Optional;

public class RichFieldDescription {
	private final String tableField;
	private final FieldDescription fieldDescription;
	private final ValueConverter<?> converter;

	public RichFieldDescription(String tableField, FieldDescription fieldDescription, ValueConverter<?> converter) {
		this.tableField = tableField;
		this.fieldDescription = fieldDescription;
		this.converter = converter;
	}

	public RichFieldDescription(String tableField, FieldDescription fieldDescription) {
		this.tableField = tableField;
		this.fieldDescription = fieldDescription;
		this.converter = null;
	}

	public String getTableField() {
		return tableField;
	}

	public FieldDescription getFieldDescription() {
		return fieldDescription;
	}

	/**
	 * Empty when the two-argument constructor was used, so an ENUM field built that way fails when
	 * its EQ or NEQ predicate is created.
	 */
	public Optional<ValueConverter<?>> getValueConverter() {
		return Optional.ofNullable(converter);
	}
}
