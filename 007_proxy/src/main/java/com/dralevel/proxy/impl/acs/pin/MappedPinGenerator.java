/*
 * Adapts one PIN generator to another result type: each generate call takes a single value from
 * the delegate and returns it passed through the mapping function.
 */
package com.dralevel.proxy.impl.acs.pin;

import java.util.function.Function;

public class MappedPinGenerator<T1, T2> implements PinGenerator<T2> {
    private final PinGenerator<? extends T1> delegate;
    private final Function<? super T1, ? extends T2> mapFn;

    public MappedPinGenerator(PinGenerator<? extends T1> delegate, Function<? super T1, ? extends T2> mapFn) {
        this.delegate = delegate;
        this.mapFn = mapFn;
    }

    @Override
    public final T2 generate() {
        return mapFn.apply(delegate.generate());
    }
}
