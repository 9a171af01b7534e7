/*
 * Checked service error answered with HTTP 422 when a well-formed request cannot be carried out.
 * Each constructor passes its messages and optional cause unchanged to ServiceException; only the
 * status code differs.
 */
package com.dralevel.common.exception;

import com.dralevel.common.localization.LocalizationMessage;

import java.util.List;

/**
 * The request is well-formed but cannot be carried out (HTTP 422)
 */
public class UnprocessableEntityException extends ServiceException {

    public UnprocessableEntityException(LocalizationMessage message) {
        super(message);
    }

    public UnprocessableEntityException(LocalizationMessage message, Throwable cause) {
        super(message, cause);
    }

    public UnprocessableEntityException(List<? extends LocalizationMessage> messages) {
        super(messages);
    }

    public UnprocessableEntityException(List<? extends LocalizationMessage> messages, Throwable cause) {
        super(messages, cause);
    }

    @Override
    public int getStatusCode() {
        // Same code as ValidationException.
        return 422;
    }
}
