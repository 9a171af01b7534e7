package com.dralevel.common.security.rbac.impl;

import com.dralevel.common.security.rbac.CurrentUser;
import com.dralevel.common.security.rbac.Role;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collection;
import java.util.List;
import java.util.Locale;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * The current user by id, login, language and client address, with the roles his permissions come from.
 * Passes between services as JSON ({@code id}, {@code username}, {@code locale}, {@code ip}); the roles stay
 * in the service.
 */
@EqualsAndHashCode(exclude = "roles")
@ToString(exclude = "roles")
public class ShortUserInfo implements CurrentUser<Role> {

    /**
     * id() unboxes this, so a user needs a non-null id. Equality and toString ignore the roles.
     */
    private final Long id;

    private final String username;

    private final Locale locale;

    private final String ip;

    private final List<Role> roles;

    /**
     * No roles, so such a user holds no permissions.
     */
    public ShortUserInfo(Long id, String username, Locale locale, String ip) {
        this(id, username, locale, ip, List.of());
    }

    public ShortUserInfo(Long id, String username, Locale locale, String ip, Collection<? extends Role> roles) {
        this.id = id;
        this.username = username;
        this.locale = locale;
        this.ip = ip;
        // Copied, so later changes to the given collection don't show; null roles or null elements
        // throw.
        this.roles = List.copyOf(roles);
    }

    @Override
    @JsonProperty("id")
    public long id() {
        return id;
    }

    @JsonProperty("username")
    public String username() {
        return username;
    }

    @Override
    @JsonProperty("ip")
    public String ip() {
        return ip;
    }

    @Override
    @JsonProperty("locale")
    public Locale locale() {
        return locale;
    }

    @Override
    public Collection<Role> roles() {
        return roles;
    }
}
