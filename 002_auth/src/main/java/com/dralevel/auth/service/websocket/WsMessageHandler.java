/*
 * Bridges the message broker to the WebSocket notifications. It registers one request queue
 * subscription and two handlers. Each accepted WebSocketRequest or qualifying UpdateMessage is
 * turned into a Notification and pushed into NotificationDistributionService, which hands it to
 * the connected sockets. Both paths map a missing action type to the operation named
 * "notification".
 */
package com.dralevel.auth.service.websocket;

import com.dralevel.auth.enums.Operation;
import com.dralevel.auth.service.dto.Notification;
import com.dralevel.common.broker.client.MessageBrokerSender;
import com.dralevel.common.broker.client.core.uni.QueueSubscription;
import com.dralevel.common.broker.client.core.uni.UnifiedHandler;
import com.dralevel.common.broker.client.core.uni.UnifiedMessageHandler;
import com.dralevel.common.broker.client.dto.UpdateMessage;
import com.dralevel.common.broker.client.dto.WebSocketRequest;

import java.util.List;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class WsMessageHandler implements UnifiedMessageHandler {

    private static final Logger log = LoggerFactory.getLogger(WsMessageHandler.class);

    private final NotificationDistributionService notificationDistributionService;

    public WsMessageHandler(NotificationDistributionService notificationDistributionService) {
        this.notificationDistributionService = notificationDistributionService;
    }

    @Override
    public UnifiedHandler getHandler() {
        // Subscribes to the queue "requests.websocket-notifier" with the single value "ws". Both
        // handler predicates are s -> true, so every message of the two types reaches process or
        // processUpdate.
        return UnifiedHandler.builder()
                .addRequestQueueSubscription(QueueSubscription.builder("requests.websocket-notifier", List.of("ws"))
                        .build())
                .addRequestHandler(WebSocketRequest.class, this::process, s -> true)
                .addUpdateHandler(UpdateMessage.class, this::processUpdate, s -> true)
                .build();
    }

    private void processUpdate(MessageBrokerSender brokerSender, UpdateMessage message) {
        // Only updates whose routing key starts with "ws" become notifications: "ws.alarm" passes
        // and "db.ws" is skipped. The routing key must be non-null here.
        if (message.getRoutingKey().startsWith("ws")) {
            log.debug("Processing message: {}", message);
            var notification = new Notification(
                    Operation.fromString(Optional.ofNullable(message.getActionType()).map(Enum::name).orElse("notification")),
                    message.getType(),
                    message.getEntity()
            );
            notificationDistributionService.onNext(notification);
        }
    }

    private void process(MessageBrokerSender brokerSender, WebSocketRequest message) {
        log.debug("Processing message: {}", message);
        // Uses the same mapping as for updates, except that the payload comes from getBody instead
        // of getEntity.
        var notification = new Notification(
                Operation.fromString(Optional.ofNullable(message.getActionType()).map(Enum::name).orElse("notification")),
                message.getType(),
                message.getBody()
        );
        notificationDistributionService.onNext(notification);
    }

}
