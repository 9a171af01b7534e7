package com.dralevel.vr.dto;

import java.time.LocalDateTime;

import lombok.Data;

/**
 * A visit request as sphinxd keeps it, seen by one of its visitors: number (id) and status of the request,
 * the visitor's fields and QR code, and whether the QR code can be sent to the visitor's e-mail.
 */
@Data
public class VisitRequestDTO {
    /**
     * The number is text here. Document type, purpose and location are texts, unlike the numeric
     * ids of ClientRequestDTO.
     */
    private String id;
    private String status;
    private String name;
    private String email;
    private String document;
    private String documentType;
    private String purpose;
    private String location;
    private LocalDateTime startDate;
    private LocalDateTime endDate;
    private String note;
    private String qrCode;
    private Boolean emailReady;
}
