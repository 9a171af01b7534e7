package com.dralevel.proxy.validator;

import com.dralevel.common.localization.LocalizationMessage;

import java.util.List;
import java.util.function.Function;

/**
 * Validates entity using {@code mapFn} function and {@link ValidationRule validation rule}.
 *
 * @param <T1>  the type of data for validation before mapping
 * @param <T2>  the type of data for validation after mapping
 */
public class MappedValidationRule<T1, T2> implements ValidationRule<T1> {

    private final Function<? super T1, ? extends T2> mapFn;
    private final ValidationRule<? super T2> delegate;

    public MappedValidationRule(Function<? super T1, ? extends T2> mapFn, ValidationRule<? super T2> delegate) {
        this.mapFn = mapFn;
        this.delegate = delegate;
    }

    @Override
    public final List<LocalizationMessage> validate(T1 entity) {
        // The delegate sees whatever mapFn returns, including null. No messages are added or
        // removed on the way back.
        return delegate.validate(mapFn.apply(entity));
    }
}
