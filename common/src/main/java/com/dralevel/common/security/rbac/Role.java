package com.dralevel.common.security.rbac;

import java.util.Collection;

import org.springframework.security.core.GrantedAuthority;

/**
 * A role of a {@link Subject}: the permissions it grants.
 */
@FunctionalInterface
public interface Role {

    /**
     * The authorities this role grants, e.g. root.system:r.
     */
    Collection<? extends GrantedAuthority> permissions();
}
