/*
 * Streams the notifications published through NotificationDistributionService to a connected
 * WebSocket client as JSON text frames. Each session subscribes to the shared getMessages flux
 * when handle runs, so a client only receives notifications emitted after it connected. Nothing is
 * read from the client; the session only sends, using the injected ObjectMapper for serialization.
 */
package com.dralevel.auth.service.websocket;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.dralevel.auth.service.dto.Notification;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.web.reactive.socket.WebSocketHandler;
import org.springframework.web.reactive.socket.WebSocketMessage;
import org.springframework.web.reactive.socket.WebSocketSession;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;

@Component
public class ReactiveWebSocketHandler implements WebSocketHandler {

    private static final Logger log = LoggerFactory.getLogger(ReactiveWebSocketHandler.class);

    private final NotificationDistributionService notificationDistributionService;
    private final ObjectMapper                    objectMapper;

    @Override
    public Mono<Void> handle(WebSocketSession session) {
        // Each session holds its own subscription to the shared sink, so every connected client
        // gets its own copy of each later notification.
        Flux<WebSocketMessage> messageFlux = notificationDistributionService.getMessages()
                                                                            .flatMap(notification -> {
                                                                                // A notification that cannot be serialized is logged
                                                                                // and dropped through Mono.empty, so one bad object
                                                                                // does not end this session's stream.
                                                                                try {
                                                                                    return Mono.just(objectMapper.writeValueAsString(notification));
                                                                                } catch (JsonProcessingException e) {
                                                                                    log.error("Exception occurred while processing notification: {}", e);
                                                                                    return Mono.empty();
                                                                                }
                                                                            })
                                                                            .map(session::textMessage);
        // Passing the flux to session.send is what subscribes to it, and the connection keeps
        // sending while the returned Mono is pending.
        return session.send(messageFlux);
    }

    public ReactiveWebSocketHandler(NotificationDistributionService notificationDistributionService,
                                    ObjectMapper objectMapper) {
        this.notificationDistributionService = notificationDistributionService;
        this.objectMapper = objectMapper;
    }
}
