package com.dralevel.common.security.authentication;

/**
 * Tells whether the credential given by a user matches the one kept for him.
 *
 * @param <G> the given credential, e.g. a password typed in
 * @param <S> the stored credential, e.g. an encrypted password
 */
@FunctionalInterface
public interface CredentialMatch<G, S> {

    /**
     * True only when the given credential fits the stored one.
     */
    boolean match(G given, S stored);
}
