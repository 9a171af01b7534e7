/*
 * Contract for rendering text as a QR image and issuing new QR codes.
 */
package com.dralevel.proxy.impl.acs.qr;

public interface IQRGenerator {

    String generateQRImage(String text);

    QRCode generateQRCode();
}
