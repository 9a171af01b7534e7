/*
 * Unchecked service error answered with HTTP 403. Each constructor passes its single message or
 * list of localized messages, with an optional cause, straight to ServiceRuntimeException; only
 * the status code changes.
 */
package com.dralevel.common.exception.runtime;

import com.dralevel.common.exception.ServiceRuntimeException;
import com.dralevel.common.localization.LocalizationMessage;

import java.util.List;

/**
 * The user may not do what was asked (HTTP 403)
 */
public class AccessDeniedRuntimeException extends ServiceRuntimeException {

    public AccessDeniedRuntimeException(LocalizationMessage message) {
        super(message);
    }

    public AccessDeniedRuntimeException(LocalizationMessage message, Throwable cause) {
        super(message, cause);
    }

    public AccessDeniedRuntimeException(List<? extends LocalizationMessage> messages) {
        super(messages);
    }

    public AccessDeniedRuntimeException(List<? extends LocalizationMessage> messages, Throwable cause) {
        super(messages, cause);
    }

    @Override
    public int getStatusCode() {
        // Overrides the base 500 returned by ServiceRuntimeException.
        return 403;
    }
}
