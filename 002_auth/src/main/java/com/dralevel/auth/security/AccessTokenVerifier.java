/*
 * Contract that maps a raw token string to an optional numeric id.
 */
package com.dralevel.auth.security;

import java.util.Optional;

public interface AccessTokenVerifier {

    Optional<Long> verify(String token);
}
