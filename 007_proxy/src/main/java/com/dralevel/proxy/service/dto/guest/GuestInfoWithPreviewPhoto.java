/*
 * Carries the same guest fields as GuestInfo, except that the photo is replaced by a Base64
 * preview string. Both dates go through the project's LocalDate serializer and deserializer, so
 * their JSON format follows those classes rather than Jackson's default.
 */
package com.dralevel.proxy.service.dto.guest;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.dralevel.proxy.service.dto.deserialization.LocalDateDeserializer;
import com.dralevel.proxy.service.dto.serialization.LocalDateSerializer;

import java.time.LocalDate;

/**
 * Null components are left out of the JSON output instead of being written as null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public record GuestInfoWithPreviewPhoto(
    String name,
    @JsonSerialize(using = LocalDateSerializer.class)
    @JsonDeserialize(using = LocalDateDeserializer.class)
    LocalDate birthDate,
    String address,
    String lpNumber,
    String docType,
    String docSeries,
    String docNumber,
    Long hostEmployeeId,
    String whoIssued,
    String email,
    @JsonSerialize(using = LocalDateSerializer.class)
    @JsonDeserialize(using = LocalDateDeserializer.class)
    LocalDate issuedDate,
    @JsonPropertyDescription("Guest's preview photo in Base64 format")
    String photoPreview
) {
}
