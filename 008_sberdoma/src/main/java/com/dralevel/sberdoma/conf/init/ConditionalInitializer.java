/*
 * Wraps another context initializer so that it runs only when a predicate on the context is true;
 * otherwise initialization does nothing.
 */
package com.dralevel.sberdoma.conf.init;

import java.util.function.Predicate;

import org.springframework.context.ApplicationContextInitializer;
import org.springframework.context.ConfigurableApplicationContext;

public class ConditionalInitializer<C extends ConfigurableApplicationContext> implements ApplicationContextInitializer<C> {

    private final Predicate<C> predicate;
    private final ApplicationContextInitializer<C> delegate;

    @Override
    public final void initialize(C applicationContext) {
        // The predicate sees the context before the delegate changes it, so it reads settings as
        // they were before this initializer ran.
        if (predicate.test(applicationContext)) {
            delegate.initialize(applicationContext);
        }
    }

    public ConditionalInitializer(
            Predicate<C> predicate,
            ApplicationContextInitializer<C> delegate
    ) {
        this.predicate = predicate;
        this.delegate = delegate;
    }
}
