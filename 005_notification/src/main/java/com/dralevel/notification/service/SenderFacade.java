/*
 * Picks a sender for a notification type from all injected senders, taking the first in list order
 * whose supports accepts it.
 */
package com.dralevel.notification.service;

import com.dralevel.common.entities.notification.NotificationType;

import java.util.List;
import java.util.Optional;

import org.springframework.stereotype.Component;

@Component
public class SenderFacade {

    private final List<Sender> senders;

    public SenderFacade(List<Sender> senders) {
        this.senders = senders;
    }

    public Optional<Sender> resolveByType(NotificationType type) {
        // Empty when no sender supports the type; the request service then logs it and skips
        // sending.
        return senders.stream().filter(sender -> sender.supports(type)).findFirst();
    }
}
