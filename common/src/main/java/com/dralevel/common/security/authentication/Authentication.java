package com.dralevel.common.security.authentication;

import com.dralevel.common.exception.AuthenticationException;

/**
 * A way to make sure a user is who he claims to be.
 *
 * @param <T> the authenticated principal
 */
public interface Authentication<T> {

    /**
     * @return the principal whose credentials were verified
     * @throws AuthenticationException when the principal is unknown or the credentials don't match
     */
    T authenticate() throws AuthenticationException;
}
