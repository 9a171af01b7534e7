/*
 * Jackson mixin that attaches the "partialSerializationFilter" filter id to its target class.
 */
package com.dralevel.proxy.service.dto.mixins;

import com.fasterxml.jackson.annotation.JsonFilter;

@JsonFilter("partialSerializationFilter")
public abstract class CustomFieldMixin {

}
