/*
 * Describes a quarantine rule that, per its property descriptions, blocks destination access
 * points for penalty seconds when source access points trigger it. Instances are immutable. The
 * builder, the withers and Jackson all create them through the single all-args constructor, so its
 * parameter order must match field declaration order for values to land in the right fields.
 */
package com.dralevel.proxy.service.dto;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;
import lombok.AccessLevel;
import lombok.Builder;
import lombok.Data;
import lombok.With;
import lombok.experimental.FieldDefaults;

import java.util.List;

@Data
@FieldDefaults(makeFinal = true, level = AccessLevel.PRIVATE)
@Builder
@JsonInclude(JsonInclude.Include.NON_EMPTY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class QuarantineRule {

    @With
    Long id;

    @JsonPropertyDescription("Name of a quarantine rule")
    String name;

    @JsonPropertyDescription("Number of seconds to block destination access points for")
    Integer penalty;

    @With
    @JsonPropertyDescription("Access points that trigger a quarantine rule")
    List<AccessPoint> sourceAccessPoints;

    @With
    @JsonPropertyDescription("Access points that will be blocked")
    List<AccessPoint> destinationAccessPoints;

    /**
     * Accepted from input but never written out.
     */
    @JsonProperty(access = JsonProperty.Access.WRITE_ONLY)
    Long globalQuarantineId;

    @JsonCreator(mode = JsonCreator.Mode.PROPERTIES)
    public QuarantineRule(@JsonProperty("id") final Long id, @JsonProperty("name") final String name,
            @JsonProperty("penalty") final Integer penalty,
            @JsonProperty("sourceAccessPoints") final List<AccessPoint> sourceAccessPoints,
            @JsonProperty("destinationAccessPoints") final List<AccessPoint> destinationAccessPoints,
            @JsonProperty("globalQuarantineId") final Long globalQuarantineId) {
        this.id = id;
        this.name = name;
        this.penalty = penalty;
        // Lists are stored as passed, so a wither copy shares any untouched list with its source.
        this.sourceAccessPoints = sourceAccessPoints;
        this.destinationAccessPoints = destinationAccessPoints;
        this.globalQuarantineId = globalQuarantineId;
    }
}
