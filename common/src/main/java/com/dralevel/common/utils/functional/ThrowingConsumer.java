package com.dralevel.common.utils.functional;

/**
 * Consumer that may throw a checked exception
 * @param <T> - consumed value
 * @param <E> - exception
 */
@FunctionalInterface
public interface ThrowingConsumer<T, E extends Exception> {
    /**
     * Lets a lambda throw the checked exception E without wrapping it.
     */
    void accept(T t) throws E;
}
