package com.dralevel.common.security.checks;

import com.dralevel.common.exception.AccessDeniedException;
import com.dralevel.common.localization.FixedMessage;
import com.dralevel.common.security.rbac.Authorization;

/**
 * Refuses what an {@link Authorization} rule does not allow.
 */
public class AuthorizationCheck {

    private final Authorization authorization;

    public AuthorizationCheck(Authorization authorization) {
        this.authorization = authorization;
    }

    /**
     * @throws AccessDeniedException when the rule denies the action
     */
    public void validate() throws AccessDeniedException {
        // The rule is asked on every call; nothing is cached, so the answer can differ between
        // calls.
        if (!authorization.attempt()) {
            throw new AccessDeniedException(new FixedMessage("Access denied"));
        }
    }
}
