package com.dralevel.vr.dto;

import io.swagger.v3.oas.annotations.media.Schema;

import java.time.LocalDateTime;

import lombok.Data;

/**
 * A visit request as a guest or a terminal fills it in: one visitor, the visit's place, purpose and period.
 * Place, purpose and document type are ids of the dictionaries ({@link Location}, {@link Purpose}, {@link Document}).
 */
@Data
public class ClientRequestDTO {
    /**
     * The required flags only document the API. This class checks nothing itself.
     */
    @Schema(description = "Visitor's full name", required = true)
    private String name;
    @Schema(description = "Visitor's e-mail, for the notifications")
    private String email;
    @Schema(description = "Number of the visitor's identity document", required = true)
    private String document;
    @Schema(description = "Id of the document type")
    private Long documentType;
    @Schema(description = "Id of the visit location")
    private Long location;
    @Schema(description = "Id of the visit purpose")
    private Long purpose;
    /**
     * These are local times without a zone. The rules for the period are stated by the texts
     * PERIOD_REQUIRED, PERIOD_INVALID and PERIOD_PASSED.
     */
    @Schema(description = "Start of the visit", required = true)
    private LocalDateTime startDate;
    @Schema(description = "End of the visit", required = true)
    private LocalDateTime endDate;
    @Schema(description = "Note to the request")
    private String note;
}
