/*
 * Converts service-layer access identifiers into the web records of the same simple name, choosing
 * the target variant with instanceof checks on the source. PIN codes and mobile ids are copied
 * component by component. For QR codes, the configured number system is looked up on each
 * conversion, the hex value is re-expressed in it, and the result is rendered to an image by the
 * supplied IQRGenerator. The generator is fixed at construction, which lets a subclass swap in a
 * different one.
 */
package com.dralevel.proxy.web.controller.accessidentifier;

import com.dralevel.proxy.impl.acs.qr.IQRGenerator;
import com.dralevel.proxy.service.IParamService;

import org.modelmapper.spi.ConditionalConverter;
import org.modelmapper.spi.MappingContext;

class AccessIdentifierConverter
        implements ConditionalConverter<com.dralevel.proxy.service.dto.accessidentifier.AccessIdentifier, AccessIdentifier> {

    /**
     * The parameter's value must spell a QrNotation constant exactly, DEC or HEX, because valueOf
     * is case-sensitive. Any other text throws IllegalArgumentException during conversion.
     */
    private static final String QR_NOTATION_KEY = "GUEST_QR_CODES_NUMBER_SYSTEM";

    private final IParamService paramService;
    private final IQRGenerator qrGenerator;

    AccessIdentifierConverter(IParamService paramService, IQRGenerator qrGenerator) {
        this.paramService = paramService;
        this.qrGenerator = qrGenerator;
    }

    @Override
    public final MatchResult match(Class<?> sourceType, Class<?> destinationType) {
        // Returns FULL for any source subtype and any destination subtype, so ModelMapper uses
        // this converter for the interfaces and for the concrete records alike.
        return com.dralevel.proxy.service.dto.accessidentifier.AccessIdentifier.class.isAssignableFrom(sourceType)
                && AccessIdentifier.class.isAssignableFrom(destinationType) ? MatchResult.FULL : MatchResult.NONE;
    }

    @Override
    public final AccessIdentifier convert(
            MappingContext<com.dralevel.proxy.service.dto.accessidentifier.AccessIdentifier, AccessIdentifier> context) {
        com.dralevel.proxy.service.dto.accessidentifier.AccessIdentifier source = context.getSource();
        if (source instanceof com.dralevel.proxy.service.dto.accessidentifier.AccessIdentifier.PinCode ai) {
            return convert(ai);
        }
        if (source instanceof com.dralevel.proxy.service.dto.accessidentifier.AccessIdentifier.QrCode ai) {
            // When the parameter is not set, the value is passed on in hex unchanged.
            QrNotation notation = paramService.getParamBByName(QR_NOTATION_KEY)
                    .map(QrNotation::valueOf)
                    .orElse(QrNotation.HEX);
            return convert(ai, notation, qrGenerator);
        }
        if (source instanceof com.dralevel.proxy.service.dto.accessidentifier.AccessIdentifier.MobileId ai) {
            return convert(ai);
        }
        // Reached for any source outside the three shown variants, and also for a null source,
        // since instanceof is false for null.
        throw new RuntimeException("Non-exhaustive match");
    }

    private static AccessIdentifier.PinCode convert(
            com.dralevel.proxy.service.dto.accessidentifier.AccessIdentifier.PinCode pinCode) {
        return new AccessIdentifier.PinCode(
                pinCode.value(),
                pinCode.formattedValue(),
                pinCode.startTime(),
                pinCode.expirationTime()
        );
    }

    private static AccessIdentifier.QrCode convert(
            com.dralevel.proxy.service.dto.accessidentifier.AccessIdentifier.QrCode qrCode, QrNotation notation,
            IQRGenerator generator) {
        // HEX keeps the stored value as is. DEC parses it as base 16: a value of "1A" becomes
        // "26". Text that is not hexadecimal, or that exceeds the long range, throws
        // NumberFormatException here.
        String encodedValue = notation == QrNotation.HEX
                ? qrCode.value()
                : String.valueOf(Long.parseLong(qrCode.value(), 16));
        // encodedValue is the value in the configured notation (DEC or HEX) that is rendered as the QR code.
        // qrCode.value holds the value in HEX.
        String image = generator.generateQRImage(encodedValue);
        // value keeps the original hex form, while encodedValue and image reflect the configured
        // notation.
        return new AccessIdentifier.QrCode(
                qrCode.format(),
                qrCode.value(),
                qrCode.formattedValue(),
                encodedValue,
                image,
                qrCode.startTime(),
                qrCode.expirationTime()
        );
    }

    private static AccessIdentifier.MobileId convert(
            com.dralevel.proxy.service.dto.accessidentifier.AccessIdentifier.MobileId mobileId) {
        return new AccessIdentifier.MobileId(
                mobileId.format(),
                mobileId.value(),
                mobileId.formattedValue(),
                mobileId.startTime(),
                mobileId.expirationTime()
        );
    }

    /**
     * Constant names must match the stored parameter values exactly.
     */
    private enum QrNotation {
        DEC, HEX
    }
}
