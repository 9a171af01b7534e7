/*
 * Spring event carrying the id of a created guest card, with the class's simple name as its
 * non-null source.
 */
package com.dralevel.proxy.service.dto.event;

import org.springframework.context.ApplicationEvent;

public class GuestCardCreatedEvent extends ApplicationEvent {
    private final Long id;

    public GuestCardCreatedEvent(Long id) {
        super(GuestCardCreatedEvent.class.getSimpleName());
        this.id = id;
    }

    public Long getId() {
        return id;
    }
}
