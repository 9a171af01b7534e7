/*
 * Hands an email to the message broker instead of sending mail itself. The details are wrapped in
 * an EMAIL Notification, converted to a Jackson JSON tree and published as a NOTIFICATION message.
 */
package com.dralevel.vr.service.notification;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.dralevel.common.broker.client.MessageBrokerSender;
import com.dralevel.common.broker.client.dto.RequestMessage;
import com.dralevel.common.entities.notification.Notification;
import com.dralevel.common.entities.notification.NotificationType;
import com.dralevel.common.entities.notification.email.EmailDetails;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Component;

@Component
@RequiredArgsConstructor
public class EmailSender {

    private static final String ROUTING_KEY = "notification.send";
    private static final String MESSAGE_TYPE = "NOTIFICATION";

    private final MessageBrokerSender brokerSender;
    private final ObjectMapper mapper;

    public void send(EmailDetails details) {
        // The second Notification argument is left null for email.
        var notification = new Notification(NotificationType.EMAIL, null, details);
        var message = RequestMessage.builder()
                .body(mapper.valueToTree(notification))
                .routingKey(ROUTING_KEY)
                .type(MESSAGE_TYPE)
                .build();
        // The same routing key is set on the message and also passed to send.
        brokerSender.send(message, ROUTING_KEY);
    }
}
