/*
 * Issues signed JWT basic and refresh tokens, stores each one as an entity, and tracks its
 * lifecycle state. generate picks a builder by type; the builder stamps the issue and expiry
 * times, draws a random non-negative id, signs the claims through the injected generator, and
 * saves the mapped entity before returning the DTO. A single-thread scheduler started in the
 * constructor calls manageTokens, which moves active tokens past their expiry to EXPIRED.
 * getByTokenId returns only ACTIVE tokens, and revoke marks matching active tokens REVOKED with a
 * timestamp.
 */
package com.dralevel.auth.service;

import com.dralevel.auth.enums.ErrorMessage;
import com.dralevel.auth.model.entities.AccessTokenDO;
import com.dralevel.auth.model.entities.AccessTokenDO_;
import com.dralevel.auth.model.repositories.AccessTokenRepository;
import com.dralevel.auth.service.dto.filter.AccessTokenFilter;
import com.dralevel.common.entities.AccessToken;
import com.dralevel.common.enums.AccessTokenState;
import com.dralevel.common.enums.AccessTokenType;
import com.dralevel.common.exception.ObjectNotFoundException;
import com.dralevel.common.security.impl.token.jwt.JwtTokenGenerationParams;
import com.dralevel.common.security.impl.token.jwt.JwtTokenGenerator;

import java.io.Serializable;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.annotation.PreDestroy;
import javax.persistence.criteria.CriteriaBuilder;
import javax.validation.constraints.NotNull;

