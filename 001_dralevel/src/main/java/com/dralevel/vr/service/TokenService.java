/*
 * Issues and tracks JWTs for guest and terminal users, each backed by a stored row. issueNewToken
 * saves a TokenDO first so its generated id can go into the JWT as tokenId. whiteListCheck then
 * treats a token as valid only while that row exists, so deleting rows revokes tokens.
 * updateLastActiveTime refreshes last-active times, which findInactiveTokens reads to pick tokens
 * for eviction, and a daily job deletes expired rows.
 */
package com.dralevel.vr.service;

import com.dralevel.common.security.impl.token.jwt.JwtTokenGenerationParams;
import com.dralevel.common.security.impl.token.jwt.JwtTokenGenerator;
import com.dralevel.vr.data.token.TokenDO;
import com.dralevel.vr.data.token.TokensRepo;
import com.dralevel.vr.data.user.UserDO;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class TokenService {

    private static final Logger log = LoggerFactory.getLogger(TokenService.class);

    private final TokensRepo tokensRepo;

    private final JwtTokenGenerator jwtTokenGenerator;

    /**
     * Guest tokens expire after this many hours, default 1; zero makes them non-expiring.
     */
    @Value("${guest.token.expiration.time.hours:1}")
    private Long guestTokenExpirationTimeHours;

    /**
     * The default of 0 means terminal tokens are issued without any expiry.
     */
    @Value("${terminal.token.expiration.time.hours:0}")
    private Long terminalTokenExpirationTimeHours;

    public TokenService(TokensRepo tokensRepo, JwtTokenGenerator jwtTokenGenerator) {
        this.tokensRepo = tokensRepo;
        this.jwtTokenGenerator = jwtTokenGenerator;
    }

    /**
     * Spring six-field cron: fires at 00:00:00 every day.
     */
    @Scheduled(cron = "0 0 0 * * *")
    void removeExpiredTokens() {
        log.info("removing expired tokens");
        this.tokensRepo.removeExpiredTokens();
    }

    /**
     * Interprets the local time in the JVM's default zone, the same zone LocalDateTime.now() used
     * to compute it.
     */
    private static Date toDate(LocalDateTime localDateTime) {
        return Date.from(localDateTime.atZone(ZoneId.systemDefault()).toInstant());
    }

    /**
     * Example: a guest under the default 1 hour gets a row and an exp claim both set to now plus
     * one hour. A terminal under the default 0 gets a null expirationDate and a JWT with no exp.
     * Any other role throws before anything is saved.
     */
    public String issueNewToken(UserDO user) {
        final Optional<LocalDateTime> tokenExpirationTime;
        switch (user.getRole()) {
            case GUEST -> tokenExpirationTime = this.getExpirationTime(this.guestTokenExpirationTimeHours);
            case TERMINAL -> tokenExpirationTime = this.getExpirationTime(this.terminalTokenExpirationTimeHours);
            default -> throw new RuntimeException("Unknown role: " + user.getRole());
        }

        TokenDO tokenDO = new TokenDO();
        tokenDO.setExpirationDate(tokenExpirationTime.orElse(null));
        tokenDO.setLastActiveDate(LocalDateTime.now());
        tokenDO.setUser(user);

        // Saving must come first, because the JWT has to carry the database-generated tokenId.
        TokenDO savedToken = this.tokensRepo.save(tokenDO);
        Long tokenId = savedToken.getTokenId();

        String token;
        if (tokenExpirationTime.isPresent()) {
            LocalDateTime exp = tokenExpirationTime.get();
            token = jwtTokenGenerator.generate(
                    JwtTokenGenerationParams.builder()
                            .subject(user.getUsername())
                            .iat(Date.from(Instant.now()))
                            .exp(toDate(exp))
                            .claims(
                                    Map.of(
                                            "permissions", List.of("ROLE_" + user.getRole().name()),
                                            "userId", user.getId(),
                                            "tokenId", tokenId
                                    )
                            )
                            .build()
            );
        } else {
            // Same subject and claims as the branch above, only without exp.
            token = jwtTokenGenerator.generate(
                    JwtTokenGenerationParams.builder()
                            .subject(user.getUsername())
                            .iat(Date.from(Instant.now()))
                            .claims(
                                    Map.of(
                                            "permissions", List.of("ROLE_" + user.getRole().name()),
                                            "userId", user.getId(),
                                            "tokenId", tokenId
                                    )
                            )
                            .build()
            );
        }
        return token;
    }

    public void removeToken(Long tokenId) {
        this.tokensRepo.deleteById(tokenId);
    }

    /**
     * True only while the row exists, so deleting a row, one by one, by username or by the expiry
     * job, is how a token is revoked.
     */
    public boolean whiteListCheck(Long tokenId) {
        return this.tokensRepo.findById(tokenId).isPresent();
    }

    @Transactional(readOnly = true)
    public int countTokensByUsername(String username) {
        return this.tokensRepo.countByUserUsername(username);
    }

    public void removeTokenByUsername(String username) {
        this.tokensRepo.removeByUserUsername(username);
    }

    /**
     * Only the count is supplied; the repository query decides which tokens go.
     */
    @Transactional
    public void removeTokens(int count) {
        this.tokensRepo.removeTokens(count);
    }

    // zero hours means the token never expires
    private Optional<LocalDateTime> getExpirationTime(Long hours) {
        // Null hours is not handled here; any positive value is added to the current local time.
        if(hours == 0) {
            return Optional.empty();
        }
        return Optional.of(LocalDateTime.now().plusHours(hours));
    }

    @Transactional(readOnly = true)
    public List<TokenDO> findInactiveTokens(final LocalDateTime time) {
        return this.tokensRepo.findInactiveTokens(time);
    }

    /**
     * Unknown ids are ignored. Saving the new time keeps the token out of findInactiveTokens until
     * it has been idle for the cutoff again.
     */
    @Transactional
    public void updateLastActiveTime(final Long tokenId) {
        this.tokensRepo.findById(tokenId)
                .ifPresent(tokenDO -> {
                    tokenDO.setLastActiveDate(LocalDateTime.now());
                    this.tokensRepo.save(tokenDO);
                });
    }
}
