/*
 * Spring event carrying the id of a newly created position, with the class's simple name as its
 * event source.
 */
package com.dralevel.proxy.service.dto.event;

import org.springframework.context.ApplicationEvent;

public class PositionCreatedEvent extends ApplicationEvent {

    private final Long id;

    public PositionCreatedEvent(Long id) {
        super(PositionCreatedEvent.class.getSimpleName());
        this.id = id;
    }

    public Long getId() {
        return id;
    }
}
