/*
 * Checks the Authorization header once per request; for a bearer token that verifies, it puts an
 * authentication into the thread's security context before passing the request on.
 * doFilterInternal strips the prefix and hands the token to authenticate. authenticate gets the
 * key from the PublicKeyProvider, verifies the token with jjwt, and builds the principal,
 * authorities and details from the claims and the request. The chain always continues, so refusing
 * a request is left to later security rules.
 */
package com.dralevel.common.security.authentication.spring;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.JwtException;
import io.jsonwebtoken.Jwts;

import java.io.IOException;
import java.security.PublicKey;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpHeaders;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * Authenticates a request of a servlet service by its bearer JWT: a token signed with the private key matching the
 * {@link PublicKeyProvider}'s public key and not expired makes the request authenticated as the token's user —
 * principal {@link UserIdentity} (claim {@code userId}, subject as the login), authorities the claim
 * {@code permissions}, details {@link UserDetails}, credentials the token itself. A request without a valid token
 * stays unauthenticated, so the service's security chain answers it 401 where authentication is required.
 */
public class JwtAuthenticationFilter extends OncePerRequestFilter {

    private static final Logger log = LoggerFactory.getLogger(JwtAuthenticationFilter.class);

    private static final String BEARER = "Bearer ";

    private static final String USER_ID_CLAIM = "userId";

    private static final String PERMISSIONS_CLAIM = "permissions";

    private final PublicKeyProvider publicKeyProvider;

    public JwtAuthenticationFilter(PublicKeyProvider publicKeyProvider) {
        this.publicKeyProvider = publicKeyProvider;
    }

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain filterChain)
            throws ServletException, IOException {
        String header = request.getHeader(HttpHeaders.AUTHORIZATION);
        // No header leaves the context untouched; a header that gives no authentication clears it.
        // For example, "Basic abc" fails the case-sensitive "Bearer " test and clears the context.
        if (header != null) {
            Optional<UsernamePasswordAuthenticationToken> authentication = Optional.of(header)
                    .filter(h -> h.startsWith(BEARER))
                    .map(h -> h.substring(BEARER.length()).trim())
                    .flatMap(token -> authenticate(token, request));
            if (authentication.isPresent()) {
                SecurityContextHolder.getContext().setAuthentication(authentication.get());
            } else {
                SecurityContextHolder.clearContext();
            }
        }
        filterChain.doFilter(request, response);
    }

    private Optional<UsernamePasswordAuthenticationToken> authenticate(String token, HttpServletRequest request) {
        // Without a key no token can be verified, so every bearer request stays unauthenticated
        // until the provider has one.
        Optional<PublicKey> publicKey = publicKeyProvider.getPublicKey();
        if (publicKey.isEmpty()) {
            log.warn("No public key to verify the access token with");
            return Optional.empty();
        }
        Claims claims;
        // parseClaimsJws requires a signed token and throws a JwtException for a bad signature, a
        // malformed token or an expired one; IllegalArgumentException covers an empty token
        // string.
        try {
            claims = Jwts.parserBuilder()
                    .setSigningKey(publicKey.get())
                    .build()
                    .parseClaimsJws(token)
                    .getBody();
        } catch (JwtException | IllegalArgumentException e) {
            log.debug("Invalid access token: {}", e.getMessage());
            return Optional.empty();
        }
        // JSON numbers may be parsed as Integer or Long, so any Number is widened with longValue;
        // a missing or non-numeric claim gives a null id.
        Long userId = Optional.ofNullable(claims.get(USER_ID_CLAIM))
                .filter(Number.class::isInstance)
                .map(id -> ((Number) id).longValue())
                .orElse(null);
        // Each element becomes an authority by its string form; a missing claim, or one that is
        // not a collection, gives no authorities.
        List<SimpleGrantedAuthority> authorities = Optional.ofNullable(claims.get(PERMISSIONS_CLAIM))
                .filter(Collection.class::isInstance)
                .map(permissions -> ((Collection<?>) permissions).stream()
                        .map(String::valueOf)
                        .map(SimpleGrantedAuthority::new)
                        .collect(Collectors.toList()))
                .orElse(List.of());
        // The three-argument constructor marks the authentication as authenticated, which
        // CurrentUserContext and ReactiveCurrentUser check before reading the principal.
        UsernamePasswordAuthenticationToken authentication = new UsernamePasswordAuthenticationToken(
                new UserIdentity(userId, claims.getSubject()), token, authorities);
        authentication.setDetails(createDetails(request));
        return Optional.of(authentication);
    }

    private static UserDetails createDetails(HttpServletRequest request) {
        Map<String, String> attributes = new HashMap<>(2);
        // HashMap accepts the null value that an absent x-deployment header gives.
        attributes.put("x-deployment", request.getHeader("x-deployment"));
        attributes.put("http_method", request.getMethod());
        return new UserDetails(request.getRemoteAddr(), request.getLocale(), attributes);
    }
}
