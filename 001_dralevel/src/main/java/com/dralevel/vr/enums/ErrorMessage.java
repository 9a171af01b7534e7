/*
 * Error texts of the visit request service as localizable messages. Each constant holds a key for
 * the translation files and an English default. apply turns a constant and its arguments into a
 * FixedLocalizationMessage. Callers raise them through service exceptions: for example,
 * CaptchaValidationFilter uses CAPTCHA_INVALID and QrGenerator uses QR_GENERATION_ERROR.
 * ExceptionHandlingFilter later answers with these keys and their texts localized to the request.
 */
package com.dralevel.vr.enums;

import com.dralevel.common.localization.FixedLocalizationMessage;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.common.localization.StandardLocalization;

import java.util.function.Function;

/**
 * Error messages of the visit request service.
 * Translations: localization/messages_*.properties; the English text here is the default.
 */
public enum ErrorMessage implements Function<Object[], LocalizationMessage> {
    /**
     * Lookup failures: no request at all, or no request matching the given number and document.
     */
    NOT_FOUND("vr.error.not_found", "Visit request not found"),
    VISIT_REQUEST_NOT_FOUND("vr.error.visit_request_not_found", "No visit request with this number and document was found"),
    /**
     * Raised when a QR code e-mail cannot be sent: the request lacks an e-mail address or an
     * issued code.
     */
    NOTIFICATION_NO_EMAIL("vr.error.notification.no_email", "The visit request has no e-mail to send the QR code to"),
    NOTIFICATION_NO_QR_CODE("vr.error.notification.no_qr_code", "No QR code has been issued for the visit request"),
    /**
     * Login and access failures: the licence agreement, the licence's limits and wrong
     * credentials.
     */
    LICENSE_AGREEMENT_FAIL("vr.error.license_agreement", "The license agreement has not been accepted"),
    LICENCE_VIOLATED("vr.error.licence_violated", "The licence does not allow this login"),
    INVALID_CREDENTIALS("vr.error.invalid_credentials", "Invalid user name or password"),
    /**
     * Used when a guest's captcha headers are missing, malformed or not accepted by the validator.
     */
    CAPTCHA_INVALID("vr.error.captcha_invalid", "The captcha was answered wrong or has expired"),
    /**
     * Checks of the fields of a request as submitted; none of these texts take arguments.
     */
    REQUEST_ID_REQUIRED("vr.error.request_id_required", "The number of the visit request is required"),
    NAME_REQUIRED("vr.error.name_required", "The name of the visitor is required"),
    DOCUMENT_REQUIRED("vr.error.document_required", "The document number of the visitor is required"),
    PERIOD_REQUIRED("vr.error.period_required", "The start and the end of the visit are required"),
    PERIOD_INVALID("vr.error.period_invalid", "The visit must end after it starts"),
    PERIOD_PASSED("vr.error.period_passed", "The end of the visit has already passed"),
    EMAIL_INVALID("vr.error.email_invalid", "The e-mail address is invalid"),
    QR_GENERATION_ERROR("vr.error.qr_generation", "The QR code could not be made");

    private final String key;
    private final String defaultMessage;

    ErrorMessage(final String key, final String defaultMessage) {
        this.key = key;
        this.defaultMessage = defaultMessage;
    }

    /**
     * Every constant here takes no placeholders, so callers use apply() with no arguments.
     */
    @Override
    public final LocalizationMessage apply(final Object... args) {
        return new FixedLocalizationMessage(StandardLocalization.DEFAULT, key, defaultMessage, args);
    }
}
