/*
 * JPA entity for the remote_permissions table. Each row is identified by an embedded composite
 * RemotePermissionId and holds a JSON permissions document, mapped through the JsonType registered
 * under the name "json".
 */
package com.dralevel.auth.model.entities;

import com.fasterxml.jackson.databind.JsonNode;

import io.hypersistence.utils.hibernate.type.json.JsonType;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.hibernate.annotations.Type;
import org.hibernate.annotations.TypeDef;

@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
@Entity
@Table(name = "remote_permissions")
@TypeDef(name = "json", typeClass = JsonType.class)
public class RemotePermissionDO implements Serializable {

    /**
     * Equality and hashing rely only on the composite key, so the permissions content never
     * affects set or map membership.
     */
    @EqualsAndHashCode.Include
    @EmbeddedId
    private RemotePermissionId remotePermissionId;

    /**
     * No nullable=false here, so permissions may be null.
     */
    @Column(name = "permissions")
    @Type(type = "json")
    private JsonNode permissions;
}
