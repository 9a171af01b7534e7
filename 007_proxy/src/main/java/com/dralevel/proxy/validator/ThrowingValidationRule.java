package com.dralevel.proxy.validator;

import com.dralevel.common.exception.runtime.ValidationRuntimeException;
import com.dralevel.common.localization.LocalizationMessage;

import java.util.List;

/**
 * Validates given entity and throws an {@link ValidationRuntimeException} if it is invalid.
 *
 * @param <T>   the type of data for validation
 */
public class ThrowingValidationRule<T> implements ValidationRule<T> {

    private final ValidationRule<T> delegate;

    @Override
    public List<LocalizationMessage> validate(T entity) {
        List<LocalizationMessage> messages = delegate.validate(entity);

        // Any message at all causes the throw, so a normal return always carries an empty list.
        if(!messages.isEmpty())
            throw new ValidationRuntimeException(messages);

        return messages;
    }

    public ThrowingValidationRule(ValidationRule<T> delegate) {
        this.delegate = delegate;
    }
}
