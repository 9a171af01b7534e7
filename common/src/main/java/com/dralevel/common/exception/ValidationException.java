package com.dralevel.common.exception;

import com.dralevel.common.exception.runtime.ValidationRuntimeException;
import com.dralevel.common.localization.LocalizationMessage;

import java.util.List;

/**
 * The data sent failed validation (HTTP 422)
 */
public class ValidationException extends ServiceException {

    public ValidationException(LocalizationMessage message) {
        super(message);
    }

    public ValidationException(LocalizationMessage message, Throwable cause) {
        super(message, cause);
    }

    public ValidationException(List<? extends LocalizationMessage> messages) {
        super(messages);
    }

    public ValidationException(List<? extends LocalizationMessage> messages, Throwable cause) {
        super(messages, cause);
    }

    @Override
    public int getStatusCode() {
        return 422;
    }

    /**
     * @return the same error as an unchecked exception, for code that cannot throw checked ones
     */
    public ValidationRuntimeException runtime() {
        // Passes this as the cause, so the checked exception and its stack trace stay reachable.
        // ValidationRuntimeException keeps the same 422.
        return new ValidationRuntimeException(getExceptionMessages(), this);
    }
}
