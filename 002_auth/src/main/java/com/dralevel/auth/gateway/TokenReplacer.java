/*
 * Swaps the client's bearer header for a freshly signed inner JWT on each request. The token id
 * left by the outer verifier is turned into the owner's permissions by `AuthoritiesProvider`
 * inside `ReactiveAdapter.toMono`. The permissions are flattened into authority strings and signed
 * with the inner key. The request is then forwarded with the new header. A missing id and an
 * unknown owner both end as an empty Optional, answered with 401 without calling the chain.
 */
package com.dralevel.auth.gateway;

import com.dralevel.auth.web.ReactiveAdapter;
import com.dralevel.common.security.authentication.FlatPermission;
import com.dralevel.common.security.impl.token.jwt.JwtTokenGenerationParams;
import com.dralevel.common.security.impl.token.jwt.JwtTokenGenerator;

import java.time.Duration;
import java.time.Instant;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.cloud.gateway.filter.GatewayFilter;
import org.springframework.cloud.gateway.filter.GatewayFilterChain;
import org.springframework.http.HttpStatus;
import org.springframework.http.server.reactive.ServerHttpRequest;
import org.springframework.stereotype.Component;
import org.springframework.web.server.ServerWebExchange;

import reactor.core.publisher.Mono;

/**
 * Replaces the client's outer bearer token by an inner JWT that the services behind the gateway verify with the
 * inner public key: subject is the username, claims {@code userId}, {@code tokenId} and {@code permissions} (the
 * user's permissions as flat authority strings, e.g. {@code root.system.users:r}). Runs after
 * {@link OuterJwtAccessTokenVerifier}, whose token id it reads from the exchange; a token whose owner is unknown is
 * refused (401).
 */
@Component
public class TokenReplacer implements GatewayFilter {

    private static final Logger log = LoggerFactory.getLogger(TokenReplacer.class);

    /**
     * A new inner token is minted for every request, so it only has to outlive the call to the
     * service behind the gateway.
     */
    private static final Duration INNER_TOKEN_VALIDITY = Duration.ofMinutes(5);

    private final JwtTokenGenerator innerJwtTokenGenerator;

    private final AuthoritiesProvider authoritiesProvider;

    public TokenReplacer(@Qualifier("innerJwtTokenGenerator") JwtTokenGenerator innerJwtTokenGenerator,
                         AuthoritiesProvider authoritiesProvider) {
        this.innerJwtTokenGenerator = innerJwtTokenGenerator;
        this.authoritiesProvider = authoritiesProvider;
    }

    @Override
    public Mono<Void> filter(ServerWebExchange exchange, GatewayFilterChain chain) {
        // Null when no verifier has run earlier on this route; `Optional.ofNullable` then turns it
        // into a refusal.
        Long tokenId = exchange.getAttribute(OuterJwtAccessTokenVerifier.TOKEN_ID_ATTRIBUTE);
        return ReactiveAdapter.toMono(() -> Optional.ofNullable(tokenId)
                        .flatMap(authoritiesProvider::resolvePermissionsByTokenId)
                        .map(userPermissions -> innerToken(tokenId, userPermissions)))
                .flatMap(innerToken -> {
                    // Empty means either no token id or no user found for it.
                    if (innerToken.isEmpty()) {
                        log.error("Failed to resolve permissions for token {}", tokenId);
                        exchange.getResponse().setStatusCode(HttpStatus.UNAUTHORIZED);
                        return exchange.getResponse().setComplete();
                    }
                    // `setBearerAuth` replaces the Authorization header, so the outer token is not
                    // passed on.
                    ServerHttpRequest request = exchange.getRequest().mutate()
                            .headers(headers -> headers.setBearerAuth(innerToken.get()))
                            .build();
                    // The exchange is rebuilt around the changed request, and that new exchange is
                    // passed down the chain.
                    return chain.filter(exchange.mutate().request(request).build());
                });
    }

    private String innerToken(Long tokenId, AuthoritiesProvider.UserPermissions userPermissions) {
        // A permission may expand to several flat permissions, and each of those to several
        // strings. `distinct` drops repeats, so two roles that both grant `root.system.users:r`
        // yield one entry.
        List<String> authorities = userPermissions.getPermissions().stream()
                .flatMap(p -> FlatPermission.from(p).stream())
                .flatMap(fp -> fp.stringRepresentation().stream())
                .distinct()
                .collect(Collectors.toList());
        Map<String, Object> claims = new HashMap<>();
        claims.put("userId", userPermissions.getUserId());
        claims.put("tokenId", tokenId);
        claims.put("permissions", authorities);
        // One instant feeds both dates, so `exp` is exactly five minutes after `iat`.
        Instant now = Instant.now();
        return innerJwtTokenGenerator.generate(
                JwtTokenGenerationParams.builder()
                        .subject(userPermissions.getUsername())
                        .iat(Date.from(now))
                        .exp(Date.from(now.plus(INNER_TOKEN_VALIDITY)))
                        .claims(claims)
                        .build()
        );
    }
}
