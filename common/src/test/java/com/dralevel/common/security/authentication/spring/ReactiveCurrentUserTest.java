/*
 * Checks that ReactiveCurrentUser reads the id and username from the security context in the
 * Reactor subscriber context. It also checks that it yields nothing when no authentication is
 * there.
 */
package com.dralevel.common.security.authentication.spring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.context.ReactiveSecurityContextHolder;

import reactor.core.publisher.Mono;

class ReactiveCurrentUserTest {

    @Test
    void givesTheUserOfTheAuthenticatedRequestOrNone() {
        UsernamePasswordAuthenticationToken authentication =
                new UsernamePasswordAuthenticationToken(new UserIdentity(42L, "alice"), null, List.of());
        String user = ReactiveCurrentUser.id()
                .zipWith(ReactiveCurrentUser.username(), (id, username) -> id + " " + username)
                .contextWrite(ReactiveSecurityContextHolder.withAuthentication(authentication))
                .block();
        assertEquals("42 alice", user);
        // With no security context written, id() completes empty and block returns null rather
        // than throwing.
        assertNull(ReactiveCurrentUser.id().block());
    }
}
