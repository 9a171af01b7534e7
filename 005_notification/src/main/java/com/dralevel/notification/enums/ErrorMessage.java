/*
 * Lists the errors the notification service reports, each a pair of a catalogue key and an English
 * fallback text. Callers turn a constant into a LocalizationMessage by calling it with the message
 * arguments. Constants are grouped by channel (e-mail, SMS and Telegram), plus a few shared ones
 * for entities, notification types and sender configurations. The enum holds no state beyond its
 * two fields, so every call makes a new message.
 */
package com.dralevel.notification.enums;

import com.dralevel.common.localization.FixedLocalizationMessage;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.common.localization.StandardLocalization;

import java.util.function.Function;

/**
 * Errors of the notification service: a key of the message catalogue and the English text used when the catalogue
 * has no translation. {@code apply(args)} fixes the arguments of the message ({0}, {1}...).
 */
public enum ErrorMessage implements Function<Object[], LocalizationMessage> {
    /**
     * Each key is "notification." followed by the constant's name in lower case; changing a key
     * cuts it off from its catalogue entry.
     */
    EMAIL_AUTH_PASSWORD_VALIDATION("notification.email_auth_password_validation", "Password of the SMTP user must be specified"),
    EMAIL_AUTH_USER_VALIDATION("notification.email_auth_user_validation", "SMTP user must be specified"),
    EMAIL_FAILED_TO_SEND_MESSAGE("notification.email_failed_to_send_message", "Failed to send the e-mail message"),
    EMAIL_NOTIFICATION_DETAILS_NOT_SPECIFIED("notification.email_notification_details_not_specified", "Details of the e-mail notification must be specified"),
    EMAIL_PAYLOAD_EMPTY("notification.email_payload_empty", "E-mail message has neither text nor attachments"),
    EMAIL_SENDER_NOT_CONFIGURED("notification.email_sender_not_configured", "E-mail sender is not configured or the SMTP server cannot be reached"),
    EMAIL_SMTP_AUTH_VALIDATION("notification.email_smtp_auth_validation", "Whether the SMTP server needs authentication must be specified"),
    EMAIL_SMTP_FROM_INVALID_EMAIL("notification.email_smtp_from_invalid_email", "Sender address is not a valid e-mail address"),
    EMAIL_SMTP_FROM_VALIDATION("notification.email_smtp_from_validation", "Sender address must be specified"),
    EMAIL_SMTP_HOST_VALIDATION("notification.email_smtp_host_validation", "SMTP server host must be specified"),
    EMAIL_SMTP_PORT_VALIDATION("notification.email_smtp_port_validation", "SMTP server port must be specified"),
    EMAIL_SMTP_TLS_VALIDATION("notification.email_smtp_tls_validation", "Whether the SMTP server uses SSL/TLS must be specified"),
    EMAIL_SUBJECT_EMPTY("notification.email_subject_empty", "Subject of the e-mail message must be specified"),
    EMAIL_TARGET_ADDRESS_MUST_BE_SPECIFIED("notification.email_target_address_must_be_specified", "Recipient address must be specified"),
    EMAIL_TARGET_ADDRESS_NOT_VALID("notification.email_target_address_not_valid", "Recipient address is not a valid e-mail address"),
    ENTITY_INFO_MISSING("notification.entity_info_missing", "Type and id of the entity must be specified"),
    INCORRECT_NOTIFICATION_TYPE_PROVIDED("notification.incorrect_notification_type_provided", "Incorrect notification type"),
    INCORRECT_SENDER_CONFIG_PROVIDED("notification.incorrect_sender_config_provided", "Incorrect sender configuration"),
    NOTIFICATION_VALIDATION_FAILED("notification.notification_validation_failed", "Notification of this type cannot be sent"),
    SMS_DETAILS_VALIDATION("notification.sms_details_validation", "Connection details of the SMS provider must be specified"),
    SMS_FAILED_TO_SEND("notification.sms_failed_to_send", "Failed to send the message"),
    /**
     * The only SMS text with a placeholder: SMS_FAILED_TO_SEND_SMSC.apply(12) carries the argument
     * 12, giving "SMSC failed to send the message, error code 12" when the fallback text is used.
     */
    SMS_FAILED_TO_SEND_SMSC("notification.sms_failed_to_send_smsc", "SMSC failed to send the message, error code {0}"),
    SMS_LOGIN_VALIDATION("notification.sms_login_validation", "Login of the SMS provider must be specified"),
    SMS_NOTIFICATION_DETAILS_NOT_SPECIFIED("notification.sms_notification_details_not_specified", "Details of the message must be specified"),
    SMS_PASSWORD_VALIDATION("notification.sms_password_validation", "Password of the SMS provider must be specified"),
    SMS_PAYLOAD_EMPTY("notification.sms_payload_empty", "Text of the message must be specified"),
    SMS_PHONE_NUMBER_EMPTY("notification.sms_phone_number_empty", "Phone number must be specified"),
    SMS_PHONE_NUMBER_INVALID("notification.sms_phone_number_invalid", "Phone number is not valid"),
    SMS_SENDER_NOT_CONFIGURED("notification.sms_sender_not_configured", "SMS sender is not configured"),
    SMS_SEND_UNKNOWN_ERROR("notification.sms_send_unknown_error", "Unknown answer of the SMS provider"),
    SMS_TYPE_VALIDATION("notification.sms_type_validation", "Type of the SMS provider is not specified or unknown"),
    TELEGRAM_BOT_NAME_VALIDATION("notification.telegram_bot_name_validation", "Name of the Telegram bot must be specified"),
    TELEGRAM_BOT_TOKEN_VALIDATION("notification.telegram_bot_token_validation", "Token of the Telegram bot must be specified"),
    TELEGRAM_FAILED_TO_SEND_MESSAGE("notification.telegram_failed_to_send_message", "Failed to send the Telegram message"),
    TELEGRAM_NOTIFICATION_DETAILS_NOT_SPECIFIED("notification.telegram_notification_details_not_specified", "Details of the Telegram notification must be specified"),
    TELEGRAM_PAYLOAD_EMPTY("notification.telegram_payload_empty", "Telegram message has neither text nor attachments nor images"),
    TELEGRAM_SENDER_NOT_CONFIGURED("notification.telegram_sender_not_configured", "Telegram bot is not configured"),
    TELEGRAM_TARGET_EMPTY("notification.telegram_target_empty", "Chat id or user name must be specified"),
    /**
     * {0} takes the Telegram user name, so apply("some_user") names some_user in the text; the
     * semicolon closes the constants because fields follow.
     */
    TELEGRAM_USERNAME_NOT_FOUND("notification.telegram_username_not_found", "No chat with Telegram user {0}: the user has not written to the bot");

    /**
     * Catalogue key, unique among the constants since each is built from a unique constant name.
     */
    private final String key;

    /**
     * Fallback text; its {n} placeholders must match the arguments passed to apply, for example
     * one for SMS_FAILED_TO_SEND_SMSC and none for most others.
     */
    private final String defaultMessage;

    ErrorMessage(final String key, final String defaultMessage) {
        this.key = key;
        this.defaultMessage = defaultMessage;
    }

    /**
     * Declared with varargs, so callers may write apply() or apply(code) while the Function
     * interface still sees an Object[]; apply() passes an empty array. Each call builds a new
     * FixedLocalizationMessage bound to StandardLocalization.DEFAULT, this key and this text, and
     * final keeps constant-specific bodies from overriding it.
     */
    @Override
    public final LocalizationMessage apply(final Object... args) {
        return new FixedLocalizationMessage(StandardLocalization.DEFAULT, key, defaultMessage, args);
    }
}
