/*
 * Maps a row of roles with its permission tree and localization stored as JSON columns, and holds
 * the inverse side of the users_roles link that UserDO.roles owns. Ids are drawn from
 * roles_sequence. Equality and hashing use only the id, so two unsaved roles (both with a null id)
 * compare equal and would collapse into one entry in a HashSet.
 */
package com.dralevel.auth.model.entities;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.common.entities.localization.LocalizationMap;

import io.hypersistence.utils.hibernate.type.json.JsonType;

import java.io.Serial;
import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.hibernate.annotations.Type;
import org.hibernate.annotations.TypeDef;

/**
 * A role: a named set of permissions given to the users it is assigned to. The role with id -1 is the administrator
 * role created with the schema.
 */
@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
@Entity
@Table(name = "roles")
@TypeDef(name = "json", typeClass = JsonType.class)
public class RoleDO implements Serializable {

    @Serial
    private static final long serialVersionUID = 2851962313146396155L;

    /**
     * With allocationSize 1, Hibernate asks roles_sequence for a new value on every insert instead
     * of handing out a pooled block of ids.
     */
    @EqualsAndHashCode.Include
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "roles_sequence")
    @SequenceGenerator(allocationSize = 1, sequenceName = "roles_sequence", name = "roles_sequence")
    private Long id;

    @Column(name = "name", nullable = false)
    private String name;

    @Column(name = "description")
    private String description;

    @Column(name = "priority")
    private Integer priority;

    /**
     * The column is nullable, so a role may be stored with no permission tree at all.
     */
    @Column(name = "permissions")
    @Type(type = "json")
    private JsonNode permissions;

    @Column(name = "localization")
    @Type(type = "json")
    private LocalizationMap localization;

    /**
     * Because of mappedBy, changes made to this set are not written to the database; assign or
     * remove roles through UserDO.roles instead. The fetch is eager, so loading a role loads its
     * users, and their eager roles load in turn. JsonIgnore and ToString.Exclude stop
     * serialization and toString from following this link back to the users.
     */
    @JsonIgnore
    @ToString.Exclude
    @ManyToMany(mappedBy = "roles", fetch = FetchType.EAGER)
    private Set<UserDO> users = new HashSet<>();
}
