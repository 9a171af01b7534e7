package com.dralevel.vr.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A purpose a visit request can name, as 007_proxy answers it on request.vr.purposes (its VisitPurpose)
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class Purpose {
    /**
     * The id is what ClientRequestDTO.purpose refers to.
     */
    private Long id;
    private String name;
}
