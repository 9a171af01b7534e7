/*
 * Turns a web-layer create request into the service-layer request, taking the PIN or QR path from
 * the body's record type. The public convert reads one setting for that path from the parameter
 * service. It passes that setting, the body and the autogenerate flag to a private overload. Each
 * overload validates first and throws on any error. It then fills in a missing start time and
 * builds either a generate request or a create request that carries the value as bytes.
 */
package com.dralevel.proxy.web.controller.accessidentifier;

import com.dralevel.common.enums.WiegandFormat;
import com.dralevel.common.utils.functional.tuples.Tuple2;
import com.dralevel.proxy.service.IParamService;
import com.dralevel.proxy.validator.ThrowingValidationRule;
import com.dralevel.proxy.web.controller.accessidentifier.CreateAccessIdentifierRequestBody.CreatePinCodeRequestBody;
import com.dralevel.proxy.web.controller.accessidentifier.CreateAccessIdentifierRequestBody.CreateQrCodeRequestBody;

import java.time.LocalDateTime;

import org.modelmapper.internal.util.Objects;
import org.modelmapper.spi.ConditionalConverter;
import org.modelmapper.spi.MappingContext;

class CreateAccessIdentifierRequestConverter
        implements ConditionalConverter<CreateAccessIdentifierRequest, com.dralevel.proxy.service.dto.accessidentifier.CreateAccessIdentifierRequest> {
    /**
     * Parameter holding the PIN digit count. It is read as an integer on each PIN conversion and
     * is used both for validation and for generation.
     */
    private static final String PIN_CODE_LENGTH_KEY = "IDENTIFICATION_PIN_LEN";
    /**
     * Parameter holding the Wiegand format used for a generated QR code whose body gives none. It
     * is read as a string and parsed.
     */
    private static final String QR_CODE_DEFAULT_WIEGAND_FORMAT_KEY = "GUEST_QR_CODES_WG_FORMAT";

    private final IParamService paramService;

    CreateAccessIdentifierRequestConverter(IParamService paramService) {
        this.paramService = paramService;
    }

    /**
     * Fills a missing start only when an expiry exists: now if the expiry is still ahead,
     * otherwise the expiry itself, so start never lands after expiry. Example: expiry yesterday
     * and start null gives start equal to yesterday's expiry. A given start, or a null expiry, is
     * returned unchanged.
     */
    private static LocalDateTime adjustStartTime(LocalDateTime startTime, LocalDateTime expirationTime) {
        if (startTime == null && expirationTime != null) {
            var now = LocalDateTime.now();
            if (now.isBefore(expirationTime)) {
                startTime = now;
            } else {
                startTime = expirationTime;
            }
        }

        return startTime;
    }

    private static com.dralevel.proxy.service.dto.accessidentifier.CreateAccessIdentifierRequest convert(
            boolean autogenerate,
            int numOfDigits,
            CreatePinCodeRequestBody body
    ) {
        // Validation runs before anything else and throws on failure, so the byte conversion below
        // sees only values that passed. The false flag keeps the digit-count check on.
        new ThrowingValidationRule<>(
                new CreatePinCodeRequestBodyValidationRule(autogenerate, numOfDigits, false)
        ).validate(body);

        var startTime = adjustStartTime(body.startTime(), body.expirationTime());
        var expirationTime = body.expirationTime();

        // Generating passes only the configured digit count. Any value in the body is ignored, and
        // the validation rule also skips value checks in this case.
        if (autogenerate) {
            return new com.dralevel.proxy.service.dto.accessidentifier.CreateAccessIdentifierRequest.GeneratePinCodeRequest(
                    numOfDigits, startTime, expirationTime);
        } else {
            // Either field may be the one supplied. When both are present, validation has already
            // confirmed they denote the same number.
            byte[] bytes = ValueToBytes.pinCodeToBytes(
                    body.value(),
                    body.formattedValue()
            );
            return new com.dralevel.proxy.service.dto.accessidentifier.CreateAccessIdentifierRequest.CreatePinCodeRequest(
                    bytes, startTime, expirationTime);
        }
    }

    private static com.dralevel.proxy.service.dto.accessidentifier.CreateAccessIdentifierRequest convert(
            boolean autogenerate,
            WiegandFormat defaultWiegandFormat,
            CreateQrCodeRequestBody body
    ) {
        // Checks the access period and, when generating, only an optional format. When not
        // generating, it checks the value fields.
        new ThrowingValidationRule<>(
                new CreateQrCodeRequestBodyValidationRule(autogenerate)
        ).validate(body);

        var startTime = adjustStartTime(body.startTime(), body.expirationTime());
        var expirationTime = body.expirationTime();

        if (autogenerate) {
            // A format from the body wins, and the configured default is used only when it is
            // null.
            return new com.dralevel.proxy.service.dto.accessidentifier.CreateAccessIdentifierRequest.GenerateQrCodeRequest(
                    Objects.firstNonNull(body.format(), defaultWiegandFormat),
                    startTime, expirationTime);
        } else {
            // Both the bytes and the format passed on come from the helper's result, not directly
            // from the body.
            Tuple2<byte[], WiegandFormat> p = ValueToBytes.qrCodeMobileIdToBytes(
                    body.value(),
                    body.formattedValue(),
                    body.format()
            );
            return new com.dralevel.proxy.service.dto.accessidentifier.CreateAccessIdentifierRequest.CreateQrCodeRequest(
                    p._1,
                    p._2,
                    startTime,
                    expirationTime
            );
        }
    }

    /**
     * Claims only pairs whose source is assignable to the web request and whose target is
     * assignable to the service request. Every other pair gets NONE.
     */
    @Override
    public final MatchResult match(Class<?> sourceType, Class<?> destinationType) {
        return CreateAccessIdentifierRequest.class.isAssignableFrom(sourceType) && com.dralevel.proxy.service.dto.accessidentifier.CreateAccessIdentifierRequest.class.isAssignableFrom(destinationType)
               ? MatchResult.FULL
               : MatchResult.NONE;
    }

    @Override
    public final com.dralevel.proxy.service.dto.accessidentifier.CreateAccessIdentifierRequest convert(
            MappingContext<CreateAccessIdentifierRequest, com.dralevel.proxy.service.dto.accessidentifier.CreateAccessIdentifierRequest> context) {
        var source = context.getSource();
        if (source.body() instanceof CreatePinCodeRequestBody body) {
            // A missing parameter aborts with IllegalStateException before any validation of the
            // body.
            var numOfDigits
                    = paramService
                    .getParamIByName(CreateAccessIdentifierRequestConverter.PIN_CODE_LENGTH_KEY)
                    .orElseThrow(() -> new IllegalStateException("Couldn't find the default length for a pin code"));

            return convert(
                    source.autogenerate(),
                    numOfDigits,
                    body
            );
        } else if (source.body() instanceof CreateQrCodeRequestBody body) {
            // The stored string goes through WiegandFormat.fromString. An absent parameter and an
            // unparseable value end in the same IllegalStateException, even when the body supplies
            // its own format.
            var defaultWiegandFormat
                    = paramService
                    .getParamBByName(CreateAccessIdentifierRequestConverter.QR_CODE_DEFAULT_WIEGAND_FORMAT_KEY)
                    .flatMap(WiegandFormat::fromString)
                    .orElseThrow(() -> new IllegalStateException("Couldn't find the default wiegand format for a qr code"));

            return convert(
                    source.autogenerate(),
                    defaultWiegandFormat,
                    body
            );
        } else {
            // A null body reaches this branch, since instanceof is false for null.
            throw new RuntimeException("Non-exhaustive match");
        }
    }
}
