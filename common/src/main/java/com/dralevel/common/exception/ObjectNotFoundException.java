/*
 * Checked service error answered with HTTP 404. Each constructor passes its single message or list
 * of localized messages, with an optional cause, straight to ServiceException; only the status
 * code changes.
 */
package com.dralevel.common.exception;

import com.dralevel.common.localization.LocalizationMessage;

import java.util.List;

/**
 * The object asked for does not exist (HTTP 404)
 */
public class ObjectNotFoundException extends ServiceException {

    public ObjectNotFoundException(LocalizationMessage message) {
        super(message);
    }

    public ObjectNotFoundException(LocalizationMessage message, Throwable cause) {
        super(message, cause);
    }

    public ObjectNotFoundException(List<? extends LocalizationMessage> messages) {
        super(messages);
    }

    public ObjectNotFoundException(List<? extends LocalizationMessage> messages, Throwable cause) {
        super(messages, cause);
    }

    @Override
    public int getStatusCode() {
        // Overrides the base 500 returned by ServiceException.
        return 404;
    }
}
