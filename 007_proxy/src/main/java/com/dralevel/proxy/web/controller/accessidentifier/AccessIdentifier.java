/*
 * Defines the JSON shapes returned for an employee's access identifiers as a closed set of three
 * records: PIN code, QR code and mobile id. Jackson writes a "type" property holding PIN, QR or
 * MOBILE_ID so clients can tell the variants apart, and reads the same property back to choose the
 * record. Null components are left out of the output, and times are written through
 * LocalDateTimeISOSerializer.
 */
package com.dralevel.proxy.web.controller.accessidentifier;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.dralevel.common.enums.WiegandFormat;
import com.dralevel.common.json.serializers.LocalDateTimeISOSerializer;

import java.time.LocalDateTime;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type")
@JsonSubTypes({
        @JsonSubTypes.Type(value = AccessIdentifier.PinCode.class),
        @JsonSubTypes.Type(value = AccessIdentifier.QrCode.class),
        @JsonSubTypes.Type(value = AccessIdentifier.MobileId.class)
})
public sealed interface AccessIdentifier permits AccessIdentifier.PinCode, AccessIdentifier.QrCode,
        AccessIdentifier.MobileId {

    @JsonTypeName("PIN")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    record PinCode(
            String value,
            String formattedValue,
            @JsonSerialize(using = LocalDateTimeISOSerializer.class) LocalDateTime startTime,
            @JsonSerialize(using = LocalDateTimeISOSerializer.class) LocalDateTime expirationTime
    ) implements AccessIdentifier {}

    // Only the QR variant carries encodedValue, the value as rendered into the code, and image.
    // When image is null, NON_NULL drops it from the JSON.
    @JsonTypeName("QR")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    record QrCode(
            WiegandFormat format,
            String value,
            String formattedValue,
            String encodedValue,
            String image,
            @JsonSerialize(using = LocalDateTimeISOSerializer.class) LocalDateTime startTime,
            @JsonSerialize(using = LocalDateTimeISOSerializer.class) LocalDateTime expirationTime
    ) implements AccessIdentifier {}

    @JsonTypeName("MOBILE_ID")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    record MobileId(
            WiegandFormat format,
            String value,
            String formattedValue,
            @JsonSerialize(using = LocalDateTimeISOSerializer.class) LocalDateTime startTime,
            @JsonSerialize(using = LocalDateTimeISOSerializer.class) LocalDateTime expirationTime
    ) implements AccessIdentifier {}
}
