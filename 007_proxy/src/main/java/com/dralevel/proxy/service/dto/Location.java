/*
 * Mutable record of a zone and when it was entered, built by builder or setters. Unknown JSON
 * properties are ignored and nulls are omitted.
 */
package com.dralevel.proxy.service.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class Location {
    private Long zoneId;
    private String zoneName;
    private LocalDateTime entranceTime;
}
