/*
 * Stores one sender configuration per notification type in the configurations table, keyed by the
 * type and holding the configuration in a JSON column.
 */
package com.dralevel.notification.model.entities;

import com.dralevel.common.entities.notification.NotificationType;

import io.hypersistence.utils.hibernate.type.json.JsonType;

import java.io.Serial;
import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;

import com.fasterxml.jackson.databind.JsonNode;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.hibernate.annotations.Type;
import org.hibernate.annotations.TypeDef;

/**
 * Configuration of the sender of a notification type (one per type), as JSON of its {@code SenderConfiguration}
 */
@Data
@NoArgsConstructor
@Entity
@Table(name = "configurations")
@TypeDef(name = "json", typeClass = JsonType.class)
public class ConfigurationDO implements Serializable {

    @Serial
    private static final long serialVersionUID = 5120974396384120563L;

    /**
     * The type is the primary key and is stored by name, so there is one row per type and renaming
     * a NotificationType constant orphans its row.
     */
    @Id
    @Enumerated(EnumType.STRING)
    @Column(name = "type", nullable = false)
    private NotificationType type;

    @Type(type = "json")
    @Column(name = "config", nullable = false)
    private JsonNode config;

    /**
     * Leaves config null; set it before saving, since the column does not accept null.
     */
    public ConfigurationDO(NotificationType type) {
        this.type = type;
    }
}
