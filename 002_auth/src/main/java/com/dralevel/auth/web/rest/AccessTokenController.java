/*
 * Exchanges a refresh token for a new UserToken. The blocking service call is handed to
 * ReactiveAdapter, which turns its result into a Mono.
 */
package com.dralevel.auth.web.rest;

import com.dralevel.auth.service.dto.UserToken;
import com.dralevel.auth.web.ReactiveAdapter;
import com.dralevel.auth.web.controllers.AccessTokenRestService;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import reactor.core.publisher.Mono;

/**
 * A new access token for a refresh token (sent as the request body, plain text).
 */
@RestController
@RequestMapping("/api/jwt")
public class AccessTokenController {

    private final AccessTokenRestService accessTokenRestService;

    public AccessTokenController(AccessTokenRestService accessTokenRestService) {
        this.accessTokenRestService = accessTokenRestService;
    }

    @PostMapping("/refresh")
    public Mono<UserToken> refresh(@RequestBody String refreshToken) {
        // Trimming removes surrounding whitespace or a trailing newline from the plain-text body
        // before the token is checked. AuthServiceTest shows that sending an access token here
        // instead of a refresh token answers 401.
        return ReactiveAdapter.toMono(() -> accessTokenRestService.refresh(refreshToken.trim()));
    }
}
