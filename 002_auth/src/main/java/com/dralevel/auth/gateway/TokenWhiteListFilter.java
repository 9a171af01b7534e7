package com.dralevel.auth.gateway;

import com.dralevel.auth.web.ReactiveAdapter;
import com.dralevel.common.security.api.ActiveTokensCache;

import org.springframework.cloud.gateway.filter.GatewayFilter;
import org.springframework.cloud.gateway.filter.GatewayFilterChain;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Component;
import org.springframework.web.server.ServerWebExchange;

import reactor.core.publisher.Mono;

/**
 * Lets through only the tokens that are still active: not revoked, not expired by the expiry job. As a gateway
 * filter it checks the token id {@link OuterJwtAccessTokenVerifier} left in the exchange and refuses the request
 * (401) when the token is not active.
 */
@Component
public class TokenWhiteListFilter implements GatewayFilter {

    private final ActiveTokensCache activeTokensCache;

    public TokenWhiteListFilter(ActiveTokensCache activeTokensCache) {
        this.activeTokensCache = activeTokensCache;
    }

    /**
     * @param tokenId - id of an access token
     * @return whether the token is active
     */
    public boolean verify(Long tokenId) {
        // Null, e.g. when the verifier has not run, counts as inactive without asking the cache.
        return tokenId != null && activeTokensCache.exists(tokenId);
    }

    @Override
    public Mono<Void> filter(ServerWebExchange exchange, GatewayFilterChain chain) {
        // Must run after OuterJwtAccessTokenVerifier; without it the attribute is absent and every
        // request gets 401.
        Long tokenId = exchange.getAttribute(OuterJwtAccessTokenVerifier.TOKEN_ID_ATTRIBUTE);
        return ReactiveAdapter.toMono(() -> verify(tokenId))
                .flatMap(active -> {
                    // Boolean.TRUE.equals also treats a null result as inactive.
                    if (Boolean.TRUE.equals(active)) {
                        return chain.filter(exchange);
                    }
                    exchange.getResponse().setStatusCode(HttpStatus.UNAUTHORIZED);
                    return exchange.getResponse().setComplete();
                });
    }
}
