/*
 * Sets up WebFlux security for the gateway. HTTP basic, form login and CSRF are off, no security
 * context is kept between requests, and JwtTokenFilter runs at the authentication position of the
 * filter chain. The string constants hold hasAuthority expressions for the method-level checks
 * enabled by EnableReactiveMethodSecurity.
 */
package com.dralevel.auth.configuration;

import com.dralevel.auth.security.filter.JwtTokenFilter;

import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.autoconfigure.security.reactive.ReactiveUserDetailsServiceAutoConfiguration;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.HttpStatus;
import org.springframework.security.config.annotation.method.configuration.EnableReactiveMethodSecurity;
import org.springframework.security.config.annotation.web.reactive.EnableWebFluxSecurity;
import org.springframework.security.config.web.server.SecurityWebFiltersOrder;
import org.springframework.security.config.web.server.ServerHttpSecurity;
import org.springframework.security.web.server.SecurityWebFilterChain;
import org.springframework.security.web.server.context.NoOpServerSecurityContextRepository;

import reactor.core.publisher.Mono;

@Configuration
@EnableWebFluxSecurity
@EnableAutoConfiguration(exclude = ReactiveUserDetailsServiceAutoConfiguration.class)
@EnableReactiveMethodSecurity
public class SecurityConfiguration {

    /**
     * Each constant is a complete hasAuthority expression, so it can be placed directly in a
     * method-security annotation.
     */
    public static final String USERS_R = "hasAuthority('root.system.users:r')";
    public static final String USERS_W = "hasAuthority('root.system.users:w')";
    public static final String ROLES_R = "hasAuthority('root.system.roles:r')";
    public static final String ROLES_W = "hasAuthority('root.system.roles:w')";

    private final JwtTokenFilter jwtTokenFilter;

    public SecurityConfiguration(JwtTokenFilter jwtTokenFilter) {
        this.jwtTokenFilter = jwtTokenFilter;
    }

    @Bean
    public SecurityWebFilterChain securityWebFilterChain(ServerHttpSecurity http) {
        // Because anyExchange() also permits all, path rules alone reject no request; the three
        // named matchers do not change the outcome. The NoOp repository makes each request
        // authenticate afresh from its own token. When authentication is required and missing, the
        // entry point sets status 401 and writes no body.
        return http.
                httpBasic().
                disable().
                csrf().
                disable().
                formLogin().
                disable().
                securityContextRepository(NoOpServerSecurityContextRepository.getInstance()).
                authorizeExchange().
                pathMatchers("/api/jwt/refresh").
                permitAll().
                pathMatchers("/api/users/auth/token").
                permitAll().
                pathMatchers("/api/users/auth").
                permitAll().
                anyExchange().
                permitAll().
                and().
                addFilterAt(jwtTokenFilter, SecurityWebFiltersOrder.AUTHENTICATION).
                exceptionHandling().
                authenticationEntryPoint(
                        (swe, e) ->
                                Mono.fromRunnable(
                                        () ->
                                                swe.getResponse().setStatusCode(
                                                        HttpStatus.UNAUTHORIZED
                                                )
                                )
                ).and().build();
    }
}
