package com.dralevel.vr.data.user;

import java.util.Optional;
import java.util.stream.Stream;

/**
 * Roles of the service's users: the anonymous guest and the terminal (a kiosk logged in by password).
 * A user's tokens carry the role as the authority "ROLE_" + name.
 */
public enum Role {
    /**
     * Roles are stored by name (EnumType.STRING) and put into token authorities, so renaming a
     * constant breaks existing rows and tokens.
     */
    GUEST,
    TERMINAL;

    private static final String AUTHORITY_PREFIX = "ROLE_";

    /**
     * @param authority - authority of an authenticated request, e.g. "ROLE_GUEST"
     * @return the role it stands for, empty for another authority
     */
    public static Optional<Role> fromAuthority(String authority) {
        // Matches exactly and case-sensitively. A null or unknown authority gives empty.
        return Stream.of(values())
                .filter(role -> (AUTHORITY_PREFIX + role.name()).equals(authority))
                .findFirst();
    }
}
