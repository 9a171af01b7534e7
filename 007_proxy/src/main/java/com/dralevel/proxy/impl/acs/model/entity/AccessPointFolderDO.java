/*
 * Maps the rows of the devices table whose type is GROUP as folders; the @Where clause hides every
 * other row from reads, and equality goes by id alone.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import java.io.Serial;
import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AccessLevel;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import org.hibernate.annotations.Where;

/**
 * Folder of access points: a row of {@code devices} of type {@code GROUP}.
 */
@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
@Entity
@Table(name = "devices")
@Where(clause = "type = 'GROUP'")
public class AccessPointFolderDO implements Serializable {

    @Serial
    private static final long serialVersionUID = -2297961357455153236L;

    @Id
    @EqualsAndHashCode.Include
    private Long id;

    @Getter(AccessLevel.NONE)
    @Setter(AccessLevel.NONE)
    @Column(name = "type")
    private String type = "GROUP";

    @Column(name = "name")
    private String name;

    /** Parent folder, 0 for the root. */
    @Column(name = "parent_id")
    private Long parentId;

}
