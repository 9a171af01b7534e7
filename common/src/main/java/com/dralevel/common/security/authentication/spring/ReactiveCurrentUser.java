package com.dralevel.common.security.authentication.spring;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.ReactiveSecurityContextHolder;

import reactor.core.publisher.Mono;

/**
 * The user of the current request of a reactive service: the {@link UserIdentity} its authentication was made with;
 * empty when the request is not authenticated.
 */
public final class ReactiveCurrentUser {

    private ReactiveCurrentUser() {
    }

    public static Mono<Long> id() {
        // Also empty when the identity's id is null.
        return identity().flatMap(identity -> Mono.justOrEmpty(identity.getId()));
    }

    public static Mono<String> username() {
        return identity().flatMap(identity -> Mono.justOrEmpty(identity.getUsername()));
    }

    /**
     * Empty without a security context or an authentication, when it is not authenticated, or when
     * its principal is not a UserIdentity.
     */
    private static Mono<UserIdentity> identity() {
        return ReactiveSecurityContextHolder.getContext()
                .flatMap(context -> Mono.justOrEmpty(context.getAuthentication()))
                .filter(Authentication::isAuthenticated)
                .map(Authentication::getPrincipal)
                .filter(UserIdentity.class::isInstance)
                .cast(UserIdentity.class);
    }
}
