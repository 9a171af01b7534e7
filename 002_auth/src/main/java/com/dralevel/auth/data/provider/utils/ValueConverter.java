/*
 * Turns a JSON filter value into the typed value compared against a column.
 */
package com.dralevel.auth.data.provider.utils;

import com.fasterxml.jackson.databind.JsonNode;

@FunctionalInterface
public interface ValueConverter<T> {
	T convert(JsonNode value);
}
