/*
 * Immutable access rule with validity dates, a level and its access points, built through Lombok's
 * builder. @With adds copy methods that each replace one field, a custom deserializer reads input,
 * and null fields are not written.
 */
package com.dralevel.proxy.service.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.dralevel.proxy.service.dto.deserialization.AccessRuleDeserializer;

import java.time.LocalDate;
import java.util.List;

import lombok.Builder;
import lombok.Data;
import lombok.With;

@Data
@Builder
@With
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(using = AccessRuleDeserializer.class)
public class AccessRule {

    private final Long id;

    private final String name;

    private final String description;

    private final LocalDate startDate;

    private final LocalDate endDate;

    @JsonPropertyDescription("Level of the access rule: 1, 2, 3 or 4")
    private final Integer level;

    /**
     * Each nested AccessPoint carries the partialSerializationFilter, so writing a rule with
     * access points also needs that filter registered.
     */
    private final List<AccessPoint> accessPoints;

    private final Long folderId;

}
