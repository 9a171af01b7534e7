/*
 * Maps holder rows of the personal table; a fixed @Where restriction and an optional per-user
 * filter decide which rows Hibernate ever returns. Equality follows only the generated id. Its
 * KeysDO children are owned through the EMP_ID join column, so saving or deleting a holder carries
 * its keys with it.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import com.dralevel.common.enums.CardHolderType;
import com.dralevel.proxy.enums.CodekeyFormat;
import com.dralevel.proxy.enums.CodekeyType;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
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

import org.hibernate.annotations.Filter;
import org.hibernate.annotations.FilterDef;
import org.hibernate.annotations.ParamDef;
import org.hibernate.annotations.Where;

/**
 * Hibernate appends this clause to every load of this entity, even lookups by id, so rows outside
 * type EMP, emp_type QR_CODE or a status other than AVAILABLE never appear. The clause's type
 * column is not the field named type, which maps to EMP_TYPE.
 */
@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
@Where(clause = "type = 'EMP' and emp_type != 'QR_CODE' and status = 'AVAILABLE'")
@Entity
@Table(name = "personal")
@FilterDef(name = "cardHoldersAclFilter", parameters = @ParamDef(name = "userId", type = "long"))
@Filter(
        name = "cardHoldersAclFilter",
        condition =
                "(parent_id in (select r.emp_id from reportuserdep r where r.user_id = :userId) or emp_type = 'GUEST')"
)
public class CardHolderDO implements Serializable {

    private static final long serialVersionUID = -3994497503628715044L;

    /**
     * Equality and hash use only this id, which the database identity column assigns on insert.
     */
    @Id
    @EqualsAndHashCode.Include
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * Read-only here; writes to parent_id must come from elsewhere, since Hibernate never sends
     * this field.
     */
    @Column(name = "parent_id", insertable = false, updatable = false)
    private Long parentId;

    @Column(name = "NAME")
    private String name;

    @Column(name = "EMP_TYPE")
    @Enumerated(EnumType.STRING)
    private CardHolderType type;

    @Column(name = "KEY_TYPE")
    @Enumerated(EnumType.STRING)
    private CodekeyType codekeyType;

    @Column(name = "CODEKEY")
    private byte[] codekey;

    @Column(name = "CODEKEY_DISP_FORMAT")
    @Enumerated(EnumType.STRING)
    private CodekeyFormat codekeyFormat;

    @Column(name = "START_TIME")
    private LocalDateTime startTime;

    @Column(name = "EXPTIME")
    private LocalDateTime expTime;

    @Column(name = "CODEKEYTIME")
    private LocalDateTime codekeyTime;

    /**
     * KeysDO rows link through their EMP_ID column. With cascade ALL and orphanRemoval, a key
     * taken out of this list is deleted on flush. Change the list in place: Hibernate rejects
     * replacing an orphan-removal collection with a new instance.
     */
    @OneToMany(cascade = {CascadeType.ALL}, orphanRemoval = true)
    @JoinColumn(name = "EMP_ID", referencedColumnName = "ID")
    private List<KeysDO> keys;

    @Column(name = "guest_id")
    private Long guestId;

    @Column(name = "mf_uid")
    private byte[] mfUid;

}
