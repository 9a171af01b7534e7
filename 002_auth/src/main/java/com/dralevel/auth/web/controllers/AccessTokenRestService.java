/*
 * Exchanges a refresh token for a new basic access token. The JWT is verified to obtain its token
 * id, and the stored token is loaded and must be of type REFRESH. Its owner must still resolve to
 * a user; then a fresh BASIC token is generated for that username. The refresh token is returned
 * unchanged, together with its original expiry.
 */
package com.dralevel.auth.web.controllers;

import com.dralevel.auth.enums.ErrorMessage;
import com.dralevel.auth.security.AccessTokenVerifier;
import com.dralevel.auth.service.AccessTokenService;
import com.dralevel.auth.service.UserService;
import com.dralevel.auth.service.dto.User;
import com.dralevel.auth.service.dto.UserToken;
import com.dralevel.common.entities.AccessToken;
import com.dralevel.common.enums.AccessTokenType;
import com.dralevel.common.exception.AuthenticationException;
import com.dralevel.common.exception.ObjectNotFoundException;
import com.dralevel.common.exception.ServiceException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class AccessTokenRestService {

    private static final Logger LOGGER = LoggerFactory.getLogger(AccessTokenRestService.class);

    private final AccessTokenService accessTokenService;
    private final UserService userService;
    private final AccessTokenVerifier accessTokenVerifier;

    public AccessTokenRestService(AccessTokenService accessTokenService, UserService userService, AccessTokenVerifier accessTokenVerifier) {
        this.accessTokenService = accessTokenService;
        this.userService = userService;
        this.accessTokenVerifier = accessTokenVerifier;
    }

    public UserToken refresh(String refreshTokenStr) throws AuthenticationException {
        try {
            // An empty result from verify means the string was not accepted, and the refresh ends
            // with JWT_TOKEN_REFRESH_ERROR.
            Long tokenId = accessTokenVerifier
                    .verify(refreshTokenStr)
                    .orElseThrow(() -> new AuthenticationException(ErrorMessage.JWT_TOKEN_REFRESH_ERROR.apply()));
            AccessToken refreshToken = accessTokenService.getByTokenId(tokenId);

            // A stored token of any other type, such as a BASIC one, is reported as not found
            // instead of being accepted as a refresh token.
            if (refreshToken.getType() != AccessTokenType.REFRESH) {
                throw new ObjectNotFoundException(ErrorMessage.ENTITY_NOT_FOUND.apply());
            }
            User user = userService.getByUsername(refreshToken.getOwner());
            if (user == null) {
                throw new ObjectNotFoundException(ErrorMessage.ENTITY_NOT_FOUND.apply());
            }

            AccessToken basicToken = accessTokenService.generate(AccessTokenType.BASIC, user.getUsername());

            LOGGER.info("Token has been refreshed successfully for user: {}", user.getUsername());

            // Only the basic token is new. The refresh token and its expiry are echoed back, so
            // repeated refreshes keep the same refresh expiry.
            return UserToken.builder()
                            .token(basicToken.getToken())
                            .refreshToken(refreshToken.getToken())
                            .expiresAt(basicToken.getExpirationDate())
                            .refreshExpiresAt(refreshToken.getExpirationDate())
                            .build();

        } catch (ServiceException e) {
            // Any ServiceException from the lookups or from token generation is rethrown as the
            // same refresh error, with the cause kept.
            throw new AuthenticationException(ErrorMessage.JWT_TOKEN_REFRESH_ERROR.apply(), e);
        }
    }
}
