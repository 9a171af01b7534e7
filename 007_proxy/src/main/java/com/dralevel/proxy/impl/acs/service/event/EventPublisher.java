/*
 * Spring component that forwards both general application events and sync events unchanged to the
 * injected ApplicationEventPublisher, so any listener registered in the context receives them.
 */
package com.dralevel.proxy.impl.acs.service.event;

import com.dralevel.proxy.service.dto.event.sync.SphinxdSyncEvent;

import org.springframework.context.ApplicationEvent;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Component;

@Component
public class EventPublisher {

    private final ApplicationEventPublisher eventPublisher;

    public EventPublisher(ApplicationEventPublisher eventPublisher) {
        this.eventPublisher = eventPublisher;
    }

    public void publishEvent(ApplicationEvent event) {
        eventPublisher.publishEvent(event);
    }

    public void publishEvent(SphinxdSyncEvent event) {eventPublisher.publishEvent(event);}
}
