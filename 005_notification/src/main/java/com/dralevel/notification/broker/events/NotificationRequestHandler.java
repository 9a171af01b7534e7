/*
 * Takes notification requests from the service request queue on topic "notification.send",
 * converts each body into a Notification and dispatches it by type. User notifications go straight
 * to UserNotificationService. Every other known type is wrapped with the broker request id and
 * response topic into a NotificationRequest for NotificationRequestService. Bodies whose type is
 * UNKNOWN are dropped here without a reply or a log entry.
 */
package com.dralevel.notification.broker.events;

import com.dralevel.common.broker.client.MessageBrokerSender;
import com.dralevel.common.broker.client.core.uni.QueueSubscription;
import com.dralevel.common.broker.client.core.uni.UnifiedHandler;
import com.dralevel.common.broker.client.core.uni.UnifiedMessageHandler;
import com.dralevel.common.broker.client.dto.RequestMessage;
import com.dralevel.common.entities.notification.Notification;
import com.dralevel.common.entities.notification.NotificationType;
import com.dralevel.common.json.mapper.JsonHelper;
import com.dralevel.common.utils.OptTry;
import com.dralevel.notification.configuration.ServiceProperties;
import com.dralevel.notification.enums.EventType;
import com.dralevel.notification.service.NotificationRequestService;
import com.dralevel.notification.service.UserNotificationService;
import com.dralevel.notification.service.dto.NotificationRequest;

import java.util.Collections;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class NotificationRequestHandler implements UnifiedMessageHandler {

    private static final Logger log = LoggerFactory.getLogger(NotificationRequestHandler.class);
    private final NotificationRequestService notificationRequestService;
    private final UserNotificationService userNotificationService;

    public NotificationRequestHandler(NotificationRequestService notificationRequestService,
                                      UserNotificationService userNotificationService) {
        this.notificationRequestService = notificationRequestService;
        this.userNotificationService = userNotificationService;
    }

    private void process(MessageBrokerSender brokerSender, RequestMessage requestMessage) {
        log.debug("Got the following notification event:\n" + requestMessage);

        // Dispatch happens only when the body yields a Notification whose type is not UNKNOWN;
        // otherwise nothing is sent on.
        OptTry.of(() -> JsonHelper.MAPPER.convertValue(requestMessage.getBody(), Notification.class))
                .filter(notification -> notification.getType() != NotificationType.UNKNOWN)
                .ifPresent(notification -> {
                    if (notification.getType() == NotificationType.USER_NOTIFICATION) {
                        // This path does not pass along the request id or response topic.
                        userNotificationService.handle(notification);
                    } else {
                        // The request id and response topic travel with the notification, so the
                        // service handling it has the reply address of the original request.
                        NotificationRequest notificationRequest = NotificationRequest.builder()
                                .notification(notification)
                                .requestId(requestMessage.getId())
                                .responseTopic(requestMessage.getResponseTopic())
                                .build();
                        notificationRequestService.handle(notificationRequest);
                    }
                });
    }

    private boolean supports(String type) {
        // Routes only message types that EventType.fromString maps to NOTIFICATION.
        return EventType.fromString(type) == EventType.NOTIFICATION;
    }

    @Override
    public UnifiedHandler getHandler() {
        // Binds the request handler to the request queue for the single routing key
        // "notification.send".
        return UnifiedHandler.builder()
                .addRequestHandler(RequestMessage.class, this::process, this::supports)
                .addRequestQueueSubscription(
                        QueueSubscription.builder(ServiceProperties.getRequestQueue(),
                                Collections.singletonList("notification.send")).build())
                .build();
    }
}
