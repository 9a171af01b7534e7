package com.dralevel.auth.service.websocket;

import com.dralevel.auth.service.dto.Notification;

import reactor.core.publisher.Flux;

/**
 * Service which distributes Java objects to subscribers.
 */
public interface NotificationDistributionService {
    /**
     * Pushes one notification to every current subscriber of getMessages.
     */
    void onNext(Notification next);
    /**
     * Each subscriber sees only notifications emitted after it subscribes.
     */
    Flux<Notification> getMessages();

}
