/*
 * Checked service error answered with HTTP 400. Each constructor passes its single message or list
 * of localized messages, with an optional cause, straight to ServiceException; only the status
 * code changes.
 */
package com.dralevel.common.exception;

import com.dralevel.common.localization.LocalizationMessage;

import java.util.List;

/**
 * The request is malformed (HTTP 400)
 */
public class BadRequestException extends ServiceException {

    public BadRequestException(LocalizationMessage message) {
        super(message);
    }

    public BadRequestException(LocalizationMessage message, Throwable cause) {
        super(message, cause);
    }

    public BadRequestException(List<? extends LocalizationMessage> messages) {
        super(messages);
    }

    public BadRequestException(List<? extends LocalizationMessage> messages, Throwable cause) {
        super(messages, cause);
    }

    @Override
    public int getStatusCode() {
        // Overrides the base 500.
        return 400;
    }
}
