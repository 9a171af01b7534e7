/*
 * Decides whether a visit request's QR code may be emailed: it needs a non-blank QR code, a
 * non-blank email, the send-to-email setting enabled and SMTP configured. The checks short-circuit
 * left to right, so the configuration lookups and their error logs happen only for requests that
 * have both a QR code and an email address. Unknown settings count as disabled.
 */
package com.dralevel.vr.service.qr;

import com.dralevel.vr.dto.VisitRequestDTO;
import com.dralevel.vr.service.SmtpConfigurationStatusProvider;

import lombok.RequiredArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
@RequiredArgsConstructor
public class QrCodeToEmailAvailabilityChecker {

    private static final Logger log = LoggerFactory.getLogger(QrCodeToEmailAvailabilityChecker.class);

    private final SmtpConfigurationStatusProvider smtpConfigurationStatusProvider;
    private final QrCodeConfigurationProvider qrCodeConfigurationProvider;

    public boolean check(VisitRequestDTO visitRequest) {
        return qrIssued(visitRequest) && emailNotEmpty(visitRequest) && sendQrToEmailEnabled() && smtpConfigured();
    }

    private boolean qrIssued(VisitRequestDTO visitRequest) {
        return visitRequest.getQrCode() != null && !visitRequest.getQrCode().isBlank();
    }

    private boolean emailNotEmpty(VisitRequestDTO visitRequest) {
        return visitRequest.getEmail() != null && !visitRequest.getEmail().isBlank();
    }

    /**
     * Returns false and logs an error while the QR configuration has not been received yet or
     * lacks the send-email value.
     */
    private boolean sendQrToEmailEnabled() {
        return qrCodeConfigurationProvider.isSendToEmail()
                .orElseGet(() -> {
                    log.error("QR code configuration is undefined. Considering QR code shouldn't be sent to email");
                    return false;
                });
    }

    /**
     * An unknown SMTP status gets the same fallback and counts as not configured.
     */
    private boolean smtpConfigured() {
        return smtpConfigurationStatusProvider.isSmtpConfigured()
                .orElseGet(() -> {
                    log.error("SMTP configuration is undefined. Considering SMTP not configured");
                    return false;
                });
    }

}
