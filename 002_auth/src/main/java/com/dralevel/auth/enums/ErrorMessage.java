/*
 * Each constant pairs a catalogue key with an English fallback written in
 * `java.text.MessageFormat` pattern syntax. `apply` wraps both, with the given arguments, into a
 * message bound to the default localization.
 */
package com.dralevel.auth.enums;

import com.dralevel.common.localization.FixedLocalizationMessage;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.common.localization.StandardLocalization;

import java.util.function.Function;

/**
 * Errors of the authentication service: a key of the message catalogue and the English text used when the catalogue
 * has no translation. {@code apply(args)} fixes the arguments of the message ({0}, {1}...).
 */
public enum ErrorMessage implements Function<Object[], LocalizationMessage> {

    ENTITY_NOT_FOUND("auth.entity.not_found", "Entity not found"),
    JWT_TOKEN_REFRESH_ERROR("auth.jwt.refresh_error", "Unable to refresh the token"),
    USER_CREDENTIALS_INVALID("auth.user.credentials_invalid", "Invalid username or password"),
    /**
     * `{0,number,#}` prints the id without grouping, so id 12345 appears as "12345", not "12,345".
     */
    USER_NOT_FOUND("auth.user.not_found", "User with id {0,number,#} not found"),
    USER_USERNAME_VALIDATION("auth.user.username_validation", "Username must be specified"),
    /**
     * A doubled apostrophe prints one quote, so `apply("bob")` reads: User with username 'bob'
     * already exists.
     */
    USER_USERNAME_EXISTS("auth.user.username_exists", "User with username ''{0}'' already exists"),
    USER_EMAIL_EXISTS("auth.user.email_exists", "User with email ''{0}'' already exists"),
    USER_NAME_VALIDATION("auth.user.name_validation", "Name must be specified"),
    USER_PASSWORD_VALIDATION("auth.user.password_validation", "Password must be specified"),
    ROLE_NAME_VALIDATION("auth.role.name_validation", "Role name must be specified"),
    ROLE_NAME_EXISTS("auth.role.name_exists", "Role with name ''{0}'' already exists"),
    ROLE_CANNOT_UPDATE_ADMIN("auth.role.cannot_update_admin", "The administrator role cannot be changed"),
    ROLE_USER_ADMIN("auth.role.cannot_delete_admin", "The administrator role cannot be deleted"),
    ROLE_USER_ASSIGNED("auth.role.users_assigned", "Role ''{0}'' has users assigned"),
    ROLE_USER_LAST_ADMIN("auth.role.last_admin", "The administrator role cannot be taken from the last administrator");

    /**
     * Key looked up in the message catalogue.
     */
    private final String key;

    /**
     * Fallback pattern used when the catalogue has no text for the key.
     */
    private final String defaultMessage;

    ErrorMessage(String key, String defaultMessage) {
        this.key = key;
        this.defaultMessage = defaultMessage;
    }

    @Override
    public final LocalizationMessage apply(final Object... args) {
        // No formatting happens here. The arguments travel with the key and fallback; with no
        // arguments, an empty array is passed.
        return new FixedLocalizationMessage(StandardLocalization.DEFAULT, key, defaultMessage, args);
    }
}
