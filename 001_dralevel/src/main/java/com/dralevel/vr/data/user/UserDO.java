/*
 * JPA entity for a login account of the service: a unique user name, the stored password hash and
 * the role its tokens carry. AuthRestController finds the row by user name after authentication
 * and passes it on to the licence check and token issue.
 */
package com.dralevel.vr.data.user;

import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * User Data Object class: the service's users "guest" and "terminal" with their password hash and role
 */
@Entity
@Table(name = "users")
public class UserDO {

    @Id
    @Column(name = "id")
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;

    /**
     * Unique, because login resolves a user by name through UsersRepo.findByUsername, which
     * returns a single optional row.
     */
    @Column(name = "username", nullable = false, unique = true)
    private String username;

    @Column(name = "password_hash", nullable = false)
    private String passwordHash;

    /**
     * Stored as the constant's name ("GUEST" or "TERMINAL"), not its ordinal, so reordering Role's
     * constants leaves the stored rows valid.
     */
    @Enumerated(EnumType.STRING)
    @Column(name = "role", nullable = false)
    private Role role;

    /**
     * Equality and hash use only the generated id, as in CaptchaDO; user name, hash and role play
     * no part.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserDO userDO = (UserDO) o;
        return Objects.equals(id, userDO.id);
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    public Long getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getPasswordHash() {
        return passwordHash;
    }

    public Role getRole() {
        return role;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPasswordHash(String passwordHash) {
        this.passwordHash = passwordHash;
    }

    public void setRole(Role role) {
        this.role = role;
    }
}
