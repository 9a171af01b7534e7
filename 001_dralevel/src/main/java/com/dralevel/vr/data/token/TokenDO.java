/*
 * JPA entity for the tokens table: each row is one authentication token linked to its owning user
 * through user_id, with expiration and last-activity times. Identity rests on tokenId alone:
 * equals compares only that id for objects of exactly the same class, and hashCode is 0 for a
 * token without an id.
 */
package com.dralevel.vr.data.token;

import com.dralevel.vr.data.user.UserDO;

import java.time.LocalDateTime;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Token Data Object class, which reflects user's authentication token DB data
 */
@Entity
@Table(name = "tokens")
public class TokenDO {

    @Id
    @Column(name = "token_id")
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long tokenId;

    @Column(name = "expiration_date")
    private LocalDateTime expirationDate;

    @Column(name = "last_active_time")
    private LocalDateTime lastActiveDate;

    @ManyToOne
    @JoinColumn(name = "user_id")
    private UserDO user;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TokenDO tokenDO = (TokenDO) o;
        // Two unsaved tokens both have null ids, so Objects.equals makes them equal to each other.
        return Objects.equals(tokenId, tokenDO.tokenId);
    }

    @Override
    public int hashCode() {
        return tokenId != null ? tokenId.hashCode() : 0;
    }

    public Long getTokenId() {
        return tokenId;
    }

    public LocalDateTime getExpirationDate() {
        return expirationDate;
    }

    public LocalDateTime getLastActiveDate() {
        return lastActiveDate;
    }

    public UserDO getUser() {
        return user;
    }

    public void setTokenId(Long tokenId) {
        this.tokenId = tokenId;
    }

    public void setExpirationDate(LocalDateTime expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setLastActiveDate(LocalDateTime lastActiveDate) {
        this.lastActiveDate = lastActiveDate;
    }

    public void setUser(UserDO user) {
        this.user = user;
    }
}
