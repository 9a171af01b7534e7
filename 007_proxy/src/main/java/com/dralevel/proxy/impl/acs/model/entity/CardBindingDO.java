/*
 * Maps rows of the card_bindings table, each keyed by a holder id together with a raw codekey; the
 * pair is declared through CardBindingId. Equality follows only those two key fields. The guest
 * binding is a read-only association over the same guest_id column that guestId writes.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import com.dralevel.common.enums.CardHolderType;
import com.dralevel.common.enums.WiegandFormat;
import com.dralevel.proxy.impl.acs.model.converter.ByteToBooleanConverter;

import java.io.Serializable;
import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.AccessLevel;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;

/**
 * Equality and hash use only holderId and codekey, the same pair CardBindingId holds. Lombok
 * compares the byte[] by content, so two bindings with equal key bytes are equal.
 */
@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
@Entity
@Table(name = "card_bindings")
@IdClass(CardBindingId.class)
public class CardBindingDO implements Serializable {

    private static final long serialVersionUID = -5409817661672850861L;

    @Id
    @EqualsAndHashCode.Include
    @Column(name = "holder_id", nullable = false)
    private Long holderId;

    @Column(name = "guest_id")
    private Long guestId;

    @Column(name = "card_id", nullable = false)
    private Long cardId;

    @Column(name = "holder_type", nullable = false)
    @Enumerated(EnumType.STRING)
    private CardHolderType holderType;

    /**
     * Part of the composite key, so CardBindingId must keep a field with this exact name and type,
     * or Hibernate cannot match the id class to the entity.
     */
    @Id
    @EqualsAndHashCode.Include
    @Column(name = "codekey", nullable = false)
    private byte[] codekey;

    /**
     * Stored as the enum constant's name, so renaming a WiegandFormat constant leaves existing
     * rows unreadable.
     */
    @Column(name = "format", nullable = false)
    @Enumerated(EnumType.STRING)
    private WiegandFormat codekeyFormat;

    @Column(name = "start_time")
    private LocalDateTime startTime;

    @Column(name = "exp_time")
    private LocalDateTime expTime;

    /**
     * Values pass through ByteToBooleanConverter between the column and this Boolean field.
     */
    @Column(name = "active", nullable = false)
    @Convert(converter = ByteToBooleanConverter.class)
    private Boolean active;

    /**
     * Shares guest_id with guestId, but with insertable and updatable false, so only guestId
     * writes that column. NotFound IGNORE yields null instead of an error when guest_id has no
     * matching GuestBindingDO row. With no accessors, it can be reached only through mapping or
     * criteria joins.
     */
    @Getter(AccessLevel.NONE)
    @Setter(AccessLevel.NONE)
    @NotFound(action = NotFoundAction.IGNORE)
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(
            name = "guest_id",
            referencedColumnName = "id",
            insertable = false,
            updatable = false
    )
    private GuestBindingDO guestBindingDO;

}
