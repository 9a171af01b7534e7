package com.dralevel.auth.configuration;

import com.dralevel.auth.service.websocket.ReactiveWebSocketHandler;

import java.util.Map;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.Ordered;
import org.springframework.web.reactive.HandlerMapping;
import org.springframework.web.reactive.handler.SimpleUrlHandlerMapping;

/**
 * Websocket {@code /ws}: every client connected there gets the notifications the services send over the broker
 * (routing key {@code ws}), as JSON {@code {"action": "<OPERATION>:<TYPE>", "payload": ...}}.
 */
@Configuration
public class WebSocketConfiguration {

    @Bean
    public HandlerMapping webSocketHandlerMapping(ReactiveWebSocketHandler reactiveWebSocketHandler) {
        // Highest precedence lets this mapping answer /ws before any other handler mapping, such
        // as the gateway's routes, can claim the path.
        return new SimpleUrlHandlerMapping(Map.of("/ws", reactiveWebSocketHandler), Ordered.HIGHEST_PRECEDENCE);
    }
}
