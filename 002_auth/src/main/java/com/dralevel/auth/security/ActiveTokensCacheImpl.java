/*
 * Answers whether a token id is still active by asking the repository for a token with that id in
 * the ACTIVE state. Nothing is held in memory, so every call is a database query.
 */
package com.dralevel.auth.security;

import com.dralevel.auth.model.repositories.AccessTokenRepository;
import com.dralevel.common.enums.AccessTokenState;
import com.dralevel.common.security.api.ActiveTokensCache;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ActiveTokensCacheImpl implements ActiveTokensCache {

    private static final Logger LOGGER = LoggerFactory.getLogger(ActiveTokensCacheImpl.class);

    private final AccessTokenRepository accessTokenRepository;

    public ActiveTokensCacheImpl(AccessTokenRepository accessTokenRepository) {
        this.accessTokenRepository = accessTokenRepository;
    }

    @Override
    public boolean exists(long tokenId) {
        LOGGER.debug("Checking token with ID: {}", tokenId);
        return accessTokenRepository.existsByTokenIdAndState(tokenId, AccessTokenState.ACTIVE);
    }
}
