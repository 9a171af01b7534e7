/*
 * Maps rows of the cards table to a JPA entity that also owns custom-field values. Card bindings,
 * guest bindings and custom fields are one-to-many collections joined on the card id, with
 * guestBindings limited by holder type and customFields by entity. Equality and hashing use the id
 * only, so two unsaved cards with null ids compare equal, and a new card's hash changes once its
 * generated id is assigned.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import com.dralevel.common.custom.fields.enums.CustomFieldEntity;
import com.dralevel.proxy.enums.CardFormat;
import com.dralevel.proxy.impl.acs.model.converter.ByteToBooleanConverter;

import java.io.Serial;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.hibernate.annotations.Where;

/**
 * A card ({@code cards}): its value in a format and the bindings of its code key to holders.
 */
@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
@Entity
@Table(name = "cards")
public class CardDO implements Serializable, CustomFieldsOwner {

    @Serial
    private static final long serialVersionUID = -7719394826123487105L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @EqualsAndHashCode.Include
    private Long id;

    @Column(name = "name")
    private String name;

    @Column(name = "value")
    private String value;

    /**
     * Stored as the constant's name; a column value with no matching CardFormat constant fails
     * when it is loaded.
     */
    @Column(name = "format")
    @Enumerated(EnumType.STRING)
    private CardFormat format;

    /** Computed by the database from the value and the format. */
    @Column(name = "formatted_value", insertable = false, updatable = false)
    private String formattedValue;

    /**
     * The column holds a byte that ByteToBooleanConverter turns into a Boolean.
     */
    @Column(name = "guest_applicable")
    @Convert(converter = ByteToBooleanConverter.class)
    private Boolean guestApplicable;

    @Column(name = "mf_uid")
    private byte[] mfUid;

    /** Bindings of the card to its holders. */
    @OneToMany
    @JoinColumn(name = "card_id", referencedColumnName = "id", insertable = false, updatable = false)
    @ToString.Exclude
    private List<CardBindingDO> cardBindings = new ArrayList<>();

    /** Bindings of the card to guests. */
    @OneToMany
    @JoinColumn(name = "card_id", referencedColumnName = "id", insertable = false, updatable = false)
    @Where(clause = "holder_type = 'GUEST'")
    @ToString.Exclude
    private List<CardBindingDO> guestBindings = new ArrayList<>();

    /**
     * Values of the card's custom fields, matched on obj_id and restricted to entity CARDS; the
     * join column is marked neither insertable nor updatable.
     */
    @OneToMany
    @JoinColumn(name = "obj_id", referencedColumnName = "id", insertable = false, updatable = false)
    @Where(clause = "entity = 'CARDS'")
    @ToString.Exclude
    private List<CustomFieldValueRDO> customFields = new ArrayList<>();

    /**
     * Returns CARDS for every card, the same value the customFields filter uses.
     */
    @Override
    public CustomFieldEntity getEntity() {
        return CustomFieldEntity.CARDS;
    }

}
