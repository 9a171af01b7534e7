/*
 * Unchecked service error answered with HTTP 400. Each constructor passes its single message or
 * list of localized messages, with an optional cause, straight to ServiceRuntimeException; only
 * the status code changes.
 */
package com.dralevel.common.exception.runtime;

import com.dralevel.common.exception.ServiceRuntimeException;
import com.dralevel.common.localization.LocalizationMessage;

import java.util.List;

/**
 * The request is malformed (HTTP 400)
 */
public class BadRequestRuntimeException extends ServiceRuntimeException {

    public BadRequestRuntimeException(LocalizationMessage message) {
        super(message);
    }

    public BadRequestRuntimeException(LocalizationMessage message, Throwable cause) {
        super(message, cause);
    }

    public BadRequestRuntimeException(List<? extends LocalizationMessage> messages) {
        super(messages);
    }

    public BadRequestRuntimeException(List<? extends LocalizationMessage> messages, Throwable cause) {
        super(messages, cause);
    }

    @Override
    public int getStatusCode() {
        // Overrides the base 500 returned by ServiceRuntimeException.
        return 400;
    }
}
