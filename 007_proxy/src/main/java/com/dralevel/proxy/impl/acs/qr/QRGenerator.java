/*
 * Spring service, chosen as the primary IQRGenerator bean, that renders text as a Base64 PNG QR
 * image and issues new guest QR codes. generateQRImage encodes the text with ZXing at the
 * configured size. generateQRCode reads the default Wiegand format from parameters, then wraps a
 * raw codekey generator so each candidate becomes a QRCode, retrying until its converted codekey
 * does not collide with an existing one.
 */
package com.dralevel.proxy.impl.acs.qr;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.dralevel.common.enums.WiegandFormat;
import com.dralevel.common.exception.ServiceRuntimeException;
import com.dralevel.proxy.enums.ErrorMessage;
import com.dralevel.proxy.impl.acs.codekey.MappedCodekeyGenerator;
import com.dralevel.proxy.impl.acs.codekey.RawCodekeyGenerator;
import com.dralevel.proxy.impl.acs.codekey.RetryingCodekeyGenerator;
import com.dralevel.proxy.impl.acs.collision.checker.CodeKeyCollisionChecker;
import com.dralevel.proxy.impl.acs.collision.checker.ToWiegand58Converter;
import com.dralevel.proxy.service.IParamService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Service;

@Service
@Primary
public class QRGenerator implements IQRGenerator {
    private static final Logger log = LoggerFactory.getLogger(QRGenerator.class);

    /**
     * Parameter name whose value selects the Wiegand format stamped on every new QR code.
     */
    private static final String QR_CODE_DEFAULT_WIEGAND_FORMAT_KEY = "GUEST_QR_CODES_WG_FORMAT";

    private final IParamService paramService;
    private final CodeKeyCollisionChecker collisionChecker;

    /**
     * Image size in pixels, defaulting to 250 by 250 when the properties are absent.
     */
    @Value("${qr.code.height:250}")
    private Integer height;
    @Value("${qr.code.width:250}")
    private Integer width;

    public QRGenerator(@Qualifier("caching-param-service") IParamService paramService,
                       CodeKeyCollisionChecker collisionChecker) {
        this.paramService = paramService;
        this.collisionChecker = collisionChecker;
    }

    @Override
    public String generateQRImage(String text) {
        try {
            QRCodeWriter qrCodeWriter = new QRCodeWriter();
            // The matrix is built at the configured width and height; an encoding failure throws
            // WriterException, caught below.
            BitMatrix matrix = qrCodeWriter.encode(text, BarcodeFormat.QR_CODE, width, height);

            // Get raw png data
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            MatrixToImageWriter.writeToStream(matrix, "png", baos);

            // Base64 text lets the PNG be carried as a string rather than as raw bytes.
            return Base64.getEncoder().encodeToString(baos.toByteArray());
        } catch (WriterException | IOException e) {
            // Both encoding and stream-write failures are logged with their cause and surfaced as
            // a generic service error.
            log.error("Error generating QR code", e);

            throw new ServiceRuntimeException(ErrorMessage.QR_GENERATION_ERROR.apply());
        }
    }

    @Override
    public QRCode generateQRCode() {
        // A missing parameter or a value that WiegandFormat cannot parse both end in
        // IllegalStateException before any codekey is drawn.
        final var format = paramService.getParamBByName(QR_CODE_DEFAULT_WIEGAND_FORMAT_KEY)
                .flatMap(WiegandFormat::fromString)
                .orElseThrow(() -> new IllegalStateException("Couldn't find the default wiegand format for a qr code"));

        return new RetryingCodekeyGenerator<>(
                new MappedCodekeyGenerator<>(new RawCodekeyGenerator(), codekey -> new QRCode(codekey, format)),
                qrCode -> {
                    final var codekey = qrCode.codeKey();
                    final var w58Hex = ToWiegand58Converter.convert(codekey);

                    return !collisionChecker.collisionExists(List.of(w58Hex));
                },
                10
        ).generate(format);
    }
}
