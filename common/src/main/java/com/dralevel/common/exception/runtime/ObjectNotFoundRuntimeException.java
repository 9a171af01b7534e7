/*
 * Unchecked service error answered with HTTP 404. Each constructor passes its single message or
 * list of localized messages, with an optional cause, straight to ServiceRuntimeException; only
 * the status code changes.
 */
package com.dralevel.common.exception.runtime;

import com.dralevel.common.exception.ServiceRuntimeException;
import com.dralevel.common.localization.LocalizationMessage;

import java.util.List;

/**
 * The object asked for does not exist (HTTP 404)
 */
public class ObjectNotFoundRuntimeException extends ServiceRuntimeException {

    public ObjectNotFoundRuntimeException(LocalizationMessage message) {
        super(message);
    }

    public ObjectNotFoundRuntimeException(LocalizationMessage message, Throwable cause) {
        super(message, cause);
    }

    public ObjectNotFoundRuntimeException(List<? extends LocalizationMessage> messages) {
        super(messages);
    }

    public ObjectNotFoundRuntimeException(List<? extends LocalizationMessage> messages, Throwable cause) {
        super(messages, cause);
    }

    @Override
    public int getStatusCode() {
        // Overrides the base 500 returned by ServiceRuntimeException.
        return 404;
    }
}
