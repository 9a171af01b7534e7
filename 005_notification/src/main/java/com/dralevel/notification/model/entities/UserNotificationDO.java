/*
 * Maps a row of user_notifications through JPA, with the database assigning the id on insert.
 * State, severity and entity type are stored by enum name, and the description and filters are
 * held in one JSON column through the JsonType registered under "json". Equality and hash code
 * rest on the id alone, so entities not yet inserted all have a null id and compare equal. The
 * read and delete times are the only nullable columns besides details.
 */
package com.dralevel.notification.model.entities;

import com.dralevel.common.entities.notification.NotificationEntityType;
import com.dralevel.common.entities.notification.NotificationSeverity;
import com.dralevel.notification.enums.UserNotificationState;
import com.dralevel.notification.service.dto.UserNotificationRawDetails;

import io.hypersistence.utils.hibernate.type.json.JsonType;

import java.io.Serial;
import java.io.Serializable;
import java.time.ZonedDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.hibernate.annotations.Type;
import org.hibernate.annotations.TypeDef;

/**
 * A notification shown to a user in the UI, with the times it was created, read and deleted
 */
@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
@Entity
@Table(name = "user_notifications")
@TypeDef(name = "json", typeClass = JsonType.class)
public class UserNotificationDO implements Serializable {

    @Serial
    private static final long serialVersionUID = -6480424734316233410L;

    /**
     * With IDENTITY, Hibernate inserts the row as soon as the entity is persisted, because only
     * the insert yields the id.
     */
    @EqualsAndHashCode.Include
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", nullable = false)
    private Long id;

    @Column(name = "user_id", nullable = false)
    private Long userId;

    @Column(name = "username", nullable = false)
    private String username;

    @Enumerated(EnumType.STRING)
    @Column(name = "state", nullable = false)
    private UserNotificationState state;

    @Enumerated(EnumType.STRING)
    @Column(name = "severity", nullable = false)
    private NotificationSeverity severity;

    @Enumerated(EnumType.STRING)
    @Column(name = "entity_type", nullable = false)
    private NotificationEntityType entityType;

    /**
     * The whole UserNotificationRawDetails object, with its per-locale descriptions and its filter
     * map, is written and read as a single JSON value through JsonType.
     */
    @Type(type = "json")
    @Column(name = "details")
    private UserNotificationRawDetails details;

    @Column(name = "create_time", nullable = false)
    private ZonedDateTime createTime;

    @Column(name = "read_time")
    private ZonedDateTime readTime;

    @Column(name = "delete_time")
    private ZonedDateTime deleteTime;
}
