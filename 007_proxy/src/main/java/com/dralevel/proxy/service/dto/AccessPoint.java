/*
 * Describes an access point by id, name and folder, built through Lombok's builder. Null fields
 * are omitted from JSON output, input is read by a custom deserializer, and output passes through
 * the filter named partialSerializationFilter, which must be registered on the ObjectMapper or
 * serialization fails.
 */
package com.dralevel.proxy.service.dto;

import com.fasterxml.jackson.annotation.JsonFilter;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.dralevel.proxy.service.dto.deserialization.AccessPointDeserializer;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonFilter("partialSerializationFilter")
@JsonDeserialize(using = AccessPointDeserializer.class)
public class AccessPoint {

    private final Long id;

    private final String name;

    @JsonPropertyDescription("Folder of the access point. Zero means the root folder")
    private final Long folderId;

}
