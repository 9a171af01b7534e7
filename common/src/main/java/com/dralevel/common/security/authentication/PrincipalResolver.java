package com.dralevel.common.security.authentication;

/**
 * Finds the principal an {@link Authentication} verifies the credentials of.
 *
 * @param <T> the principal
 */
@FunctionalInterface
public interface PrincipalResolver<T> {

    /**
     * Finds the principal whose credentials the authentication then verifies.
     */
    T get();
}
