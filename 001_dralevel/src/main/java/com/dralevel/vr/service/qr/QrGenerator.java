package com.dralevel.vr.service.qr;

import com.dralevel.common.exception.ServiceRuntimeException;
import com.dralevel.vr.enums.ErrorMessage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Draws a visitor's QR code (the code sphinxd issued for the visit request) as a PNG picture for the e-mail
 */
@Component
public class QrGenerator {

    private static final Logger log = LoggerFactory.getLogger(QrGenerator.class);

    /**
     * The picture size in pixels, 250×250 unless the settings say otherwise.
     */
    @Value("${qr.code.height:250}")
    private Integer height;
    @Value("${qr.code.width:250}")
    private Integer width;

    /**
     * @param text - the QR code's content
     * @return PNG bytes of the picture
     */
    public byte[] generateQR(String text) {
        try {
            // A new writer is made on each call, so concurrent calls share no encoder state.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            MatrixToImageWriter.writeToStream(matrix, "png", baos);
            return baos.toByteArray();
        } catch (WriterException | IOException e) {
            // Encoding and writing failures both become QR_GENERATION_ERROR, and the cause is
            // kept.
            log.error("Error generating QR code", e);
            throw new ServiceRuntimeException(ErrorMessage.QR_GENERATION_ERROR.apply(), e);
        }
    }
}
