/*
 * REST endpoints that issue login tokens. login authenticates a name and password through the
 * AuthenticationManager. loginAnonymous authenticates the fixed user "guest" with a password read
 * from the settings and decrypted. Both then go through issueToken, which loads the UserDO,
 * applies the licence check and asks TokenService for a new token. An authentication failure or a
 * licence refusal throws before any token is made.
 */
package com.dralevel.vr.web.controller.api;

import com.dralevel.common.security.utils.PasswordUtils;
import com.dralevel.vr.data.user.UserDO;
import com.dralevel.vr.data.user.UsersRepo;
import com.dralevel.vr.service.LicenceRestrictionsChecker;
import com.dralevel.vr.service.TokenService;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponse;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.springframework.core.env.Environment;
import org.springframework.http.MediaType;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Logins: a user (the terminal) by password, or a guest anonymously (as the user "guest" with the password of the
 * settings). Either gets a token once the licence's restrictions allow the role.
 */
@RestController
@RequestMapping("/api/vr/auth")
public class AuthRestController {

    /**
     * Must equal the user name of the guest row in the users table, or issueToken finds no user
     * and fails.
     */
    private static final String GUEST = "guest";

    private final AuthenticationManager authenticationManager;
    private final UsersRepo usersRepo;
    private final LicenceRestrictionsChecker licenceRestrictionsChecker;
    private final TokenService tokenService;
    private final Environment environment;

    public AuthRestController(AuthenticationManager authenticationManager, UsersRepo usersRepo,
                              LicenceRestrictionsChecker licenceRestrictionsChecker, TokenService tokenService,
                              Environment environment) {
        this.authenticationManager = authenticationManager;
        this.usersRepo = usersRepo;
        this.licenceRestrictionsChecker = licenceRestrictionsChecker;
        this.tokenService = tokenService;
        this.environment = environment;
    }

    @Operation(
            summary = "Log in by user name and password",
            operationId = "login",
            tags = {"Auth"},
            responses = {
                    @ApiResponse(responseCode = "200", description = "OK",
                            content = @Content(schema = @Schema(implementation = TokenResponse.class))),
                    @ApiResponse(responseCode = "401", description = "Invalid credentials"),
                    @ApiResponse(responseCode = "403", description = "Not allowed by the licence")
            }
    )
    @PostMapping(value = "/login", consumes = MediaType.APPLICATION_JSON_VALUE,
                 produces = MediaType.APPLICATION_JSON_VALUE)
    public TokenResponse login(@RequestBody LoginRequest loginRequest) {
        // authenticate throws an AuthenticationException on wrong credentials, so the lines below
        // run only for a valid login.
        Authentication authentication = authenticationManager.authenticate(
                new UsernamePasswordAuthenticationToken(loginRequest.getUsername(), loginRequest.getPassword()));
        // Uses the name the authentication resolved, not the raw request field, to look up the
        // user row.
        return issueToken(authentication.getName());
    }

    @Operation(
            summary = "Log in as a guest",
            operationId = "loginAnonymous",
            tags = {"Auth"},
            responses = {
                    @ApiResponse(responseCode = "200", description = "OK",
                            content = @Content(schema = @Schema(implementation = TokenResponse.class))),
                    @ApiResponse(responseCode = "403", description = "Not allowed by the licence")
            }
    )
    @PostMapping(value = "/login/anonymous", produces = MediaType.APPLICATION_JSON_VALUE)
    public TokenResponse loginAnonymous() {
        // The setting guest.password is stored encrypted; getRequiredProperty throws when it is
        // absent, and the decrypted value is turned into a String.
        String guestPassword = String.valueOf(PasswordUtils.decryptAES(environment.getRequiredProperty("guest.password")));
        // The result is not needed; the call only checks the guest credentials and throws if they
        // fail.
        authenticationManager.authenticate(new UsernamePasswordAuthenticationToken(GUEST, guestPassword));
        return issueToken(GUEST);
    }

    /**
     * Shared final step of both logins: look up the user, check the licence, then issue the token.
     * The order means a refused login leaves no token behind.
     */
    private TokenResponse issueToken(String username) {
        // A user who authenticates but has no row gets a BadCredentialsException, the same kind of
        // failure as a wrong password.
        UserDO user = usersRepo.findByUsername(username)
                .orElseThrow(() -> new BadCredentialsException("User not found: " + username));
        // May throw, for example a LicenceRestrictionsException with status 403 when the role is
        // not licensed or the terminal sessions are used up.
        licenceRestrictionsChecker.checkRestrictionsIfPresent(user);
        return new TokenResponse(tokenService.issueNewToken(user));
    }

    /**
     * Body of /login; the no-argument constructor and setters let the JSON body be bound into it.
     */
    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    static class LoginRequest {
        private String username;
        private String password;
    }

    @Data
    @AllArgsConstructor
    static class TokenResponse {
        private final String token;
    }
}
