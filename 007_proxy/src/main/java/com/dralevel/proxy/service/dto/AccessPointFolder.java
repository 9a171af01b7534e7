/*
 * Immutable folder of access points built through Lombok's builder; null fields, such as an unset
 * parent, are left out of JSON output.
 */
package com.dralevel.proxy.service.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AccessPointFolder {

    private final Long id;

    private final String name;

    @JsonPropertyDescription("Zero means the root folder")
    private final Long parentId;

}
