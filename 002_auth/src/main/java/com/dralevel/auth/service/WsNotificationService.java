/*
 * Publishes create, update and delete events for any object to the "ws" destination of the message
 * broker. Each message holds the runtime class's simple name as its type, the action, and the
 * object converted to a JSON tree. Because the type comes from the runtime class, passing a User
 * DTO yields type "User" and passing a Role yields "Role".
 */
package com.dralevel.auth.service;

import com.dralevel.common.broker.client.MessageBrokerSender;
import com.dralevel.common.broker.client.dto.UpdateMessage;
import com.dralevel.common.broker.client.enums.ActionType;
import com.dralevel.common.json.mapper.JsonHelper;

import org.springframework.stereotype.Service;

@Service
public class WsNotificationService
{
    private final MessageBrokerSender brokerSender;

    public WsNotificationService(final MessageBrokerSender brokerSender)
    {
        this.brokerSender = brokerSender;
    }

    public void notifyCreate(final Object entity)
    {
        brokerSender.send(createMessage(ActionType.CREATE, entity), "ws");
    }

    public void notifyUpdate(final Object entity)
    {
        brokerSender.send(createMessage(ActionType.UPDATE, entity), "ws");
    }

    public void notifyDelete(final Object entity)
    {
        brokerSender.send(createMessage(ActionType.DELETE, entity), "ws");
    }

    /**
     * entity must not be null, since getClass is called on it; the JSON tree is built at call
     * time, so later changes to the object do not alter the message.
     */
    private UpdateMessage createMessage(final ActionType actionType, final Object entity)
    {
        return UpdateMessage.builder()
            .type(entity.getClass().getSimpleName())
            .actionType(actionType)
            .entity(JsonHelper.MAPPER.valueToTree(entity))
            .build();
    }
}
