/*
 * Enforces licence restrictions on stored tokens for the guest and terminal roles. At startup,
 * check prunes existing tokens to fit the licence. checkRestrictionsIfPresent runs per user, and
 * either rejects a login or frees a terminal slot for it. Both read the restrictions from the
 * provider and do nothing when none are present; a missing flag counts as disabled and a missing
 * limit as zero. All counting and removal go through TokenService.
 */
package com.dralevel.vr.service;

import com.dralevel.licence.LicenceRestrictions;
import com.dralevel.licensing.conf.provider.LicenceRestrictionsProvider;
import com.dralevel.vr.data.token.TokenDO;
import com.dralevel.vr.data.user.UserDO;
import com.dralevel.vr.exception.LicenceRestrictionsException;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Optional;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class LicenceRestrictionsChecker {

    private static final Logger log = LoggerFactory.getLogger(LicenceRestrictionsChecker.class);

    private final LicenceRestrictionsProvider restrictionsProvider;
    private final TokenService tokenService;

    /**
     * Guards the terminal count-then-evict sequence, so two concurrent terminal checks in this
     * instance cannot act on the same count.
     */
    private final Object sessionsMonitor = new Object();

    /**
     * Minutes since last activity after which a token counts as inactive and may be evicted;
     * defaults to 10.
     */
    @Value("${terminal.token.active.time.minutes:10}")
    private Integer activeTimeInMinutes;

    /**
     * Runs once after construction and injection, before the bean is used.
     */
    @PostConstruct
    private void check() {
        final Optional<LicenceRestrictions> optRestrictions = restrictionsProvider.getRestrictions(LicenceRestrictions.class);
        if(optRestrictions.isEmpty()) {
            return;
        }

        final LicenceRestrictions restrictions = optRestrictions.get();
        if(!restrictions.getGuestEnabled().orElse(false)) {
            log.debug("no licence for the guest role, removing guest tokens");
            this.tokenService.removeTokenByUsername("guest");
        }

        if(!restrictions.getTerminalEnabled().orElse(false)) {
            log.debug("no licence for the terminal role, removing terminal tokens");
            this.tokenService.removeTokenByUsername("terminal");
        }

        // The count is taken after the role removals above, so an unlicensed terminal role leaves
        // nothing to trim. Example: the licence allows 2 and 5 terminal tokens exist, so diff is
        // 3. With one inactive token, that token is removed, diff becomes 2, and removeTokens(2)
        // takes the rest.
        int allowedAmountOfSessions = restrictions.getMaxTerminals().orElse(0);
        int count = this.tokenService.countTokensByUsername("terminal");
        if(count > allowedAmountOfSessions) {
            // drop inactive terminal sessions first, then the remaining excess
            int diff = count - allowedAmountOfSessions;
            // Tokens last active before now minus activeTimeInMinutes are evicted first, and the
            // loop stops as soon as the excess is gone.
            final List<TokenDO> inactiveTokens = this.tokenService.findInactiveTokens(LocalDateTime.now().minusMinutes(activeTimeInMinutes));
            for(final TokenDO inactiveToken : inactiveTokens) {
                if(diff == 0) {
                    break;
                }
                this.tokenService.removeToken(inactiveToken.getTokenId());
                diff--;
            }

            // When too few inactive tokens exist, whatever excess remains is passed to
            // removeTokens.
            if(diff > 0) {
                this.tokenService.removeTokens(diff);
            }
        }
    }

    /**
     * Throws LicenceRestrictionsException when the user's role is not licensed, after deleting
     * that username's tokens. It also throws when the terminal limit is reached and no token is
     * inactive. Any other role gets a RuntimeException.
     */
    public void checkRestrictionsIfPresent(final UserDO userDO) {
        final Optional<LicenceRestrictions> optRestrictions = restrictionsProvider.getRestrictions(LicenceRestrictions.class);
        if(optRestrictions.isEmpty()) {
            return;
        }

        final LicenceRestrictions restrictions = optRestrictions.get();
        final Boolean guestEnabled = restrictions.getGuestEnabled().orElse(false);
        final Boolean terminalEnabled = restrictions.getTerminalEnabled().orElse(false);

        switch (userDO.getRole()) {
            case GUEST -> {
                if (!guestEnabled) {
                    this.tokenService.removeTokenByUsername(userDO.getUsername());
                    throw new LicenceRestrictionsException("No licence is present for user Guest");
                }
            }
            case TERMINAL -> {
                if (terminalEnabled) {
                    // Example: the limit is 3 and this username has 3 tokens. The first inactive
                    // token is deleted to free a slot, or the login is refused if none is
                    // inactive. Any count other than exactly the limit passes without changes.
                    synchronized (this.sessionsMonitor) {
                        final Integer allowedAmountOfSessions = restrictions.getMaxTerminals().orElse(0);
                        final int count = this.tokenService.countTokensByUsername(userDO.getUsername());
                        if(allowedAmountOfSessions == count) {
                            final TokenDO expiredTokens = this.tokenService.findInactiveTokens(LocalDateTime.now().minusMinutes(activeTimeInMinutes))
                                    .stream()
                                    .findFirst()
                                    .orElseThrow(() -> new LicenceRestrictionsException("Exceeded amount of sessions"));

                            this.tokenService.removeToken(expiredTokens.getTokenId());
                        }
                    }
                } else {
                    this.tokenService.removeTokenByUsername(userDO.getUsername());
                    throw new LicenceRestrictionsException("No licence is present for user Terminal");
                }
            }
            default -> throw new RuntimeException("Unknown role: " + userDO.getRole());
        }

    }

    public LicenceRestrictionsChecker(LicenceRestrictionsProvider restrictionsProvider, TokenService tokenService) {
        this.restrictionsProvider = restrictionsProvider;
        this.tokenService = tokenService;
    }
}
