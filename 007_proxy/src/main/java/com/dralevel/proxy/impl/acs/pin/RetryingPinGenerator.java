/*
 * Wraps a PIN generator and keeps asking it for values until one passes a predicate, giving up
 * after a fixed number of tries.
 */
package com.dralevel.proxy.impl.acs.pin;

import com.dralevel.common.exception.runtime.ServiceUnavailableRuntimeException;
import com.dralevel.proxy.enums.ErrorMessage;

import java.util.function.Predicate;

public class RetryingPinGenerator<T> implements PinGenerator<T> {
    private final PinGenerator<? extends T> delegate;
    private final Predicate<? super T> predicate;
    private final int maxAttempts;

    public RetryingPinGenerator(PinGenerator<? extends T> delegate, Predicate<? super T> predicate, int maxAttempts) {
        this.delegate = delegate;
        this.predicate = predicate;
        this.maxAttempts = maxAttempts;
    }

    @Override
    public final T generate() {
        // Each attempt calls the delegate once; with maxAttempts 3 and a predicate that rejects
        // every value, the delegate runs three times before the exception below. With zero or
        // less, it throws at once.
        for (int i = 0; i < maxAttempts; ++i) {
            final T pin = delegate.generate();
            if (predicate.test(pin)) {
                return pin;
            }
        }
        throw new ServiceUnavailableRuntimeException(ErrorMessage.PIN_GENERATION_MAX_ATTEMPTS_REACHED.apply());
    }
}
