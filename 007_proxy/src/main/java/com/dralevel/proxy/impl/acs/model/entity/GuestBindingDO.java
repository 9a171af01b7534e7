/*
 * Maps a guest's binding to a card in the guestbindings table, holding document details, personal
 * data, timing and the employee and application it relates to. Because of the DATEFIN filter,
 * setting endTime and saving removes the binding from every later load through this entity. The
 * card column is mapped twice: cardId is the writable copy and guestCardDO a lazy, read-only view
 * of the same card. Access rules come through guestrulebindings, and custom field values come
 * through obj_id tagged GUESTBINDINGS, the tag getEntity returns.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import com.dralevel.common.custom.fields.enums.CustomFieldEntity;
import com.dralevel.proxy.impl.acs.enums.GuestBindingType;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.hibernate.annotations.Where;

// Only bindings that have not been finished yet are visible
@Entity
@Table(name = "guestbindings")
@Where(clause = "DATEFIN is null")
@Getter
@Setter
@ToString
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class GuestBindingDO implements Serializable, CustomFieldsOwner {

    private static final long serialVersionUID = 2250970437844684609L;

    /**
     * Equality uses only the generated id, so the hash changes when insert assigns it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @EqualsAndHashCode.Include
    private Long id;

    @Column(name = "card_id")
    private Long cardId;

    @Column(name = "emp_id")
    private Long empId;

    /**
     * Saved as the GuestBindingType constant name, so constant names must stay stable.
     */
    @Column(name = "type")
    @Enumerated(EnumType.STRING)
    private GuestBindingType type;

    @Column(name = "datecre")
    private LocalDateTime createdTime;

    @Column(name = "datefin")
    private LocalDateTime endTime;

    @Column(name = "dateexp")
    private LocalDateTime expirationTime;

    @Column(name = "docType", length = 250)
    private String docType;

    @Column(name = "docname")
    private String docName;

    @Column(name = "series")
    private String docSeries;

    @Column(name = "number")
    private String docNumber;

    @Column(name = "whoissued")
    private String whoIssued;

    @Column(name = "whenissued")
    private LocalDate whenIssued;

    @Column(name = "name")
    private String name;

    @Column(name = "birthdate")
    private LocalDate birthDate;

    @Column(name = "address")
    private String address;

    @Column(name = "lprnumber")
    private String lpnumber;

    @Column(name = "appl_id")
    private Long applicationId;

    @Column(name = "email")
    private String email;

    @Column(name = "comment")
    private String description;

    @Column(name = "cometo")
    private Long destinationEmployeeId;

    @OneToMany
    @JoinTable(
            name = "guestrulebindings",
            joinColumns = @JoinColumn(name = "binding_id", referencedColumnName = "id"),
            inverseJoinColumns = @JoinColumn(name = "rule_id", referencedColumnName = "id"))
    @ToString.Exclude
    private Set<AccessRuleDO> accessRules = new HashSet<>();

    /**
     * obj_id is never written from this side; values are matched only to rows tagged
     * GUESTBINDINGS, so values of other entities with the same id stay out.
     */
    @OneToMany
    @JoinColumn(name = "obj_id", referencedColumnName = "id", insertable = false, updatable = false)
    @Where(clause = "entity = 'GUESTBINDINGS'")
    @ToString.Exclude
    private List<CustomFieldValueRDO> customFields = new ArrayList<>();

    /**
     * To change the card, set cardId; this association reads the same column and is not updated
     * until the binding is reloaded.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "card_id", referencedColumnName = "id", insertable = false, updatable = false)
    @ToString.Exclude
    private GuestCardDO guestCardDO;

    /**
     * Not stored in this table; it stays null after a load until code sets it.
     */
    @Transient
    private byte[] previewPhoto;

    @Override
    public CustomFieldEntity getEntity() {
        return CustomFieldEntity.GUESTBINDINGS;
    }
}
