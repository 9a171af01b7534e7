package com.dralevel.proxy.validator;

import com.dralevel.common.localization.LocalizationMessage;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Represents a validation rule that consists of multiple {@link ValidationRule validation rule's}.
 *
 * @param <T>   the type of data for validation
 */
public class ComplexValidationRule<T> implements ValidationRule<T> {

    private final List<ValidationRule<T>> rules;

    @Override
    public List<LocalizationMessage> validate(T entity) {
        // Every rule runs, even after an earlier one fails. Messages are concatenated in rule
        // order. An empty rule list yields an empty result.
        return rules.stream().map(r -> r.validate(entity))
                .flatMap(Collection::stream)
                .collect(Collectors.toList());
    }

    /**
     * The list is stored as given, so later changes to it affect later validations.
     */
    public ComplexValidationRule(List<ValidationRule<T>> rules) {
        this.rules = rules;
    }
}
