package com.dralevel.common.security.api;

/**
 * Knows which access tokens are active (issued, not revoked, not expired).
 */
public interface ActiveTokensCache {

    /**
     * @param tokenId - id of an access token
     * @return whether the token is active
     */
    boolean exists(long tokenId);
}
