package com.dralevel.vr.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A place a visit request can name, as 007_proxy answers it on request.vr.locations (its VisitLocation)
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class Location {
    /**
     * The id is what ClientRequestDTO.location refers to.
     */
    private Long id;
    private String name;
}
