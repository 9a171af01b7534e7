package com.dralevel.proxy.service.dto.guest;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.dralevel.proxy.service.dto.deserialization.LocalDateDeserializer;
import com.dralevel.proxy.service.dto.serialization.LocalDateSerializer;

import io.swagger.v3.oas.annotations.media.Schema;

import java.time.LocalDate;

/**
 * Represents guest information.
 *
 * @param name           Guest's full name.
 * @param birthDate      Guest's birth date.
 * @param address        Guest's address.
 * @param lpNumber       Guest's license plate number.
 * @param docType        Type of document (e.g., passport, ID card).
 * @param docSeries      Series of the document.
 * @param docNumber      Document number.
 * @param hostEmployeeId ID of the host employee responsible for the guest.
 * @param whoIssued      Entity or individual that issued the document.
 * @param email          Guest's email address.
 * @param issuedDate     Date when the document was issued.
 * @param photo          Guest's photo in Base64 format.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public record GuestInfo(
    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    String name,
    @JsonSerialize(using = LocalDateSerializer.class)
    @JsonDeserialize(using = LocalDateDeserializer.class)
    LocalDate birthDate,
    String address,
    String lpNumber,
    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    String docType,
    String docSeries,
    String docNumber,
    Long hostEmployeeId,
    String whoIssued,
    String email,
    @JsonSerialize(using = LocalDateSerializer.class)
    @JsonDeserialize(using = LocalDateDeserializer.class)
    LocalDate issuedDate,
    @JsonPropertyDescription("Guest's photo in Base64 format")
    String photo
) {
}
