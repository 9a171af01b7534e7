package com.dralevel.common.security.authentication.spring;

import java.security.PublicKey;
import java.util.Optional;

/**
 * Gives the public key the JWTs are verified with; empty while the key is not known.
 */
@FunctionalInterface
public interface PublicKeyProvider {

    /**
     * While this is empty, JwtAuthenticationFilter authenticates no request.
     */
    Optional<PublicKey> getPublicKey();
}
