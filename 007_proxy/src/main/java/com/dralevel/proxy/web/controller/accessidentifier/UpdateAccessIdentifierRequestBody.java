/*
 * Defines the JSON bodies accepted for updating an access identifier, one record per kind, chosen
 * by Jackson from the type property. Every record keeps the raw strings, so validation and byte
 * conversion decide how to read them.
 */
package com.dralevel.proxy.web.controller.accessidentifier;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.dralevel.common.enums.WiegandFormat;

import io.swagger.v3.oas.annotations.media.Schema;

import java.time.LocalDateTime;

/**
 * The type property names the subtype as PIN, QR or MOBILE_ID, taken from each record's type name;
 * any other name fails deserialization.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type")
@JsonSubTypes({
        @JsonSubTypes.Type(UpdateAccessIdentifierRequestBody.UpdatePinCodeRequestBody.class),
        @JsonSubTypes.Type(UpdateAccessIdentifierRequestBody.UpdateQrCodeRequestBody.class),
        @JsonSubTypes.Type(UpdateAccessIdentifierRequestBody.UpdateMobileIdRequestBody.class)
})
sealed interface UpdateAccessIdentifierRequestBody permits UpdateAccessIdentifierRequestBody.UpdatePinCodeRequestBody,
        UpdateAccessIdentifierRequestBody.UpdateQrCodeRequestBody, UpdateAccessIdentifierRequestBody.UpdateMobileIdRequestBody {

    // A PIN carries no Wiegand format. The times stay strings here and are parsed only during
    // validation, while the schema annotation documents them as date-times.
    @JsonTypeName("PIN")
    @JsonIgnoreProperties(ignoreUnknown = true)
    record UpdatePinCodeRequestBody(String value,
                                    String formattedValue,
                                    @Schema(implementation = LocalDateTime.class) String startTime,
                                    @Schema(implementation = LocalDateTime.class) String expirationTime) implements UpdateAccessIdentifierRequestBody {}

    // Fields unknown to the record are ignored instead of failing the request. A null format is
    // left for validation and conversion to derive from the value.
    @JsonTypeName("QR")
    @JsonIgnoreProperties(ignoreUnknown = true)
    record UpdateQrCodeRequestBody(WiegandFormat format,
                                   String value,
                                   String formattedValue,
                                   @Schema(implementation = LocalDateTime.class) String startTime,
                                   @Schema(implementation = LocalDateTime.class) String expirationTime) implements UpdateAccessIdentifierRequestBody {}

    // Same shape as the QR body; the two differ only in which formats their validation rules
    // allow.
    @JsonTypeName("MOBILE_ID")
    @JsonIgnoreProperties(ignoreUnknown = true)
    record UpdateMobileIdRequestBody(WiegandFormat format,
                                     String value,
                                     String formattedValue,
                                     @Schema(implementation = LocalDateTime.class) String startTime,
                                     @Schema(implementation = LocalDateTime.class) String expirationTime) implements UpdateAccessIdentifierRequestBody {}
}
