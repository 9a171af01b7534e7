package com.dralevel.auth.gateway;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.JwtException;
import io.jsonwebtoken.JwtParser;
import io.jsonwebtoken.Jwts;

import java.security.PublicKey;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.cloud.gateway.filter.GatewayFilter;
import org.springframework.cloud.gateway.filter.GatewayFilterChain;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Component;
import org.springframework.web.server.ServerWebExchange;

import reactor.core.publisher.Mono;

/**
 * Verifies the outer JWT a client sends (signed with the outer private key, not expired) and gives the id of the
 * access token it carries. As a gateway filter it refuses a request without a valid bearer token (401) and leaves
 * the token id in the exchange attribute {@link #TOKEN_ID_ATTRIBUTE} for the filters after it.
 */
@Component
public class OuterJwtAccessTokenVerifier implements GatewayFilter {

    /**
     * Prefixed with the class name so it cannot clash with other exchange attributes.
     */
    public static final String TOKEN_ID_ATTRIBUTE = OuterJwtAccessTokenVerifier.class.getName() + ".tokenId";

    private static final Logger log = LoggerFactory.getLogger(OuterJwtAccessTokenVerifier.class);

    /**
     * Matched case-sensitively: a header "bearer abc" is refused.
     */
    private static final String BEARER = "Bearer ";

    private static final String TOKEN_ID_CLAIM = "tokenId";

    private final JwtParser parser;

    public OuterJwtAccessTokenVerifier(@Qualifier("outerPublicKey") PublicKey outerPublicKey) {
        this.parser = Jwts.parserBuilder()
                .setSigningKey(outerPublicKey)
                .build();
    }

    /**
     * @param token - outer JWT
     * @return id of the access token, empty when the JWT is not valid
     */
    public Optional<Long> verify(String token) {
        if (token == null || token.isBlank()) {
            return Optional.empty();
        }
        try {
            // parseClaimsJws accepts only signed tokens; a wrong signature, expiry or malformed
            // text throws JwtException, an empty string IllegalArgumentException, and both give
            // empty.
            Claims claims = parser.parseClaimsJws(token).getBody();
            // A valid token without a tokenId claim is refused as well.
            return Optional.ofNullable(claims.get(TOKEN_ID_CLAIM, Long.class));
        } catch (JwtException | IllegalArgumentException e) {
            log.debug("Invalid access token: {}", e.getMessage());
            return Optional.empty();
        }
    }

    @Override
    public Mono<Void> filter(ServerWebExchange exchange, GatewayFilterChain chain) {
        String header = exchange.getRequest().getHeaders().getFirst(HttpHeaders.AUTHORIZATION);
        Optional<Long> tokenId = Optional.ofNullable(header)
                .filter(h -> h.startsWith(BEARER))
                .map(h -> h.substring(BEARER.length()))
                .flatMap(this::verify);
        if (tokenId.isEmpty()) {
            exchange.getResponse().setStatusCode(HttpStatus.UNAUTHORIZED);
            // Ends with 401 and no body; the rest of the chain is not called.
            return exchange.getResponse().setComplete();
        }
        // Read later by TokenWhiteListFilter and TokenReplacer.
        exchange.getAttributes().put(TOKEN_ID_ATTRIBUTE, tokenId.get());
        return chain.filter(exchange);
    }
}
