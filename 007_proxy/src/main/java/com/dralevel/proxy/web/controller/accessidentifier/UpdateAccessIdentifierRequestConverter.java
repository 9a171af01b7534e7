/*
 * Maps an update-request body to the service-level update request as a ModelMapper converter.
 * match claims any body type paired with any request type. convert picks the path for the body's
 * runtime record type. Each path runs that kind's validation rule, turns the value and formatted
 * value into bytes, and passes the start and expiration times through unchanged.
 */
package com.dralevel.proxy.web.controller.accessidentifier;

import static com.dralevel.proxy.web.controller.accessidentifier.ValueToBytes.pinCodeToBytes;
import static com.dralevel.proxy.web.controller.accessidentifier.ValueToBytes.qrCodeMobileIdToBytes;

import com.dralevel.common.enums.WiegandFormat;
import com.dralevel.common.utils.functional.tuples.Tuple2;
import com.dralevel.proxy.service.dto.accessidentifier.UpdateAccessIdentifierRequest;
import com.dralevel.proxy.service.dto.accessidentifier.UpdateAccessIdentifierRequest.UpdateMobileIdRequest;
import com.dralevel.proxy.service.dto.accessidentifier.UpdateAccessIdentifierRequest.UpdatePinCodeRequest;
import com.dralevel.proxy.service.dto.accessidentifier.UpdateAccessIdentifierRequest.UpdateQrCodeRequest;
import com.dralevel.proxy.validator.ThrowingValidationRule;
import com.dralevel.proxy.web.controller.accessidentifier.UpdateAccessIdentifierRequestBody.UpdateMobileIdRequestBody;
import com.dralevel.proxy.web.controller.accessidentifier.UpdateAccessIdentifierRequestBody.UpdatePinCodeRequestBody;
import com.dralevel.proxy.web.controller.accessidentifier.UpdateAccessIdentifierRequestBody.UpdateQrCodeRequestBody;

import org.modelmapper.spi.ConditionalConverter;
import org.modelmapper.spi.MappingContext;

class UpdateAccessIdentifierRequestConverter implements ConditionalConverter<UpdateAccessIdentifierRequestBody, UpdateAccessIdentifierRequest> {

    @Override
    public final MatchResult match(Class<?> sourceType, Class<?> destinationType) {
        // isAssignableFrom lets the concrete record classes match as well as the interface itself.
        return UpdateAccessIdentifierRequestBody.class.isAssignableFrom(sourceType) && UpdateAccessIdentifierRequest.class.isAssignableFrom(destinationType)
                ? MatchResult.FULL
                : MatchResult.NONE;
    }

    @Override
    public final UpdateAccessIdentifierRequest convert(MappingContext<UpdateAccessIdentifierRequestBody, UpdateAccessIdentifierRequest> context) {
        return switch (context.getSource()) {
            case UpdatePinCodeRequestBody body -> convert(body);
            case UpdateQrCodeRequestBody body -> convert(body);
            case UpdateMobileIdRequestBody body -> convert(body);
            // Reached only by a source that is none of the three records.
            default -> throw new RuntimeException("Non-exhaustive match");
        };
    }

    private static UpdatePinCodeRequest convert(UpdatePinCodeRequestBody body) {
        // The return value of validate is not used here. It runs before the byte conversion, which
        // parses the strings.
        new ThrowingValidationRule<>(new UpdatePinCodeRequestBodyValidationRule()).validate(body);
        // A PIN always becomes a W58 frame: a bit-length byte followed by the value left-padded
        // with zeroes. A blank value is replaced by the hex form of the decimal formatted value.
        byte[] bytes = pinCodeToBytes(body.value(), body.formattedValue());
        return new UpdatePinCodeRequest(bytes, body.startTime(), body.expirationTime());
    }

    private static UpdateQrCodeRequest convert(UpdateQrCodeRequestBody body) {
        new ThrowingValidationRule<>(new UpdateQrCodeRequestBodyValidationRule()).validate(body);
        // When the body's format is null, the helper derives it from the hex length and maps
        // W58DEC to W58. The request therefore carries the resolved format, not the body's.
        Tuple2<byte[], WiegandFormat> bytes = qrCodeMobileIdToBytes(body.value(), body.formattedValue(), body.format());
        return new UpdateQrCodeRequest(bytes._1, bytes._2, body.startTime(), body.expirationTime());
    }

    private static UpdateMobileIdRequest convert(UpdateMobileIdRequestBody body) {
        new ThrowingValidationRule<>(new UpdateMobileIdRequestBodyValidationRule()).validate(body);
        Tuple2<byte[], WiegandFormat> bytes = qrCodeMobileIdToBytes(body.value(), body.formattedValue(), body.format());
        return new UpdateMobileIdRequest(bytes._1, bytes._2, body.startTime(), body.expirationTime());
    }
}
