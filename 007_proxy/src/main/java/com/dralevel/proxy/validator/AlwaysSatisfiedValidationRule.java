package com.dralevel.proxy.validator;

import com.dralevel.common.localization.LocalizationMessage;

import java.util.List;

/**
 * Represents a validation rule that always satisfied.
 *
 * @param <T>   the type of data for validation
 */
public class AlwaysSatisfiedValidationRule<T> implements ValidationRule<T> {

    /**
     * This always returns an empty, unmodifiable list, so callers must not add to it.
     */
    @Override
    public List<LocalizationMessage> validate(T entity) {
        return List.of();
    }
}
