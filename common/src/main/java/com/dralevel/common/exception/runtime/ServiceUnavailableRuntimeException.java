/*
 * Unchecked service error answered with HTTP 503. Each constructor passes its single message or
 * list of localized messages, with an optional cause, straight to ServiceRuntimeException; only
 * the status code changes.
 */
package com.dralevel.common.exception.runtime;

import com.dralevel.common.exception.ServiceRuntimeException;
import com.dralevel.common.localization.LocalizationMessage;

import java.util.List;

/**
 * The service cannot do it now (HTTP 503)
 */
public class ServiceUnavailableRuntimeException extends ServiceRuntimeException {

    public ServiceUnavailableRuntimeException(LocalizationMessage message) {
        super(message);
    }

    public ServiceUnavailableRuntimeException(LocalizationMessage message, Throwable cause) {
        super(message, cause);
    }

    public ServiceUnavailableRuntimeException(List<? extends LocalizationMessage> messages) {
        super(messages);
    }

    public ServiceUnavailableRuntimeException(List<? extends LocalizationMessage> messages, Throwable cause) {
        super(messages, cause);
    }

    @Override
    public int getStatusCode() {
        // Overrides the base 500 returned by ServiceRuntimeException.
        return 503;
    }
}
