/*
 * Runs JwtAuthenticationFilter inside a real Spring Security filter chain served through MockMvc,
 * and checks which tokens reach the /me endpoint. token() signs a JWT with JwtTokenGenerator, and
 * the chain verifies it with the public half of KEYS only. The endpoint reports what the filter
 * put into the security context and into CurrentUserContext. The web context is built once for the
 * class and shared by every test.
 */
package com.dralevel.common.security.authentication.spring;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.dralevel.common.security.context.CurrentUserContext;
import com.dralevel.common.security.impl.token.jwt.JwtTokenGenerationParams;
import com.dralevel.common.security.impl.token.jwt.JwtTokenGenerator;
import com.dralevel.common.security.rbac.CurrentUser;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.time.Instant;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.servlet.Filter;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.HttpHeaders;
import org.springframework.mock.web.MockServletContext;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configuration.EnableWebSecurity;
import org.springframework.security.config.http.SessionCreationPolicy;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.web.SecurityFilterChain;
import org.springframework.security.web.authentication.UsernamePasswordAuthenticationFilter;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.context.support.AnnotationConfigWebApplicationContext;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;

/**
 * Tokens of {@link JwtTokenGenerator} through {@link JwtAuthenticationFilter} in a security chain set up as the
 * servlet services set theirs up (401 for an unauthenticated request).
 */
class JwtAuthenticationFilterTest {

    /**
     * Two independent 2048-bit pairs. Only KEYS' public key is given to the filter, so anything
     * signed with OTHER_KEYS must be refused.
     */
    private static final KeyPair KEYS = rsaKeys();
    private static final KeyPair OTHER_KEYS = rsaKeys();

    private static AnnotationConfigWebApplicationContext context;
    private static MockMvc mvc;

    @BeforeAll
    static void setUp() {
        context = new AnnotationConfigWebApplicationContext();
        context.setServletContext(new MockServletContext());
        context.register(SecuredService.class);
        context.refresh();
        // MockMvc built from a web context does not add servlet filters by itself. The chain
        // registered by @EnableWebSecurity under the name springSecurityFilterChain is therefore
        // added explicitly, and without it /me would run unauthenticated.
        mvc = MockMvcBuilders.webAppContextSetup(context)
                .addFilters(context.getBean("springSecurityFilterChain", Filter.class))
                .build();
    }

    @AfterAll
    static void tearDown() {
        context.close();
    }

    @Test
    void validTokenAuthenticatesItsUser() throws Exception {
        String token = token(KEYS.getPrivate(), Instant.now().plusSeconds(60));
        // Expected text: userId 42 from the claims, alice from the subject, 42 again as the
        // CurrentUser id, and both permissions.
        mvc.perform(get("/me").header(HttpHeaders.AUTHORIZATION, "Bearer " + token))
                .andExpect(status().isOk())
                .andExpect(content().string("42 alice 42 [root.system.users:r, root.system.users:w]"));
    }

    @Test
    void expiredTokenIsRefused() throws Exception {
        // The token expired 60 seconds ago, and its iat is 660 seconds ago.
        String token = token(KEYS.getPrivate(), Instant.now().minusSeconds(60));
        mvc.perform(get("/me").header(HttpHeaders.AUTHORIZATION, "Bearer " + token))
                .andExpect(status().isUnauthorized());
    }

    @Test
    void tokenSignedWithAnotherKeyIsRefused() throws Exception {
        String token = token(OTHER_KEYS.getPrivate(), Instant.now().plusSeconds(60));
        mvc.perform(get("/me").header(HttpHeaders.AUTHORIZATION, "Bearer " + token))
                .andExpect(status().isUnauthorized());
    }

    @Test
    void malformedHeaderIsRefused() throws Exception {
        String token = token(KEYS.getPrivate(), Instant.now().plusSeconds(60));
        // Dropping the last five characters cuts into the signature, so the token no longer
        // verifies.
        mvc.perform(get("/me").header(HttpHeaders.AUTHORIZATION, "Bearer " + token.substring(0, token.length() - 5)))
                .andExpect(status().isUnauthorized());
        // The token is valid, but the header uses a scheme other than Bearer.
        mvc.perform(get("/me").header(HttpHeaders.AUTHORIZATION, "Token " + token))
                .andExpect(status().isUnauthorized());
        // Without any Authorization header no authentication is set, so the rule that every
        // request be authenticated sends the request to the 401 entry point.
        mvc.perform(get("/me")).andExpect(status().isUnauthorized());
    }

    /**
     * iat is set 600 seconds before expiration, so a token expiring in 60 seconds was issued 540
     * seconds ago. The claims carry the user id, a token id and the permission strings the
     * endpoint prints back.
     */
    private static String token(PrivateKey key, Instant expiration) {
        return new JwtTokenGenerator(JwtTokenGenerationParams.Algorithm.RSA256, key).generate(
                JwtTokenGenerationParams.builder()
                        .subject("alice")
                        .iat(Date.from(expiration.minusSeconds(600)))
                        .exp(Date.from(expiration))
                        .claims(Map.of("userId", 42L, "tokenId", 7L,
                                "permissions", List.of("root.system.users:r", "root.system.users:w")))
                        .build());
    }

    private static KeyPair rsaKeys() {
        // Wraps the checked exception because the method is used from static field initializers,
        // which cannot throw checked exceptions.
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            return generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Configuration
    @EnableWebMvc
    @EnableWebSecurity
    static class SecuredService {

        @Bean
        public SecurityFilterChain securityFilterChain(HttpSecurity http) throws Exception {
            // Form login and HTTP Basic are off, so the JWT filter is the only way in. It runs
            // before UsernamePasswordAuthenticationFilter and reads its verifying key from the
            // supplier. The entry point answers any unauthenticated request with 401. STATELESS
            // keeps a session from carrying an earlier test's authentication into the next request
            // on the shared MockMvc.
            return http.formLogin().disable()
                    .httpBasic().disable()
                    .addFilterBefore(new JwtAuthenticationFilter(() -> Optional.of(KEYS.getPublic())),
                            UsernamePasswordAuthenticationFilter.class)
                    .authorizeHttpRequests(auth -> auth.anyRequest().authenticated())
                    .exceptionHandling().authenticationEntryPoint((request, response, e) -> response.sendError(401))
                    .and()
                    .csrf().disable()
                    .sessionManagement().sessionCreationPolicy(SessionCreationPolicy.STATELESS).and()
                    .build();
        }

        @Bean
        public MeController meController() {
            return new MeController();
        }
    }

    @RestController
    static class MeController {

        @GetMapping("/me")
        public String me() throws Exception {
            // The cast relies on the filter putting a UserIdentity in as the principal. A
            // different principal type makes the request fail with a ClassCastException.
            UserIdentity identity = (UserIdentity) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
            CurrentUser<?> user = CurrentUserContext.getOrThrow();
            // Permissions from every role are flattened and sorted, so the text does not depend on
            // the order of roles or permissions.
            String permissions = user.roles().stream()
                    .flatMap(role -> role.permissions().stream())
                    .map(GrantedAuthority::getAuthority)
                    .sorted()
                    .collect(Collectors.toList())
                    .toString();
            return identity.getId() + " " + identity.getUsername() + " " + user.id() + " " + permissions;
        }
    }
}
