/*
 * Mutable input for changing a guest, with a no-argument constructor and setters that Jackson can
 * fill field by field.
 */
package com.dralevel.proxy.service.dto.guest;

import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;

import io.swagger.v3.oas.annotations.media.Schema;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Changes of a guest: the fields left null are kept.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class UpdateGuest {

    @JsonProperty(required = true)
    private Long id;

    private GuestInfo guestInfo;

    private LocalDateTime startTime;

    private LocalDateTime expirationTime;

    private String description;

    @JsonIgnore
    @Schema(hidden = true)
    @JsonAnySetter
    private Map<String, JsonNode> customFields = new HashMap<>();

}
