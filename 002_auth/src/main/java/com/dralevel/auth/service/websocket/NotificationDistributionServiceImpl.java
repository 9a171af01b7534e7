/*
 * Fans each Notification given to onNext out to whoever is subscribed to getMessages at that
 * moment, through one shared sink that replays nothing to later subscribers.
 */
package com.dralevel.auth.service.websocket;

import com.dralevel.auth.service.dto.Notification;

import org.springframework.stereotype.Service;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Sinks;

@Service
public class NotificationDistributionServiceImpl implements NotificationDistributionService {

    private final Sinks.Many<Notification> notificationSink = Sinks.many()
                                                                   .multicast()
                                                                   .directBestEffort();

    @Override
    public void onNext(Notification next) {
        // The emit result is not checked, so a notification sent while nobody is subscribed is
        // simply lost.
        notificationSink.tryEmitNext(next);
    }

    @Override
    public Flux<Notification> getMessages() {
        return notificationSink.asFlux();
    }
}
