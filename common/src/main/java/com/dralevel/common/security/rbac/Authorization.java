package com.dralevel.common.security.rbac;

/**
 * A rule that allows or denies an action to a user.
 */
@FunctionalInterface
public interface Authorization {

    /**
     * @return whether the rule allows the action
     */
    boolean attempt();
}
