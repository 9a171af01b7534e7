/*
 * Localizable e-mail texts for visitors. Each constant pairs a lookup key with the English
 * default. apply wraps the key, the default and the caller's arguments into a
 * FixedLocalizationMessage bound to StandardLocalization.DEFAULT. The placeholders {0}, {1}, {2}
 * in a default text show how many arguments a caller should pass, in that order.
 */
package com.dralevel.vr.enums;

import com.dralevel.common.localization.FixedLocalizationMessage;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.common.localization.StandardLocalization;

import java.util.function.Function;

/**
 * Texts of the e-mails to visitors: the QR code of an approved request and the notice of a created one.
 * Translations: localization/messages_*.properties; the English text here is the default.
 */
public enum EmailMessage implements Function<Object[], LocalizationMessage> {
    /**
     * Parts of the e-mail that carries an approved request's QR code; the body is built from the
     * greeting, period, purpose, location, note and QR lines.
     */
    EMAIL_NOTIFICATION_SUBJECT("vr.email.notification.subject", "QR code for your visit"),
    EMAIL_NOTIFICATION_BODY_GREETING("vr.email.notification.body.greeting", "Hello, {0}!"),
    /**
     * Takes three arguments in order: the request number, the start and the end of the period,
     * e.g. apply("15", start, end).
     */
    EMAIL_NOTIFICATION_BODY_ID_TIME("vr.email.notification.body.id_time", "Your visit request No. {0} has been approved for the period from {1} to {2}."),
    EMAIL_NOTIFICATION_BODY_PURPOSE("vr.email.notification.body.purpose", "Purpose of the visit: {0}"),
    EMAIL_NOTIFICATION_BODY_LOCATION("vr.email.notification.body.location", "Place of the visit: {0}"),
    EMAIL_NOTIFICATION_BODY_NOTE("vr.email.notification.body.note", "Note: {0}"),
    EMAIL_NOTIFICATION_BODY_QR("vr.email.notification.body.qr", "The QR code to show at the entrance is attached to this message."),
    /**
     * Notice sent once a request is created; its body takes only the request number.
     */
    EMAIL_AFTER_VR_CREATED_SUBJECT("vr.email.created.subject", "Visit request created"),
    EMAIL_AFTER_VR_CREATED_BODY("vr.email.created.body", "Your visit request No. {0} has been created. You can check its status by its number.");

    private final String key;
    private final String defaultMessage;

    EmailMessage(final String key, final String defaultMessage) {
        this.key = key;
        this.defaultMessage = defaultMessage;
    }

    /**
     * Declared with varargs, so it also serves as Function<Object[], LocalizationMessage>; a call
     * with no arguments passes an empty array.
     */
    @Override
    public final LocalizationMessage apply(final Object... args) {
        return new FixedLocalizationMessage(StandardLocalization.DEFAULT, key, defaultMessage, args);
    }
}
