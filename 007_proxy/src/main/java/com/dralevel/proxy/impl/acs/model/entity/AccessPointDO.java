package com.dralevel.proxy.impl.acs.model.entity;

import com.dralevel.proxy.impl.acs.model.converter.ByteToBooleanConverter;

import java.io.Serial;
import java.io.Serializable;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import lombok.AccessLevel;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.hibernate.annotations.Where;

/**
 * Access point: a row of {@code devices} of type {@code DEVICE}. Its id is given by the caller (devices have no
 * generated key).
 */
@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
@Entity
@Table(name = "devices")
@Where(clause = "type = 'DEVICE'")
public class AccessPointDO implements Serializable {

    @Serial
    private static final long serialVersionUID = 3920178315582207481L;

    /**
     * Equality and hash use only the id, so two unsaved access points with a null id count as
     * equal.
     */
    @Id
    @EqualsAndHashCode.Include
    private Long id;

    @Getter(AccessLevel.NONE)
    @Setter(AccessLevel.NONE)
    @Column(name = "type")
    private String type = "DEVICE";

    @Column(name = "name")
    private String name;

    /** Folder the access point is in, 0 for the root. */
    @Column(name = "parent_id")
    private Long folderId;

    /** Whether a guest pass is taken back when the guest leaves through the access point. */
    @Column(name = "guest_closeonexit")
    @Convert(converter = ByteToBooleanConverter.class)
    private Boolean revokePassOnExit;

    /** The folders the access point is in, directly or through parent folders. */
    @OneToMany
    @JoinColumn(name = "access_point_id", referencedColumnName = "id", insertable = false, updatable = false)
    @ToString.Exclude
    private Set<AccessPointHierarchyDO> hierarchy;

}
