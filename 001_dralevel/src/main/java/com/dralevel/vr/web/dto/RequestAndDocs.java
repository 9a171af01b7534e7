package com.dralevel.vr.web.dto;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A visit request's number and the document of one of its visitors
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class RequestAndDocs {
    /**
     * A blank id counts as missing: VisitRequestRequestValidator rejects it with 422 before any
     * look-up.
     */
    @Schema(description = "Number of the visit request", required = true)
    private String id;
    @Schema(description = "Document number of a visitor (required for guests)")
    private String document;
}
