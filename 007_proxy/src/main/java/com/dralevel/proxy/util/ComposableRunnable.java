package com.dralevel.proxy.util;

/**
 * Represents an operation that accepts no arguments and returns no result.
 */
@FunctionalInterface
public interface ComposableRunnable {

    /**
     * Performs this operation.
     */
    void run();

    /**
     * Returns a composed {@code ComposableRunnable} that performs, in sequence,
     * this operation followed by the {@code after} operation.
     *
     * @param after the operation to perform after this operation
     * @return a composed {@code ComposableRunnable} that performs in sequence
     * this operation followed by the {@code after} operation
     */
    default ComposableRunnable andThen(ComposableRunnable after) {
        // The after operation runs only if this.run() returns normally. An exception from
        // this.run() propagates and skips it. A null after fails only when the composed runnable
        // runs.
        return () -> {
            this.run();
            after.run();
        };
    }
}
