/*
 * Spring event carrying the id of a newly created department, with a fixed class-name string as
 * its source.
 */
package com.dralevel.proxy.service.dto.event;

import org.springframework.context.ApplicationEvent;

public class DepartmentCreatedEvent extends ApplicationEvent {
    private final Long id;

    public DepartmentCreatedEvent(Long id) {
        super(DepartmentCreatedEvent.class.getSimpleName());
        this.id = id;
    }

    public Long getId() {
        return id;
    }
}
