/*
 * Turns a web-layer delete body into the matching service-layer delete request. The public convert
 * dispatches on the body's record type to one of three private overloads. Each overload validates
 * the value fields, throwing on failure, then converts them to bytes through ValueToBytes and
 * wraps the result. No parameter service is needed, since deletes neither generate values nor
 * compare against a configured PIN length.
 */
package com.dralevel.proxy.web.controller.accessidentifier;

import com.dralevel.common.enums.WiegandFormat;
import com.dralevel.common.utils.functional.tuples.Tuple2;
import com.dralevel.proxy.service.dto.accessidentifier.DeleteAccessIdentifierRequest;
import com.dralevel.proxy.service.dto.accessidentifier.DeleteAccessIdentifierRequest.DeleteMobileIdRequest;
import com.dralevel.proxy.service.dto.accessidentifier.DeleteAccessIdentifierRequest.DeletePinCodeRequest;
import com.dralevel.proxy.service.dto.accessidentifier.DeleteAccessIdentifierRequest.DeleteQrCodeRequest;
import com.dralevel.proxy.validator.ThrowingValidationRule;
import com.dralevel.proxy.web.controller.accessidentifier.DeleteAccessIdentifierRequestBody.DeleteMobileIdRequestBody;
import com.dralevel.proxy.web.controller.accessidentifier.DeleteAccessIdentifierRequestBody.DeletePinCodeRequestBody;
import com.dralevel.proxy.web.controller.accessidentifier.DeleteAccessIdentifierRequestBody.DeleteQrCodeRequestBody;
import com.dralevel.proxy.web.controller.accessidentifier.PinCodeValueValidationRule.PinCodeValue;
import com.dralevel.proxy.web.controller.accessidentifier.QrCodeMobileIdValueValidationRule.QrCodeMobileIdValue;

import java.util.EnumSet;

import org.modelmapper.spi.ConditionalConverter;
import org.modelmapper.spi.MappingContext;

class DeleteAccessIdentifierRequestConverter
        implements ConditionalConverter<DeleteAccessIdentifierRequestBody, DeleteAccessIdentifierRequest> {
    private static DeletePinCodeRequest convert(DeletePinCodeRequestBody body) {
        // The true flag turns off the digit-count check, so Integer.MAX_VALUE is never compared.
        // The hex range check still applies to a raw value.
        new ThrowingValidationRule<>(
                new PinCodeValueValidationRule(Integer.MAX_VALUE, true)
        ).validate(
           new PinCodeValue(body.value(), body.formattedValue())
        );

        var bytes = ValueToBytes.pinCodeToBytes(body.value(), body.formattedValue());
        return new DeletePinCodeRequest(bytes);
    }

    private static DeleteQrCodeRequest convert(DeleteQrCodeRequestBody body) {
        // QR deletes accept W26, W34, W42 and W58, the same four formats the create rule allows.
        new ThrowingValidationRule<>(
                new QrCodeMobileIdValueValidationRule(EnumSet.of(WiegandFormat.W26, WiegandFormat.W34, WiegandFormat.W42, WiegandFormat.W58))
        ).validate(
          new QrCodeMobileIdValue(body.format(), body.value(), body.formattedValue())
        );

        Tuple2<byte[], WiegandFormat> p  = ValueToBytes.qrCodeMobileIdToBytes(body.value(), body.formattedValue(), body.format());
        // The tuple order is swapped here: the delete request takes the format first and the bytes
        // second.
        return new DeleteQrCodeRequest(p._2, p._1);
    }

    private static DeleteMobileIdRequest convert(DeleteMobileIdRequestBody body) {
        // Mobile-id deletes allow W26, W34 and W58; W42 is not in this set.
        new ThrowingValidationRule<>(
                new QrCodeMobileIdValueValidationRule(EnumSet.of(WiegandFormat.W26, WiegandFormat.W34, WiegandFormat.W58))
        ).validate(
                new QrCodeMobileIdValue(body.format(), body.value(), body.formattedValue())
        );
        Tuple2<byte[], WiegandFormat> p = ValueToBytes.qrCodeMobileIdToBytes(body.value(), body.formattedValue(), body.format());
        return new DeleteMobileIdRequest(p._2, p._1);
    }

    /**
     * Only pairs with a delete body as source and a service delete request as target get FULL.
     */
    @Override
    public final MatchResult match(Class<?> sourceType, Class<?> destinationType) {
        return DeleteAccessIdentifierRequestBody.class.isAssignableFrom(sourceType)
               && DeleteAccessIdentifierRequest.class.isAssignableFrom(destinationType)
               ? MatchResult.FULL
               : MatchResult.NONE;
    }

    @Override
    public final DeleteAccessIdentifierRequest convert(
            MappingContext<DeleteAccessIdentifierRequestBody, DeleteAccessIdentifierRequest> context) {
        var source = context.getSource();
        // A null source fails every instanceof and reaches the final throw.
        if (source instanceof DeletePinCodeRequestBody ) {
            return DeleteAccessIdentifierRequestConverter.convert((DeletePinCodeRequestBody) source);
        } else if (source instanceof DeleteQrCodeRequestBody) {
            return DeleteAccessIdentifierRequestConverter.convert((DeleteQrCodeRequestBody) source);
        } else if (source instanceof DeleteMobileIdRequestBody) {
            return DeleteAccessIdentifierRequestConverter.convert((DeleteMobileIdRequestBody) source);
        } else {
            throw new RuntimeException("Non-exhaustive match");
        }
    }
}
