/*
 * Spring application event carrying the id of a created access point; its source is the class's
 * simple name.
 */
package com.dralevel.proxy.service.dto.event;

import org.springframework.context.ApplicationEvent;

public class AccessPointCreatedEvent extends ApplicationEvent {
    private final Long id;

    public AccessPointCreatedEvent(Long id) {
        super(AccessPointCreatedEvent.class.getSimpleName());
        this.id = id;
    }

    public Long getId() {
        return id;
    }
}
