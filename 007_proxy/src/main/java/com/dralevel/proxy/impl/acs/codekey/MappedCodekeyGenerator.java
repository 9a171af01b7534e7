/*
 * Adapts one codekey generator to another result type. It generates with the delegate, then passes
 * the result through a mapping function.
 */
package com.dralevel.proxy.impl.acs.codekey;

import com.dralevel.common.enums.WiegandFormat;

import java.util.function.Function;

public class MappedCodekeyGenerator<T1, T2> implements CodekeyGenerator<T2> {
    private final CodekeyGenerator<? extends T1> delegate;
    private final Function<? super T1, ? extends T2> mapFn;

    public MappedCodekeyGenerator(CodekeyGenerator<? extends T1> delegate, Function<? super T1, ? extends T2> mapFn) {
        this.delegate = delegate;
        this.mapFn = mapFn;
    }

    @Override
    public final T2 generate(WiegandFormat wiegandFormat) {
        // The delegate always runs first, and mapFn receives whatever it returned, including null.
        return mapFn.apply(delegate.generate(wiegandFormat));
    }

}
