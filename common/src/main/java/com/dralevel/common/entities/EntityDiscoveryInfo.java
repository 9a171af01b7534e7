package com.dralevel.common.entities;

import com.dralevel.common.entities.localization.LocalizationMap;

import java.util.List;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * What a data provider tells about its entity when the services discover the entities
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder(builderMethodName = "hiddenBuilder")
public class EntityDiscoveryInfo {
    private String name;
    private String description;
    @Builder.Default
    private List<FieldDescription> fields = List.of();
    private LocalizationMap localization;
    @Builder.Default
    private List<EntityReference> references = List.of();
    /**
     * a private entity is not shown to users
     */
    @JsonProperty("isPrivate")
    private boolean isPrivate;

    /**
     * The description starts as the name, while hiddenBuilder() leaves both null.
     */
    public static EntityDiscoveryInfoBuilder builder(String name) {
        return hiddenBuilder().name(name).description(name);
    }
}
