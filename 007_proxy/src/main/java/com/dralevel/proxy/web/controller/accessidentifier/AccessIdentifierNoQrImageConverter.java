/*
 * Produces the same records as its parent, but with a QR generator that returns null for every
 * call. QR identifiers converted this way therefore have no image, and that field is omitted from
 * their JSON.
 */
package com.dralevel.proxy.web.controller.accessidentifier;

import com.dralevel.proxy.impl.acs.qr.IQRGenerator;
import com.dralevel.proxy.impl.acs.qr.QRCode;
import com.dralevel.proxy.service.IParamService;

class AccessIdentifierNoQrImageConverter extends AccessIdentifierConverter {

    public AccessIdentifierNoQrImageConverter(IParamService paramService) {
        super(paramService, new NoOpQrGenerator());
    }

    /**
     * Stands in for a real generator; both methods return null.
     */
    private static class NoOpQrGenerator implements IQRGenerator {

        @Override
        public final String generateQRImage(String qrValue) {
            return null;
        }

        @Override
        public final QRCode generateQRCode() {
            return null;
        }
    }
}
