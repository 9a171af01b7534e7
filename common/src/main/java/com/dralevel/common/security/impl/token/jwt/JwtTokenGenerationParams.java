package com.dralevel.common.security.impl.token.jwt;

import io.jsonwebtoken.SignatureAlgorithm;

import java.util.Date;
import java.util.Map;

import lombok.Builder;
import lombok.Getter;
import lombok.ToString;

/**
 * What a JWT made by {@link JwtTokenGenerator} says: its subject (the username), when it was issued, when it expires
 * (none: it never expires) and the other claims (e.g. {@code userId}, {@code tokenId}, {@code permissions}).
 */
@Getter
@Builder
@ToString
public class JwtTokenGenerationParams {

    private final String subject;

    private final Date iat;

    /**
     * Null leaves out the exp claim, and JwtAuthenticationFilter then accepts the token with no
     * time limit.
     */
    private final Date exp;

    private final Map<String, Object> claims;

    /**
     * Algorithms the tokens are signed with.
     */
    public enum Algorithm {
        /**
         * RSASSA-PKCS1-v1_5 with SHA-256 (JWS "RS256"): signed with an RSA private key, verified with its public key
         */
        RSA256(SignatureAlgorithm.RS256);

        private final SignatureAlgorithm signatureAlgorithm;

        Algorithm(SignatureAlgorithm signatureAlgorithm) {
            this.signatureAlgorithm = signatureAlgorithm;
        }

        /**
         * Package-private: only this package maps the enum to the library's algorithm.
         */
        SignatureAlgorithm getSignatureAlgorithm() {
            return signatureAlgorithm;
        }
    }
}
