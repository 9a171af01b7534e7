package com.dralevel.proxy.service.dto;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonFilter;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.dralevel.proxy.impl.acs.enums.ZoneType;

import java.util.List;

import lombok.Data;

/**
 * A zone with the access points leading into and out of it.
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonFilter("partialSerializationFilter")
public class Zone {

    private final Long id;

    private final String name;

    private final ZoneType type;

    /**
     * The "partialSerializationFilter" must be registered with the ObjectMapper, or writing fails.
     */
    private final List<AccessPointDirection> accessPoints;

    /**
     * Also reads a row of {@code zones} as captured by the CDC engine (upper-case column names).
     */
    @JsonCreator
    public Zone(@JsonProperty("id") @JsonAlias("ID") final Long id,
                @JsonProperty("name") @JsonAlias("NAME") final String name,
                @JsonProperty("type") final ZoneType type,
                @JsonProperty("accessPoints") final List<AccessPointDirection> accessPoints) {
        // Only id and name accept the upper-case names; type and accessPoints are read only under
        // their own names. This explicit constructor replaces the one @Data would build.
        this.id = id;
        this.name = name;
        this.type = type;
        this.accessPoints = accessPoints;
    }

}
