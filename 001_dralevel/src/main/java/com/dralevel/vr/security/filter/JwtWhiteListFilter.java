/*
 * Servlet filter that drops the authentication of any token whose id is no longer in the tokens
 * table. After the JWT authentication has set the context, it re-parses the raw token kept as the
 * credentials and reads the tokenId claim. It asks TokenService whether that id is still listed. A
 * listed token has its last active time refreshed; otherwise the security context is cleared. In
 * both cases the request continues, so access rules later decide what an unauthenticated request
 * may do.
 */
package com.dralevel.vr.security.filter;

import com.dralevel.vr.service.TokenService;

import io.jsonwebtoken.JwtException;
import io.jsonwebtoken.Jwts;

import java.io.IOException;
import java.security.PublicKey;
import java.util.Optional;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Component;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * Runs after the JWT authentication: a token counts only while its id (claim {@code tokenId}) is still in the
 * tokens table (logins are revoked by removing their rows); the request of any other token stays unauthenticated.
 * A token in use has its last active time updated.
 */
@Component
public class JwtWhiteListFilter extends OncePerRequestFilter {

    private static final Logger log = LoggerFactory.getLogger(JwtWhiteListFilter.class);

    private static final String TOKEN_ID_CLAIM = "tokenId";

    private final TokenService tokenService;
    private final PublicKey publicKey;

    public JwtWhiteListFilter(TokenService tokenService, @Qualifier("jwtPublicKey") PublicKey publicKey) {
        this.tokenService = tokenService;
        this.publicKey = publicKey;
    }

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain filterChain)
            throws ServletException, IOException {
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        // Only an authentication whose credentials are the raw token string is checked; other
        // authentications, or none, pass through untouched.
        if (authentication != null && authentication.getCredentials() instanceof String) {
            Optional<Long> tokenId = tokenId((String) authentication.getCredentials());
            // The id must be present and listed; e.g. a token whose tokenId is 7 but whose row was
            // deleted at logout loses its authentication here.
            if (tokenId.isPresent() && tokenService.whiteListCheck(tokenId.get())) {
                tokenService.updateLastActiveTime(tokenId.get());
            } else {
                log.debug("Token {} is not in the white list", tokenId.orElse(null));
                SecurityContextHolder.clearContext();
            }
        }
        // Runs in both branches; this filter never rejects a request itself.
        filterChain.doFilter(request, response);
    }

    private Optional<Long> tokenId(String token) {
        try {
            Object tokenId = Jwts.parserBuilder()
                    .setSigningKey(publicKey)
                    .build()
                    .parseClaimsJws(token)
                    .getBody()
                    .get(TOKEN_ID_CLAIM);
            // A JSON number may come back as Integer or Long, so any Number is widened with
            // longValue, e.g. Integer 7 becomes 7L. A missing or non-numeric claim gives empty.
            return tokenId instanceof Number ? Optional.of(((Number) tokenId).longValue()) : Optional.empty();
        } catch (JwtException | IllegalArgumentException e) {
            return Optional.empty();
        }
    }
}
