/*
 * Localizable texts that report the outcome of creating or looking up a visit request. Each
 * constant takes the request number as its only argument, {0}. CREATE_* texts describe a request
 * just created and STATUS_* texts one looked up by number. apply bundles the key, the English
 * default and the number into a FixedLocalizationMessage.
 */
package com.dralevel.vr.enums;

import com.dralevel.common.localization.FixedLocalizationMessage;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.common.localization.StandardLocalization;

import java.util.function.Function;

/**
 * Messages answered with a created or found visit request, by its status (argument: its number).
 * Translations: localization/messages_*.properties; the English text here is the default.
 */
public enum ResponseMessage implements Function<Object[], LocalizationMessage> {
    /**
     * The three creation texts cover a request still awaiting approval, one approved at once, and
     * one approved with a QR code issued.
     */
    CREATE_ON_APPROVAL("vr.response.create.on_approval", "Visit request No. {0} has been created and sent for approval"),
    CREATE_APPROVED_NO_QR("vr.response.create.approved_no_qr", "Visit request No. {0} has been created and approved"),
    CREATE_APPROVED_QR("vr.response.create.approved_qr", "Visit request No. {0} has been created and approved, its QR code has been issued"),
    /**
     * Status texts for waiting and declined requests, and for approval before any QR code exists.
     */
    STATUS_ON_APPROVAL("vr.response.status.on_approval", "Visit request No. {0} is awaiting approval"),
    STATUS_REJECTED("vr.response.status.rejected", "Visit request No. {0} has been declined"),
    STATUS_APPROVED_NO_QR("vr.response.status.approved_no_qr", "Visit request No. {0} has been approved"),
    /**
     * The four approved-with-QR texts differ on two points: whether the request has an e-mail and
     * whether the reader is the terminal or a guest. The terminal may show the code; a guest
     * without e-mail is sent to the terminal.
     */
    STATUS_APPROVED_QR_EMAIL_TERMINAL("vr.response.status.approved_qr_email_terminal", "Visit request No. {0} has been approved. Show the QR code at the entrance or send it to the e-mail"),
    STATUS_APPROVED_QR_NO_EMAIL_TERMINAL("vr.response.status.approved_qr_no_email_terminal", "Visit request No. {0} has been approved. Show the QR code at the entrance"),
    STATUS_APPROVED_QR_EMAIL_GUEST("vr.response.status.approved_qr_email_guest", "Visit request No. {0} has been approved. Its QR code can be sent to your e-mail"),
    STATUS_APPROVED_QR_NO_EMAIL_GUEST("vr.response.status.approved_qr_no_email_guest", "Visit request No. {0} has been approved. Get its QR code at the terminal at the entrance");

    private final String key;
    private final String defaultMessage;

    ResponseMessage(final String key, final String defaultMessage) {
        this.key = key;
        this.defaultMessage = defaultMessage;
    }

    /**
     * Pass the request number, e.g. apply("15") gives "Visit request No. 15 has been declined" by
     * default.
     */
    @Override
    public final LocalizationMessage apply(final Object... args) {
        return new FixedLocalizationMessage(StandardLocalization.DEFAULT, key, defaultMessage, args);
    }
}
