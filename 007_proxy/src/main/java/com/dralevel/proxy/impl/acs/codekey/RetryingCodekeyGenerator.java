/*
 * Wraps a generator and keeps asking it for codekeys until one passes the predicate. It gives up
 * with an exception after a fixed number of attempts.
 */
package com.dralevel.proxy.impl.acs.codekey;

import com.dralevel.common.enums.WiegandFormat;
import com.dralevel.common.exception.runtime.ServiceUnavailableRuntimeException;
import com.dralevel.proxy.enums.ErrorMessage;

import java.util.function.Predicate;

public class RetryingCodekeyGenerator<T> implements CodekeyGenerator<T> {
    private final CodekeyGenerator<? extends T> delegate;
    private final Predicate<? super T> predicate;
    private final int maxAttempts;

    public RetryingCodekeyGenerator(CodekeyGenerator<? extends T> delegate, Predicate<? super T> predicate, int maxAttempts) {
        this.delegate = delegate;
        this.predicate = predicate;
        this.maxAttempts = maxAttempts;
    }

    @Override
    public final T generate(WiegandFormat wiegandFormat) {
        // Each attempt calls the delegate afresh and returns the first codekey the predicate
        // accepts. If maxAttempts is zero or negative, no attempt is made and the method throws at
        // once.
        for (int i = 0; i < maxAttempts; i++) {
            T codekey = delegate.generate(wiegandFormat);
            if (predicate.test(codekey)) {
                return codekey;
            }
        }
        // This is reached only after every attempt was rejected, and it reports the service as
        // unavailable rather than returning a value.
        throw new ServiceUnavailableRuntimeException(ErrorMessage.CODEKEY_GENERATION_MAX_ATTEMPTS_REACHED.apply());
    }

}
