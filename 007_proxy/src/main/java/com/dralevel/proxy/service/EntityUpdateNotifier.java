/*
 * Publishes an entity change to the message broker: the entity is turned into a JSON tree, wrapped
 * with its type and action, and sent under the given routing key.
 */
package com.dralevel.proxy.service;

import com.dralevel.common.broker.client.MessageBrokerSender;
import com.dralevel.common.broker.client.dto.UpdateMessage;
import com.dralevel.common.broker.client.enums.ActionType;
import com.dralevel.common.json.mapper.JsonHelper;

import org.springframework.stereotype.Component;

@Component
public class EntityUpdateNotifier {
    private final MessageBrokerSender messageBrokerSender;

    public EntityUpdateNotifier(MessageBrokerSender messageBrokerSender) {
        this.messageBrokerSender = messageBrokerSender;
    }

    /**
     * The entity is serialized at call time, so later changes to it are not reflected. A
     * conversion error from the mapper reaches the caller before anything is sent.
     */
    public void notify(Object entity, ActionType actionType, String entityType, String routingKey) {
        UpdateMessage message = UpdateMessage.builder()
                .type(entityType)
                .actionType(actionType)
                .entity(JsonHelper.MAPPER.valueToTree(entity))
                .build();
        messageBrokerSender.send(message, routingKey);
    }
}
