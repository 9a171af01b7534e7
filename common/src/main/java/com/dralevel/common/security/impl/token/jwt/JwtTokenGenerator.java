package com.dralevel.common.security.impl.token.jwt;

import io.jsonwebtoken.JwtBuilder;
import io.jsonwebtoken.Jwts;

import java.security.PrivateKey;

/**
 * Makes signed JWTs (JWS compact form) with a private key; the holders of the matching public key verify them
 * (see {@code JwtAuthenticationFilter}).
 */
public class JwtTokenGenerator {

    private final JwtTokenGenerationParams.Algorithm algorithm;

    /**
     * Must be an RSA private key for RSA256; its public key is the one verifiers must get from
     * PublicKeyProvider.
     */
    private final PrivateKey privateKey;

    public JwtTokenGenerator(JwtTokenGenerationParams.Algorithm algorithm, PrivateKey privateKey) {
        this.algorithm = algorithm;
        this.privateKey = privateKey;
    }

    /**
     * @param params - subject, issuing and expiration dates and the other claims of the token
     * @return the signed token
     */
    public String generate(JwtTokenGenerationParams params) {
        JwtBuilder builder = Jwts.builder();
        if (params.getClaims() != null) {
            builder.addClaims(params.getClaims());
        }
        // Subject, iat and exp are set after addClaims, so they override entries of the same name
        // in claims.
        return builder
                .setSubject(params.getSubject())
                .setIssuedAt(params.getIat())
                .setExpiration(params.getExp())
                .signWith(privateKey, algorithm.getSignatureAlgorithm())
                .compact();
    }
}
