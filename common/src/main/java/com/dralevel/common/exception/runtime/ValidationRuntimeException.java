/*
 * Unchecked validation error answered with HTTP 422. ValidationException.runtime() builds one from
 * its messages and passes itself as the cause. Constructors forward everything to
 * ServiceRuntimeException.
 */
package com.dralevel.common.exception.runtime;

import com.dralevel.common.exception.ServiceRuntimeException;
import com.dralevel.common.localization.LocalizationMessage;

import java.util.List;

/**
 * The data sent failed validation (HTTP 422)
 */
public class ValidationRuntimeException extends ServiceRuntimeException {

    public ValidationRuntimeException(LocalizationMessage message) {
        super(message);
    }

    public ValidationRuntimeException(LocalizationMessage message, Throwable cause) {
        super(message, cause);
    }

    public ValidationRuntimeException(List<? extends LocalizationMessage> messages) {
        super(messages);
    }

    public ValidationRuntimeException(List<? extends LocalizationMessage> messages, Throwable cause) {
        super(messages, cause);
    }

    @Override
    public int getStatusCode() {
        // Matches the 422 of the checked ValidationException.
        return 422;
    }
}
