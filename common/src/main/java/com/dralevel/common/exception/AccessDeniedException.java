/*
 * Checked service error answered with HTTP 403. Each constructor passes its single message or list
 * of localized messages, with an optional cause, straight to ServiceException; only the status
 * code changes.
 */
package com.dralevel.common.exception;

import com.dralevel.common.localization.LocalizationMessage;

import java.util.List;

/**
 * The user may not do what was asked (HTTP 403)
 */
public class AccessDeniedException extends ServiceException {

    public AccessDeniedException(LocalizationMessage message) {
        super(message);
    }

    public AccessDeniedException(LocalizationMessage message, Throwable cause) {
        super(message, cause);
    }

    public AccessDeniedException(List<? extends LocalizationMessage> messages) {
        super(messages);
    }

    public AccessDeniedException(List<? extends LocalizationMessage> messages, Throwable cause) {
        super(messages, cause);
    }

    @Override
    public int getStatusCode() {
        // Overrides the base 500 so handlers reading getStatusCode answer 403.
        return 403;
    }
}