import org.modelmapper.ModelMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AccessTokenService {
    private static final Logger LOGGER = LoggerFactory.getLogger(AccessTokenService.class);
    private final AccessTokenRepository accessTokenRepository;
    private final ModelMapper modelMapper;
    private final JwtTokenGenerator jwtTokenGenerator;
    /**
     * Owned by this bean and shut down in destroy. With a single thread, a slow expiry pass delays
     * the next one instead of running beside it.
     */
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    /**
     * Lifetime of basic tokens in milliseconds, added with plusMillis; the default of 3600000 is
     * one hour.
     */
    @Value("${access.token.validity:3600000}")
    private Long accessTokenValidity;

    /**
     * Lifetime of refresh tokens in milliseconds; the default of 86400000 is 24 hours.
     */
    @Value("${access.token.refresh.validity:86400000}")
    private Long refreshTokenValidity;

    public AccessTokenService(AccessTokenRepository accessTokenRepository, ModelMapper modelMapper,
                              @Qualifier("outerJwtTokenGenerator") JwtTokenGenerator jwtTokenGenerator) {
        this.accessTokenRepository = accessTokenRepository;
        this.modelMapper = modelMapper;
        this.jwtTokenGenerator = jwtTokenGenerator;
        // The first run comes 5 minutes after construction, then every 10 minutes. The catch
        // matters: an exception escaping a scheduleAtFixedRate task cancels all later runs, so
        // without it one failed pass would stop expiry for good.
        executor.scheduleAtFixedRate(() -> {
            try {
                manageTokens();
            } catch (RuntimeException e) {
                LOGGER.error("Scheduled token management failed", e);
            }
        }, 5, 10, TimeUnit.MINUTES);
    }

    /**
     * Entry point for the scheduled job; at present its only work is expiring tokens.
     */
    @Transactional
    public void manageTokens() {
        expireTokens();
    }

    /**
     * Expired and revoked tokens are treated the same as missing ones and raise
     * ObjectNotFoundException, so only ACTIVE tokens come back.
     */
    public AccessToken getByTokenId(@NotNull Long tokenId) throws ObjectNotFoundException {
        return accessTokenRepository.getByTokenId(tokenId)
                .filter(accessTokenDO -> accessTokenDO.getState() == AccessTokenState.ACTIVE)
                .map(this::wrap)
                .orElseThrow(() -> new ObjectNotFoundException(ErrorMessage.ENTITY_NOT_FOUND.apply()));
    }

    @Transactional
    public void revoke(AccessTokenFilter filter) {
        // Adds state == ACTIVE to the filter's criteria so tokens that are already expired or
        // revoked are never stamped again. The intersection cast makes the lambda Serializable.
        Specification<AccessTokenDO> specification = createSpecification(filter)
                .and((Specification<AccessTokenDO> & Serializable)
                        (root, cq, cb) -> cb.equal(root.get(AccessTokenDO_.state), AccessTokenState.ACTIVE));
        // A null pageable becomes unpaged, so every match is revoked; a paged filter revokes only
        // that page.
        doRevoke(accessTokenRepository
                .findAll(specification, Optional.ofNullable(filter.getPageable()).orElse(Pageable.unpaged()))
                .getContent());
    }

    /**
     * A null type throws from the enum switch. A type with no case here leaves token null, and
     * null is returned.
     */
    public AccessToken generate(AccessTokenType tokenType, String subject) {
        AccessToken token = null;
        switch (tokenType) {
            case BASIC:
                token = generateBasicToken(subject);
                break;
            case REFRESH:
                token = generateRefreshToken(subject);
                break;
        }

        return token;
    }

    private AccessToken generateBasicToken(String subject) {
        Instant issuingDate = Instant.now();
        Instant expirationDate = issuingDate.plusMillis(accessTokenValidity);
        // Takes the high 64 bits of a random UUID and clears the sign bit, keeping the id in
        // 0..Long.MAX_VALUE; for example, -1L becomes 9223372036854775807.
        long tokenId = UUID.randomUUID().getMostSignificantBits() & 0x7FFFFFFFFFFFFFFFL;
        Map<String, Object> claims = new HashMap<>();
        claims.put("type", "basic");
        // The same id goes into the JWT and the stored row, which links a presented token to its
        // database state for getByTokenId.
        claims.put("tokenId", tokenId);
        String tokenStr = jwtTokenGenerator.generate(
                JwtTokenGenerationParams.builder()
                        .subject(subject)
                        .iat(Date.from(issuingDate))
                        .exp(Date.from(expirationDate))
                        .claims(claims)
                        .build()
        );
        // Instants are turned into ZonedDateTime in the JVM's default zone; expireTokens later
        // compares against ZonedDateTime.now().
        AccessToken accessToken = AccessToken.builder(tokenId)
                .state(AccessTokenState.ACTIVE)
                .owner(subject)
                .expirationDate(expirationDate.atZone(ZoneId.systemDefault()))
                .issuingDate(issuingDate.atZone(ZoneId.systemDefault()))
                .type(AccessTokenType.BASIC)
                .token(tokenStr)
                .build();

        AccessTokenDO tokenDO = unwrap(accessToken);

        // Saved only after signing succeeds, so a generator failure leaves no row behind.
        accessTokenRepository.save(tokenDO);
        LOGGER.debug("New access token has been generated for subject: {}", subject);

        return accessToken;
    }

    /**
     * Same as the basic builder, except it uses refreshTokenValidity, the "refresh" type claim and
     * the REFRESH type, and logs nothing.
     */
    private AccessToken generateRefreshToken(String subject) {
        Instant issuingDate = Instant.now();
        Instant expirationDate = issuingDate.plusMillis(refreshTokenValidity);
        long tokenId = UUID.randomUUID().getMostSignificantBits() & 0x7FFFFFFFFFFFFFFFL;
        Map<String, Object> claims = new HashMap<>();
        claims.put("type", "refresh");
        claims.put("tokenId", tokenId);
        String tokenStr = jwtTokenGenerator.generate(
                JwtTokenGenerationParams.builder()
                        .subject(subject)
                        .iat(Date.from(issuingDate))
                        .exp(Date.from(expirationDate))
                        .claims(claims)
                        .build()
        );
        AccessToken accessToken = AccessToken.builder(tokenId)
                .token(tokenStr)
                .expirationDate(expirationDate.atZone(ZoneId.systemDefault()))
                .issuingDate(issuingDate.atZone(ZoneId.systemDefault()))
                .owner(subject)
                .type(AccessTokenType.REFRESH)
                .state(AccessTokenState.ACTIVE)
                .build();

        AccessTokenDO tokenDO = unwrap(accessToken);

        accessTokenRepository.save(tokenDO);

        return accessToken;
    }

    private void expireTokens() {
        // Loads every ACTIVE token whose expiry is earlier than now and saves each one as EXPIRED.
        accessTokenRepository.getAllByStateAndExpirationDateLessThan(AccessTokenState.ACTIVE, ZonedDateTime.now())
                .forEach(token -> {
                    token.setState(AccessTokenState.EXPIRED);
                    accessTokenRepository.save(token);
                });
    }

    /**
     * peek runs only because forEach consumes every element. Each token gets its own now() as its
     * revocation time.
     */
    private void doRevoke(List<AccessTokenDO> accessTokens) {
        accessTokens.stream()
                .peek(accessTokenDO -> {
                    accessTokenDO.setState(AccessTokenState.REVOKED);
                    accessTokenDO.setRevokedDate(ZonedDateTime.now());
                })
                .forEach(accessTokenRepository::save);
    }

    /**
     * Adds one predicate for each non-null field of the filter. The reduce starts from
     * Specification.where(null), which restricts nothing, so an empty filter matches every token.
     */
    private Specification<AccessTokenDO> createSpecification(AccessTokenFilter filter) {
        List<Specification<AccessTokenDO>> specifications = new ArrayList<>();

        Optional.ofNullable(filter.getType()).ifPresent(type ->
                specifications.add((Specification<AccessTokenDO> & Serializable)
                        (root, cq, cb) -> cb.equal(root.get(AccessTokenDO_.type), type))
        );
        Optional.ofNullable(filter.getState()).ifPresent(state ->
                specifications.add((Specification<AccessTokenDO> & Serializable)
                        (root, cq, cb) -> cb.equal(root.get(AccessTokenDO_.state), state))
        );
        Optional.ofNullable(filter.getOwners()).ifPresent(owners ->
                specifications.add((Specification<AccessTokenDO> & Serializable)
                        (root, cq, cb) -> {
                            CriteriaBuilder.In<String> in = cb.in(root.get(AccessTokenDO_.owner));
                            // Each owner becomes one value of the IN list, matching tokens owned
                            // by any of them.
                            owners.forEach(in::value);
                            return in;
                        })
        );

        return specifications.stream().reduce(Specification.where(null), Specification::and);
    }

    private AccessToken wrap(AccessTokenDO accessTokenDO) {
        // Entity and DTO are converted in both directions by ModelMapper.
        return modelMapper.map(accessTokenDO, AccessToken.class);
    }

    private AccessTokenDO unwrap(AccessToken accessToken) {
        return modelMapper.map(accessToken, AccessTokenDO.class);
    }

    @PreDestroy
    private void destroy() {
        // Lets a run already in progress finish but starts no new ones.
        executor.shutdown();
    }
}
