package com.dralevel.common.broker.client.dto;

import com.dralevel.common.broker.client.enums.ActionType;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.SuperBuilder;

/**
 * A request to the websocket notifier (002_auth) to push {@code body} to the connected clients:
 * {@code type} is the entity kind, {@code actionType} what happened, {@code username} the addressee, if any.
 */
@Getter
@Setter
@NoArgsConstructor
@SuperBuilder
@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
public class WebSocketRequest extends RequestMessage {
    /**
     * Together with type, this names the ACTION:TYPE event that the notifier pushes.
     */
    private ActionType actionType;
    /**
     * Null means no addressee, and WebSocketSender.notifyAll sends it that way to reach every
     * client.
     */
    private String username;
}
