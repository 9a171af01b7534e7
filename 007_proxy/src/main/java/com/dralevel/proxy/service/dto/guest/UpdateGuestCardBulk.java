/*
 * Mutable input for changing one guest card, filled by Jackson through the no-argument constructor
 * and setters.
 */
package com.dralevel.proxy.service.dto.guest;

import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;
import com.fasterxml.jackson.databind.JsonNode;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.HashMap;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Changes of a guest card: the fields left null are kept; an empty start or expiration time clears it.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class UpdateGuestCardBulk {

    @JsonProperty(required = true)
    private Long id;

    private String name;

    private String description;

    @JsonPropertyDescription("Start time, an empty value clears it")
    private String startTime;

    @JsonPropertyDescription("Expiration time, an empty value clears it")
    private String expirationTime;

    @JsonIgnore
    @Schema(hidden = true)
    @JsonAnySetter
    private Map<String, JsonNode> customFields = new HashMap<>();

}
