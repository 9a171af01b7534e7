/*
 * Reactive web filter that turns a bearer token into a Spring Security authentication for the rest
 * of the request. The outer JWT verifier checks the token, then the whitelist checks it, and its
 * id is used to load the user's permissions. Each stage returns an Optional, so a failure at any
 * step leaves the request unauthenticated instead of rejecting it. Permissions are flattened into
 * granted-authority strings, and createDetails attaches the client address, the locale and two
 * request attributes. The authentication reaches downstream code only through the reactive
 * context.
 */
package com.dralevel.auth.security.filter;

import com.dralevel.auth.gateway.AuthoritiesProvider;
import com.dralevel.auth.gateway.OuterJwtAccessTokenVerifier;
import com.dralevel.auth.gateway.TokenWhiteListFilter;
import com.dralevel.common.security.authentication.FlatPermission;
import com.dralevel.common.security.authentication.spring.UserDetails;
import com.dralevel.common.security.authentication.spring.UserIdentity;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpHeaders;
import org.springframework.http.server.reactive.ServerHttpRequest;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.context.ReactiveSecurityContextHolder;
import org.springframework.stereotype.Component;
import org.springframework.web.server.ServerWebExchange;
import org.springframework.web.server.WebFilter;
import org.springframework.web.server.WebFilterChain;

import reactor.core.publisher.Mono;

@Component
public class JwtTokenFilter implements WebFilter {
    private static final Logger log = LoggerFactory.getLogger(JwtTokenFilter.class);

    private final OuterJwtAccessTokenVerifier outerJwtAccessTokenVerifier;

    private final TokenWhiteListFilter tokenWhiteListFilter;

    private final AuthoritiesProvider authoritiesProvider;

    public JwtTokenFilter(OuterJwtAccessTokenVerifier outerJwtAccessTokenVerifier,
                          TokenWhiteListFilter tokenWhiteListFilter,
                          AuthoritiesProvider authoritiesProvider) {
        this.outerJwtAccessTokenVerifier = outerJwtAccessTokenVerifier;
        this.tokenWhiteListFilter = tokenWhiteListFilter;
        this.authoritiesProvider = authoritiesProvider;
    }

    @Override
    public Mono<Void> filter(ServerWebExchange exchange, WebFilterChain chain) {
        String token = exchange.getRequest()
                .getHeaders()
                .getFirst(HttpHeaders.AUTHORIZATION);
        Authentication authentication = null;
        // The prefix check is case-sensitive and needs the trailing space, so "bearer x" or a bare
        // token is ignored.
        if (token != null && token.startsWith("Bearer ")) {
            // 7 is the length of "Bearer ", e.g. "Bearer abc" yields "abc".
            token = token.substring(7);

            authentication = outerJwtAccessTokenVerifier.verify(token)
                    .filter(tokenWhiteListFilter::verify)
                    .flatMap(tokenId -> {
                        Optional<AuthoritiesProvider.UserPermissions> res =
                                authoritiesProvider.resolvePermissionsByTokenId(tokenId);
                        // Logged as an error because the token passed verification and the
                        // whitelist yet has no permissions; the request still proceeds
                        // unauthenticated.
                        if (res.isEmpty())
                            log.error("Failed to resolve permissions for token {}", tokenId);
                        return res;
                    })
                    .map(userPermissions -> {
                        // Each permission may expand into several flat permissions and each of
                        // those into several strings; collecting to a set drops duplicates.
                        Set<SimpleGrantedAuthority> authorities = userPermissions.getPermissions().stream()
                                .flatMap(p -> FlatPermission.from(p).stream())
                                .flatMap(fp -> fp.stringRepresentation().stream())
                                .map(SimpleGrantedAuthority::new)
                                .collect(Collectors.toSet());
                        UserIdentity userIdentity = new UserIdentity(userPermissions.getUserId(),
                                userPermissions.getUsername());
                        // Credentials are null because the token has already been used up; the
                        // three-argument constructor marks the authentication as authenticated.
                        UsernamePasswordAuthenticationToken auth = new UsernamePasswordAuthenticationToken(userIdentity, null, authorities);
                        auth.setDetails(createDetails(exchange));
                        return auth;
                    }).orElse(null);
        }

        // Without an authentication the chain runs unchanged; otherwise the authentication is
        // written into the subscriber context so that ReactiveSecurityContextHolder sees it
        // downstream.
        return authentication == null ? chain.filter(exchange) : chain.filter(exchange)
                .contextWrite(ReactiveSecurityContextHolder.withAuthentication(authentication));
    }

    private static UserDetails createDetails(ServerWebExchange exchange) {
        // A missing or unresolved remote address yields "unknown" rather than failing.
        String ip = Optional.of(exchange.getRequest())
                .map(ServerHttpRequest::getRemoteAddress)
                .map(InetSocketAddress::getAddress)
                .map(InetAddress::getHostAddress)
                .orElse("unknown");
        Locale locale = exchange.getLocaleContext().getLocale();
        HashMap<String, String> attributes = new HashMap<>(2);
        // The header may be absent, and then a null value is stored under x-deployment.
        attributes.put("x-deployment", exchange.getRequest().getHeaders().getFirst("x-deployment"));
        attributes.put("http_method", exchange.getRequest().getMethodValue());
        return new UserDetails(ip, locale, attributes);
    }
}
