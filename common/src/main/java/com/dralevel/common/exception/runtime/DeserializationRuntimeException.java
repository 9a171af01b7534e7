/*
 * Unchecked error answered with HTTP 400, thrown by LocalDateTimeDeserializer when a text matches
 * neither accepted date-time form. Constructors forward their messages and optional cause
 * unchanged to ServiceRuntimeException; only the status code changes.
 */
package com.dralevel.common.exception.runtime;

import com.dralevel.common.exception.ServiceRuntimeException;
import com.dralevel.common.localization.LocalizationMessage;

import java.util.List;

/**
 * A value of the request body cannot be read (HTTP 400)
 */
public class DeserializationRuntimeException extends ServiceRuntimeException {

    public DeserializationRuntimeException(LocalizationMessage message) {
        super(message);
    }

    public DeserializationRuntimeException(LocalizationMessage message, Throwable cause) {
        super(message, cause);
    }

    public DeserializationRuntimeException(List<? extends LocalizationMessage> messages) {
        super(messages);
    }

    public DeserializationRuntimeException(List<? extends LocalizationMessage> messages, Throwable cause) {
        super(messages, cause);
    }

    @Override
    public int getStatusCode() {
        // Overrides the base 500 returned by ServiceRuntimeException.
        return 400;
    }
}
