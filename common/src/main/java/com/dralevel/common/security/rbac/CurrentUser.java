package com.dralevel.common.security.rbac;

import java.util.Collection;
import java.util.Locale;

/**
 * The user on whose behalf the current request is served.
 *
 * @param <R> the roles of the user
 */
public interface CurrentUser<R extends Role> extends Subject {

    /**
     * Primitive, so every implementation needs an id to return.
     */
    long id();

    /**
     * @return address of the client the request came from
     */
    String ip();

    /**
     * @return language of the user
     */
    Locale locale();

    @Override
    Collection<R> roles();
}
