/*
 * Defines the JSON shapes of a create request, with PIN and QR variants chosen by the "type"
 * property. Jackson builds the matching record, and the converter later dispatches on its class.
 */
package com.dralevel.proxy.web.controller.accessidentifier;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.dralevel.common.enums.WiegandFormat;

import java.time.LocalDateTime;

/**
 * Type names come from the JsonTypeName on each listed subtype, so a new variant needs both a
 * listing here and its own name.
 */
@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        property = "type"
)
@JsonSubTypes(value = {
        @JsonSubTypes.Type(
                value = CreateAccessIdentifierRequestBody.CreatePinCodeRequestBody.class
        ),
        @JsonSubTypes.Type(
                value = CreateAccessIdentifierRequestBody.CreateQrCodeRequestBody.class
        )
})
sealed interface CreateAccessIdentifierRequestBody {
    // Unknown fields are ignored, so a QR-only field such as format sent in a PIN body is dropped
    // rather than rejected.
    @JsonTypeName("PIN")
    @JsonIgnoreProperties(ignoreUnknown = true)
    record CreatePinCodeRequestBody(String value, String formattedValue, LocalDateTime startTime, LocalDateTime expirationTime)
            implements CreateAccessIdentifierRequestBody {
    }

    // format may be null. When generating, the converter then falls back to a configured default.
    @JsonTypeName("QR")
    @JsonIgnoreProperties(ignoreUnknown = true)
    record CreateQrCodeRequestBody(WiegandFormat format, String value, String formattedValue, LocalDateTime startTime, LocalDateTime expirationTime)
            implements CreateAccessIdentifierRequestBody {
    }
}
