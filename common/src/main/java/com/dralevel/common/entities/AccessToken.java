/*
 * Holds one access token with its type, state, owner and issue, expiry and revocation times; the
 * Lombok builder is renamed so that builder(tokenId) starts from an id.
 */
package com.dralevel.common.entities;

import com.dralevel.common.enums.AccessTokenState;
import com.dralevel.common.enums.AccessTokenType;

import java.time.ZonedDateTime;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * An issued JWT with its life cycle
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder(builderMethodName = "hiddenBuilder")
public class AccessToken {
    /**
     * A primitive, so it is 0 when never set.
     */
    private long tokenId;
    private String token;
    private AccessTokenType type;
    private AccessTokenState state;
    private String owner;
    private ZonedDateTime issuingDate;
    private ZonedDateTime expirationDate;
    private ZonedDateTime revokedDate;

    /**
     * Sets only the id; every other field stays null unless the caller sets it.
     */
    public static AccessTokenBuilder builder(long tokenId) {
        return hiddenBuilder().tokenId(tokenId);
    }
}
