/*
 * Describes a visitor document by type id, type name and custom field values keyed by string.
 */
package com.dralevel.proxy.service.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.dralevel.common.custom.fields.dto.CustomFieldValue;
import com.dralevel.proxy.service.dto.deserialization.VisitorDocumentDeserializer;
import lombok.Builder;
import lombok.Data;

import java.util.Map;

@Builder
@Data
@JsonDeserialize(using = VisitorDocumentDeserializer.class)
public class VisitorDocument {

    private final Long typeId;
    private final String typeName;
    private final Map<String, CustomFieldValue> fields;
}
