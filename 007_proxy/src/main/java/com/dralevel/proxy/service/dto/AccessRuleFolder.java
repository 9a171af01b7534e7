/*
 * Immutable folder of access rules with a parent and a level, built through Lombok's builder; null
 * fields are omitted from JSON output.
 */
package com.dralevel.proxy.service.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AccessRuleFolder {

    private final Long id;

    private final Long parentId;

    private final String name;

    private final Integer level;

}
