package com.dralevel.proxy.validator;

import com.dralevel.common.localization.LocalizationMessage;

import java.util.List;
import java.util.function.Predicate;

/**
 * Validates entity based on a predicate.
 * If the predicate test fails, {@code failDelegate} validates it.
 * If the predicate succeeds, {@code successDelegate} validates it.
 *
 * @param <T>   the type of data for validation
 */
public class ConditionalValidationRule<T> implements ValidationRule<T> {

    /**
     * The predicate is evaluated once per validate() call.
     */
    private final Predicate<? super T> predicate;
    private final ValidationRule<? super T> successDelegate, failDelegate;

    public ConditionalValidationRule(Predicate<? super T> predicate,
                                     ValidationRule<? super T> successDelegate,
                                     ValidationRule<? super T> failDelegate) {
        this.predicate = predicate;
        this.successDelegate = successDelegate;
        this.failDelegate = failDelegate;
    }

    /**
     * Exactly one delegate runs per call, and its messages are returned unchanged. The method is
     * final so subclasses cannot alter this branching.
     */
    @Override
    public final List<LocalizationMessage> validate(T entity) {
        return predicate.test(entity)
                ? successDelegate.validate(entity)
                : failDelegate.validate(entity);
    }
}
