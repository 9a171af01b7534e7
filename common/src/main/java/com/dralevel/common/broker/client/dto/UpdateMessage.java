package com.dralevel.common.broker.client.dto;

import com.dralevel.common.broker.client.enums.ActionType;
import com.fasterxml.jackson.databind.JsonNode;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.SuperBuilder;

/**
 * Tells that an entity ({@code type} names its kind) was created, updated or deleted.
 */
@Getter
@Setter
@NoArgsConstructor
@SuperBuilder
@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
public class UpdateMessage extends BrokerMessage {
    /**
     * May be null here; subclasses such as ServiceInfoUpdate put their own default in its place.
     */
    private ActionType actionType;
    /**
     * Kept as a JSON tree, so one message class carries any kind of entity.
     */
    private JsonNode entity;
}
