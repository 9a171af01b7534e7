/*
 * Maps each row of permissions_templates to one JSON permission tree, read and written through the
 * JsonType registered under the name "json". Equality and hashing use only the id, so two
 * instances with the same id compare equal even when their trees differ.
 */
package com.dralevel.auth.model.entities;

import com.fasterxml.jackson.databind.JsonNode;

import io.hypersistence.utils.hibernate.type.json.JsonType;

import java.io.Serial;
import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.hibernate.annotations.Type;
import org.hibernate.annotations.TypeDef;

/**
 * The tree of every permission that can be granted, which roles and users are given parts of.
 */
@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
@Entity
@Table(name = "permissions_templates")
@TypeDef(name = "json", typeClass = JsonType.class)
public class PermissionsTemplateDO implements Serializable {

    @Serial
    private static final long serialVersionUID = -6049012464539226478L;

    /**
     * The id has no generator, so it must be set before the entity is persisted.
     */
    @EqualsAndHashCode.Include
    @Id
    private Long id;

    /**
     * The column is NOT NULL, so the database rejects a template saved without a tree.
     */
    @Column(name = "permissions_template", nullable = false)
    @Type(type = "json")
    private JsonNode permissionsTemplate;
}
