/*
 * Maps one row of the personal table as a guest card and ties it to its open bindings, its keys,
 * its access rules and its custom field values. The class-level filter means every load through
 * this entity sees only rows with type EMP, status AVAILABLE and a card type of GUEST or QR_CODE.
 * A card whose status is changed away from AVAILABLE stops appearing in later queries. Bindings
 * and keys are saved and deleted together with the card. Access rules are only linked through the
 * rulebindings join table, and custom field values are only read.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import com.dralevel.common.custom.fields.enums.CustomFieldEntity;
import com.dralevel.proxy.enums.CodekeyFormat;
import com.dralevel.proxy.enums.CodekeyType;
import com.dralevel.proxy.enums.GuestCardType;
import com.dralevel.proxy.impl.acs.enums.EntityStatus;
import com.dralevel.proxy.impl.acs.model.converter.ByteToBooleanConverter;
import com.dralevel.proxy.impl.acs.model.converter.GuestCardTypeConverter;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import lombok.AccessLevel;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.hibernate.annotations.Where;

import static javax.persistence.CascadeType.ALL;
import static javax.persistence.EnumType.STRING;

/**
 * Entity class for sigur table "personal"
 */
@Entity
@Table(name = "personal")
@Where(clause = "type = 'EMP' and status = 'AVAILABLE' and emp_type in ('GUEST', 'QR_CODE')")
@Getter
@Setter
@ToString(exclude = {"bindings", "keys", "accessRules", "customFields"})
@EqualsAndHashCode(of = "id")
@NoArgsConstructor
public class GuestCardDO implements Serializable, CustomFieldsOwner {

    @Serial
    private static final long serialVersionUID = 4435371275221441497L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    @Column(name = "guest_id")
    private Long guestId;

    // Defaults to 0 so a new card is stored with a parent value even if none is set.
    @Column(name = "parent_id")
    private Long departmentId = 0L;

    // With no accessors and a fixed value of EMP, every inserted row satisfies the type part of
    // the class filter.
    @Getter(AccessLevel.NONE)
    @Setter(AccessLevel.NONE)
    private String type = "EMP";

    @Column(name = "emp_type")
    @Convert(converter = GuestCardTypeConverter.class)
    private GuestCardType cardType;

    @Column(name = "name")
    private String name;

    @Column(name = "status")
    @Enumerated(STRING)
    private EntityStatus status;

    @Column(name = "KEY_TYPE")
    @Enumerated(STRING)
    private CodekeyType codekeyType;

    @Column(name = "CODEKEY")
    private byte[] codekey;

    @Column(name = "MF_UID")
    private byte[] mfUid;

    @Column(name = "CODEKEY_DISP_FORMAT")
    @Enumerated(STRING)
    private CodekeyFormat codekeyFormat;

    @Column(name = "START_TIME")
    private LocalDateTime startTime;

    @Column(name = "EXPTIME")
    private LocalDateTime expTime;

    @Column(name = "CODEKEYTIME")
    private LocalDateTime codekeyTime;

    @Column(name = "createdtime")
    private LocalDateTime createdTime;

    @Column(name = "firedtime")
    private LocalDateTime firedTime;

    // The converter stores this flag in a byte column, and new cards default to false.
    @Column(name = "user_enabled")
    @Convert(converter = ByteToBooleanConverter.class)
    private Boolean isSystemUser = false;

    @Column(name = "badge")
    private Long badge;

    // Only bindings with no datefin are loaded. Removing one from this list deletes its row
    // through orphan removal, while ended bindings are never in the list and are left untouched.
    @OneToMany(cascade = ALL, orphanRemoval = true)
    @JoinColumn(name = "card_id", referencedColumnName = "id")
    @Where(clause = "datefin is null")
    private List<GuestBindingDO> bindings = new ArrayList<>();

    @OneToMany(cascade = ALL, orphanRemoval = true)
    @JoinColumn(name = "EMP_ID", referencedColumnName = "ID")
    private List<KeysDO> keys = new ArrayList<>();

    // There is no cascade, so each rule must already exist. Saving the card writes only the
    // rulebindings join rows.
    @OneToMany
    @JoinTable(
            name = "rulebindings",
            joinColumns = @JoinColumn(name = "PERSONAL_ID", referencedColumnName = "ID"),
            inverseJoinColumns = @JoinColumn(name = "RULE_ID", referencedColumnName = "ID")
    )
    private Set<AccessRuleDO> accessRules = new HashSet<>();

    // The returned value matches the literal in the filter on customFields, so both must change
    // together.
    @Override
    public CustomFieldEntity getEntity() {
        return CustomFieldEntity.GUEST_CARDS;
    }

    // The join column is neither inserted nor updated from this side, so editing this list does
    // not reassign values to the card.
    @OneToMany
    @JoinColumn(name = "obj_id", referencedColumnName = "id", insertable = false, updatable = false)
    @Where(clause = "entity = 'GUEST_CARDS'")
    private List<CustomFieldValueRDO> customFields = new ArrayList<>();

    @Column(name = "description")
    private String description;

    @Column(name = "pin_code")
    private String pinCode;

}
