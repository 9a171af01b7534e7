package com.dralevel.common.security.rbac;

import java.util.Collection;

/**
 * Someone who acts in the system with the permissions of his roles.
 */
public interface Subject {

    /**
     * The roles whose permissions together make up what the subject may do.
     */
    Collection<? extends Role> roles();
}
