package com.dralevel.proxy.validator;

import com.dralevel.common.localization.LocalizationMessage;

import java.util.List;

/**
 * Represents validation rule.
 *
 * @param <T>   the type of data for validation
 */
public interface ValidationRule<T> {

    /**
     * Validates given {@code entity}.
     *
     * @param entity    the data for validation
     * @return  list of validation errors
     */
    List<LocalizationMessage> validate(T entity);

}
