package com.dralevel.common.utils;

import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runs code that may fail and gives its result as an {@link Optional}: empty when it threw or returned null
 */
public final class OptTry {

    private static final Logger LOGGER = LoggerFactory.getLogger(OptTry.class);

    private OptTry() {
    }

    @FunctionalInterface
    public interface ThrowingSupplier<T> {
        T get() throws Exception;
    }

    /**
     * Only Exception is caught, so an Error still propagates. The failure is logged at debug level
     * only, so callers see just an empty Optional.
     */
    public static <T> Optional<T> of(ThrowingSupplier<? extends T> supplier) {
        try {
            return Optional.ofNullable(supplier.get());
        } catch (Exception e) {
            LOGGER.debug("Attempt failed", e);
            return Optional.empty();
        }
    }
}
