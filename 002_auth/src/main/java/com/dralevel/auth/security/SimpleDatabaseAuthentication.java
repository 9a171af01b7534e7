/*
 * Checks a login against stored data. The principal resolver loads the user, then the credential
 * matcher compares the submitted credential with that user's stored password.
 */
package com.dralevel.auth.security;

import com.dralevel.auth.enums.ErrorMessage;
import com.dralevel.auth.service.dto.User;
import com.dralevel.auth.service.dto.UserAuthInfo;
import com.dralevel.common.exception.AuthenticationException;
import com.dralevel.common.security.authentication.Authentication;
import com.dralevel.common.security.authentication.CredentialMatch;
import com.dralevel.common.security.authentication.PrincipalResolver;

public class SimpleDatabaseAuthentication implements Authentication<User> {

    private final UserAuthInfo authInfo;

    private final PrincipalResolver<User> principalResolver;

    private final CredentialMatch<String, String> credentialMatch;

    public SimpleDatabaseAuthentication(UserAuthInfo authInfo,
                                 PrincipalResolver<User> principalResolver,
                                 CredentialMatch<String, String> credentialMatch
    ) {
        this.authInfo = authInfo;
        this.principalResolver = principalResolver;
        this.credentialMatch = credentialMatch;
    }

    @Override
    public User authenticate() throws AuthenticationException {
        // Any exception from the resolver propagates as is; only a password mismatch produces the
        // invalid-credentials error below.
        User user = principalResolver.get();
        // The submitted credential is passed first and the stored password second.
        if (credentialMatch.match(authInfo.getCredential(), user.getPassword())) {
            return user;
        } else throw new AuthenticationException(ErrorMessage.USER_CREDENTIALS_INVALID.apply());
    }
}
