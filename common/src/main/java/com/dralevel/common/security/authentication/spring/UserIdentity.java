/*
 * Holds the user id and login named by a verified token, as the principal of a Spring
 * authentication.
 */
package com.dralevel.common.security.authentication.spring;

import java.io.Serializable;
import java.security.Principal;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * The principal of an authenticated request: id and login of the user.
 */
@Getter
@EqualsAndHashCode
@ToString
public class UserIdentity implements Principal, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null when the token had no numeric userId claim.
     */
    private final Long id;

    private final String username;

    public UserIdentity(Long id, String username) {
        this.id = id;
        this.username = username;
    }

    /**
     * The Principal name is the login.
     */
    @Override
    public String getName() {
        return username;
    }
}
