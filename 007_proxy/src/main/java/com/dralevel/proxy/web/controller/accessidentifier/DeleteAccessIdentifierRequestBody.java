/*
 * Defines the JSON shapes of a delete request: PIN, QR and MOBILE_ID variants selected by the
 * "type" property. Unlike the create bodies, none of them carries times. The QR and mobile-id
 * records have the same fields and differ only in type name, which routes them to conversions with
 * different allowed formats.
 */
package com.dralevel.proxy.web.controller.accessidentifier;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.dralevel.common.enums.WiegandFormat;

@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        property = "type"
)
@JsonSubTypes(value = {
        @JsonSubTypes.Type(
                value = DeleteAccessIdentifierRequestBody.DeletePinCodeRequestBody.class
        ),
        @JsonSubTypes.Type(
                value = DeleteAccessIdentifierRequestBody.DeleteQrCodeRequestBody.class
        ),
        @JsonSubTypes.Type(
                value =DeleteAccessIdentifierRequestBody.DeleteMobileIdRequestBody.class
        )
})
sealed interface DeleteAccessIdentifierRequestBody {
    // A PIN is identified by its hex value, its decimal digits, or both. Unknown fields are
    // ignored.
    @JsonTypeName("PIN")
    @JsonIgnoreProperties(ignoreUnknown = true)
    record DeletePinCodeRequestBody(
            String value,
            String formattedValue
    ) implements DeleteAccessIdentifierRequestBody {
    }

    // The format is kept alongside the value because the converter validates it against an allowed
    // set and passes it on.
    @JsonTypeName("QR")
    @JsonIgnoreProperties(ignoreUnknown = true)
    record DeleteQrCodeRequestBody(
            WiegandFormat format,
            String value,
            String formattedValue
    ) implements DeleteAccessIdentifierRequestBody {
    }

    // Same fields as the QR body. Its own type name sends it to the mobile-id conversion, which
    // allows fewer formats.
    @JsonTypeName("MOBILE_ID")
    @JsonIgnoreProperties(ignoreUnknown = true)
    record DeleteMobileIdRequestBody(
            WiegandFormat format,
            String value,
            String formattedValue
    ) implements DeleteAccessIdentifierRequestBody {
    }
}
