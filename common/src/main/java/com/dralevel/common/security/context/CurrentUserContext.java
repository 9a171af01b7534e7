package com.dralevel.common.security.context;

import com.dralevel.common.exception.AuthenticationException;
import com.dralevel.common.localization.FixedMessage;
import com.dralevel.common.security.authentication.spring.UserDetails;
import com.dralevel.common.security.authentication.spring.UserIdentity;
import com.dralevel.common.security.rbac.CurrentUser;
import com.dralevel.common.security.rbac.Role;
import com.dralevel.common.security.rbac.impl.ShortUserInfo;

import java.util.List;
import java.util.Locale;
import java.util.Optional;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * The user the current request was authenticated as (Spring Security's context of the thread, see
 * {@code JwtAuthenticationFilter}): id and login from the {@link UserIdentity} principal, language and client
 * address from the {@link UserDetails}, and one role holding the request's authorities.
 */
public final class CurrentUserContext {

    private CurrentUserContext() {
    }

    /**
     * Reads SecurityContextHolder, bound by default to the request's thread; reactive services use
     * ReactiveCurrentUser.
     */
    public static Optional<CurrentUser<?>> get() {
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        // Empty unless the authentication is authenticated and its principal is a UserIdentity, as
        // JwtAuthenticationFilter sets it.
        if (authentication == null || !authentication.isAuthenticated()
                || !(authentication.getPrincipal() instanceof UserIdentity)) {
            return Optional.empty();
        }
        UserIdentity identity = (UserIdentity) authentication.getPrincipal();
        Optional<UserDetails> details = Optional.ofNullable(authentication.getDetails())
                .filter(UserDetails.class::isInstance)
                .map(UserDetails.class::cast);
        // The role reads the authorities from the authentication on each call, not once here.
        Role role = authentication::getAuthorities;
        // Without UserDetails the JVM's default locale and a null ip are used.
        return Optional.of(new ShortUserInfo(identity.getId(), identity.getUsername(),
                details.map(UserDetails::getLocale).orElse(Locale.getDefault()),
                details.map(UserDetails::getIp).orElse(null),
                List.of(role)));
    }

    /**
     * @return the current user
     * @throws AuthenticationException when the request is not authenticated
     */
    public static CurrentUser<?> getOrThrow() throws AuthenticationException {
        return get().orElseThrow(() -> new AuthenticationException(new FixedMessage("Unauthorized")));
    }
}
