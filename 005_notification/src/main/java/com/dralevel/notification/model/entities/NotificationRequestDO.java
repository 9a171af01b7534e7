/*
 * Maps a row of notification_requests through JPA. The type is stored by enum name, the error and
 * details objects go through the JsonType registered under "json", and Lombok generates accessors
 * plus equality and hash code built on the id alone. The id has no generator annotation, so it
 * must be set before the entity is persisted.
 */
package com.dralevel.notification.model.entities;

import com.dralevel.common.entities.localization.LocalizedError;
import com.dralevel.common.entities.notification.NotificationType;

import io.hypersistence.utils.hibernate.type.json.JsonType;

import java.io.Serial;
import java.io.Serializable;
import java.time.ZonedDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;

import com.fasterxml.jackson.databind.JsonNode;
import lombok.Data;
import lombok.EqualsAndHashCode;

import org.hibernate.annotations.Type;
import org.hibernate.annotations.TypeDef;

/**
 * A notification request: waiting for its scheduled time while the send time is empty, then sent with its result.
 * The id is taken from {@code notification_requests_sequence} when the request comes (see NotificationRepositoryMixin).
 */
@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
@Entity
@Table(name = "notification_requests")
@TypeDef(name = "json", typeClass = JsonType.class)
public class NotificationRequestDO implements Serializable {

    @Serial
    private static final long serialVersionUID = 8133418870934829472L;

    /**
     * Only the id takes part in equals and hashCode, so two instances with the same id are equal
     * whatever their other fields hold, and two instances that both have a null id also compare
     * equal.
     */
    @EqualsAndHashCode.Include
    @Id
    @Column(name = "id", nullable = false)
    private Long id;

    @Column(name = "request_id")
    private String requestId;

    @Column(name = "response_topic")
    private String responseTopic;

    /**
     * Stored by constant name, so renaming a NotificationType constant leaves existing rows
     * holding a name that no longer reads back.
     */
    @Enumerated(EnumType.STRING)
    @Column(name = "type", nullable = false)
    private NotificationType type;

    @Column(name = "scheduled_time")
    private ZonedDateTime scheduledTime;

    @Column(name = "send_time")
    private ZonedDateTime sendTime;

    /**
     * A Boolean rather than a boolean, so the column can stay null.
     */
    @Column(name = "success")
    private Boolean success;

    @Type(type = "json")
    @Column(name = "error")
    private LocalizedError error;

    @Type(type = "json")
    @Column(name = "details")
    private JsonNode details;
}
