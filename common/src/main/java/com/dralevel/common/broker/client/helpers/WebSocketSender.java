package com.dralevel.common.broker.client.helpers;

import com.dralevel.common.broker.client.MessageBrokerConnection;
import com.dralevel.common.broker.client.MessageBrokerSender;
import com.dralevel.common.broker.client.dto.WebSocketRequest;
import com.dralevel.common.broker.client.enums.ActionType;
import com.dralevel.common.json.mapper.JsonHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Tells the websocket clients about changed entities: sends a {@link WebSocketRequest} with routing key {@code ws} on
 * {@code services.requests}, where 002_auth's websocket notifier (queue {@code requests.websocket-notifier}) takes it
 * and pushes {@code <ACTION>:<TYPE>} with the entity to the connected clients.
 */
public class WebSocketSender {

    public static final String ROUTING_KEY = "ws";

    private static final Logger log = LoggerFactory.getLogger(WebSocketSender.class);

    private final MessageBrokerSender sender;

    public WebSocketSender(MessageBrokerConnection connection) {
        this.sender = new MessageBrokerSender(connection);
    }

    /**
     * Notifies every connected client.
     *
     * @param entity     the entity, sent as JSON
     * @param actionType what happened to it
     * @param type       kind of entity
     */
    public void notifyAll(Object entity, ActionType actionType, String type) {
        // A null username addresses every connected client.
        notify(entity, actionType, type, null);
    }

    /**
     * Notifies a user.
     *
     * @param entity     the entity, sent as JSON
     * @param actionType what happened to it
     * @param type       kind of entity
     * @param username   the user
     */
    public void notify(Object entity, ActionType actionType, String type, String username) {
        // The entity becomes a JSON tree here, before the try. Later changes to it don't reach the
        // message, and a failed conversion goes to the caller instead of the log.
        WebSocketRequest request = WebSocketRequest.builder()
                .type(type)
                .actionType(actionType)
                .username(username)
                .body(JsonHelper.MAPPER.valueToTree(entity))
                .build();
        try {
            // Send failures are logged and swallowed, so an undelivered notification never fails
            // the caller's operation.
            sender.send(request, ROUTING_KEY);
        } catch (RuntimeException e) {
            log.error("Websocket notification {} of {} not sent", actionType, type, e);
        }
    }
}
