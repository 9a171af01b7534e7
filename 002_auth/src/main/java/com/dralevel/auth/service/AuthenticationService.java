/*
 * Authenticates a user by credentials, or by a temporary token that resolves to credentials, and
 * returns a basic and a refresh token. The credential path rejects incomplete input, resolves the
 * user by login, checks the password against the decrypted stored one, runs the REST API
 * authorization check, saves the user, and then issues both tokens. The token path only turns the
 * token into credentials and reuses the credential path.
 */
package com.dralevel.auth.service;

import com.dralevel.auth.enums.ErrorMessage;
import com.dralevel.auth.security.RestApiAuthorization;
import com.dralevel.auth.security.SimpleDatabaseAuthentication;
import com.dralevel.auth.service.dto.TemporaryToken;
import com.dralevel.auth.service.dto.User;
import com.dralevel.auth.service.dto.UserAuthInfo;
import com.dralevel.auth.service.dto.UserToken;
import com.dralevel.common.entities.AccessToken;
import com.dralevel.common.enums.AccessTokenType;
import com.dralevel.common.exception.AccessDeniedException;
import com.dralevel.common.exception.AuthenticationException;
import com.dralevel.common.security.checks.AuthorizationCheck;
import com.dralevel.common.security.utils.PasswordUtils;

import java.util.Arrays;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class AuthenticationService {

    private static final Logger log = LoggerFactory.getLogger(AuthenticationService.class);

    private final AccessTokenService accessTokenService;
    private final UserByLoginResolver userByLoginResolver;
    private final UserSynchronizationService userSynchronizationService;
    private final UserByTokenResolver userByTokenResolver;

    public AuthenticationService(AccessTokenService accessTokenService,
                                 UserByLoginResolver userByLoginResolver,
                                 UserSynchronizationService userSynchronizationService,
                                 UserByTokenResolver userByTokenResolver) {
        this.accessTokenService = accessTokenService;
        this.userByLoginResolver = userByLoginResolver;
        this.userSynchronizationService = userSynchronizationService;
        this.userByTokenResolver = userByTokenResolver;
    }

    public UserToken authenticate(UserAuthInfo userAuthInfo) throws AuthenticationException, AccessDeniedException {
        // Missing input, an unknown login and a wrong password all raise the same message, so a
        // caller cannot tell which check failed.
        if (userAuthInfo == null || userAuthInfo.getUsername() == null || userAuthInfo.getPassword() == null) {
            throw new AuthenticationException(ErrorMessage.USER_CREDENTIALS_INVALID.apply());
        }

        User user = userByLoginResolver
                .resolve(userAuthInfo.getUsername(), false)
                .orElseThrow(() -> new AuthenticationException(ErrorMessage.USER_CREDENTIALS_INVALID.apply()));
        validateCredentials(userAuthInfo, user);

        log.debug("User with valid credentials found in 1.0: id {}, username '{}'", user.getId(), user.getUsername());

        // Проверка доступа
        new AuthorizationCheck(new RestApiAuthorization(user)).validate();

        // Reached only after both the credential check and the authorization check have passed.
        userSynchronizationService.save(user);

        // Each generate call stores its own row. The response carries each token's own expiry, one
        // hour and 24 hours by default.
        AccessToken basicToken = accessTokenService.generate(AccessTokenType.BASIC, user.getUsername());
        AccessToken refreshToken = accessTokenService.generate(AccessTokenType.REFRESH, user.getUsername());

        return UserToken.builder()
                .token(basicToken.getToken())
                .refreshToken(refreshToken.getToken())
                .expiresAt(basicToken.getExpirationDate())
                .refreshExpiresAt(refreshToken.getExpirationDate())
                .build();
    }

    /**
     * A token that resolves to nothing gets the same invalid-credentials error as bad credentials.
     */
    public UserToken authenticate(TemporaryToken token) throws AuthenticationException, AccessDeniedException {
        Optional<UserAuthInfo> userAuthInfo = userByTokenResolver.resolve(token);
        if (userAuthInfo.isPresent()) {
            return authenticate(userAuthInfo.get());
        } else {
            throw new AuthenticationException(ErrorMessage.USER_CREDENTIALS_INVALID.apply());
        }
    }

    private void validateCredentials(UserAuthInfo userAuthInfo, User user) throws AuthenticationException {
        // The supplier hands over the user already resolved above. The finally block overwrites
        // the decrypted password with NULs even if the comparison throws.
        new SimpleDatabaseAuthentication(userAuthInfo, () -> user, (String given, String stored) -> {
            char[] storedPassword = PasswordUtils.decrypt(stored);
            try {
                return matches(storedPassword, given);
            } finally {
                Arrays.fill(storedPassword, '\0');
            }
        }).authenticate();
    }

    /**
     * The lengths are XORed into diff first, and the loop always walks all of expected, so its
     * running time does not depend on where the first mismatch is. Characters missing from actual
     * are compared with 0. For example, expected "ab" against actual "a" gives 2^1 = 3, which is
     * non-zero, so false.
     */
    private static boolean matches(char[] expected, String actual) {
        int diff = expected.length ^ actual.length();
        for (int i = 0; i < expected.length; i++) {
            diff |= expected[i] ^ (i < actual.length() ? actual.charAt(i) : 0);
        }
        return diff == 0;
    }
}
