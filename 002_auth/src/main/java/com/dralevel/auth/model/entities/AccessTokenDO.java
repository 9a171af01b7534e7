/*
 * JPA entity for one row of the access_tokens table. It records an issued token's identifier, raw
 * value, type, state, owner and lifetime dates. Dates pass through ZonedDateTimeConverter, and the
 * enums are stored by name.
 */
package com.dralevel.auth.model.entities;

import com.dralevel.auth.model.converters.ZonedDateTimeConverter;
import com.dralevel.common.enums.AccessTokenState;
import com.dralevel.common.enums.AccessTokenType;

import java.io.Serial;
import java.io.Serializable;
import java.time.ZonedDateTime;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * equals and hashCode use tokenId alone. A record therefore keeps the same equality and hash
 * before and after the database assigns id. Two unsaved objects whose tokenId was never set both
 * hold 0 and compare equal.
 */
@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
@Entity
@Table(name = "access_tokens")
public class AccessTokenDO implements Serializable {

    @Serial
    private static final long serialVersionUID = 8087443845909013726L;

    /**
     * With allocationSize 1, every insert takes the next value straight from
     * access_tokens_sequence, so no block of ids is cached in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "access_tokens_sequence")
    @SequenceGenerator(allocationSize = 1, sequenceName = "access_tokens_sequence", name = "access_tokens_sequence")
    private Long id;

    /**
     * A primitive long, so an unset value is 0 rather than null, which the nullable=false column
     * would otherwise reject.
     */
    @EqualsAndHashCode.Include
    @Column(name = "token_id", nullable = false)
    private long tokenId;

    @Column(name = "token", nullable = false)
    private String token;

    /**
     * EnumType.STRING stores the constant's name, so renaming an AccessTokenType constant breaks
     * existing rows. A name longer than 16 characters will not fit the column.
     */
    @Column(name = "type", nullable = false, length = 16)
    @Enumerated(EnumType.STRING)
    private AccessTokenType type;

    /**
     * Same name-based storage as type, with an 8-character limit on AccessTokenState names.
     */
    @Column(name = "state", nullable = false, length = 8)
    @Enumerated(EnumType.STRING)
    private AccessTokenState state;

    @Column(name = "owner", nullable = false)
    private String owner;

    @Column(name = "issuing_date", nullable = false)
    @Convert(converter = ZonedDateTimeConverter.class)
    private ZonedDateTime issuingDate;

    @Column(name = "expiration_date", nullable = false)
    @Convert(converter = ZonedDateTimeConverter.class)
    private ZonedDateTime expirationDate;

    /**
     * The only date column without nullable=false, so it stays null until the token is revoked.
     */
    @Column(name = "revoked_date")
    @Convert(converter = ZonedDateTimeConverter.class)
    private ZonedDateTime revokedDate;
}
