/*
 * Loads two key pairs, inner and outer, from resources named by the jwt.key.* properties and
 * builds one RS256 JWT generator per private key. Each key bean is told apart only by its
 * qualifier, and each generator takes its private key by that qualifier, so renaming a qualifier
 * on one side breaks injection on the other.
 */
package com.dralevel.auth.configuration;

import com.dralevel.auth.gateway.keys.KeyUtils;
import com.dralevel.common.security.impl.token.jwt.JwtTokenGenerationParams;
import com.dralevel.common.security.impl.token.jwt.JwtTokenGenerator;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.io.Resource;

/**
 * The JwtConfiguration class represents the configuration class for JWT tokens.
 */
@Configuration
public class JwtConfiguration {

    /**
     * Parsing is delegated to KeyUtils. An unreadable resource or a bad key encoding throws one of
     * the declared exceptions, which fails bean creation and stops startup. The other three key
     * beans behave the same way.
     */
    @Bean
    @Qualifier("innerPublicKey")
    public PublicKey innerPublicKey(@Value("${jwt.key.inner.public}") Resource innerPublicKey) throws IOException, NoSuchAlgorithmException, InvalidKeySpecException {
        return KeyUtils.publicFromResource(innerPublicKey);
    }

    @Bean
    @Qualifier("outerPublicKey")
    public PublicKey outerPublicKey(@Value("${jwt.key.outer.public}") Resource outerPublicKey) throws IOException, NoSuchAlgorithmException, InvalidKeySpecException {
        return KeyUtils.publicFromResource(outerPublicKey);
    }

    @Bean
    @Qualifier("innerPrivateKey")
    public PrivateKey innerPrivateKey(@Value("${jwt.key.inner.private}") Resource innerPrivateKey) throws IOException, NoSuchAlgorithmException, InvalidKeySpecException {
        return KeyUtils.privateFromResource(innerPrivateKey);
    }

    @Bean
    @Qualifier("outerPrivateKey")
    public PrivateKey outerPrivateKey(@Value("${jwt.key.outer.private}") Resource outerPrivateKey) throws IOException, NoSuchAlgorithmException, InvalidKeySpecException {
        return KeyUtils.privateFromResource(outerPrivateKey);
    }


    /**
     * Takes the outer private key by qualifier; the inner generator below mirrors this with the
     * inner private key and the same algorithm.
     */
    @Bean
    @Qualifier("outerJwtTokenGenerator")
    public JwtTokenGenerator outerJwtTokenGenerator(@Qualifier("outerPrivateKey") PrivateKey key) {
        return new JwtTokenGenerator(JwtTokenGenerationParams.Algorithm.RSA256, key);
    }

    @Bean
    @Qualifier("innerJwtTokenGenerator")
    public JwtTokenGenerator innerJwtTokenGenerator(@Qualifier("innerPrivateKey") PrivateKey key) {
        return new JwtTokenGenerator(JwtTokenGenerationParams.Algorithm.RSA256, key);
    }

}
