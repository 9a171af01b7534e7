/*
 * Spring event carrying the id of a newly created employee; the constructor does not check the id,
 * so it may be null.
 */
package com.dralevel.proxy.service.dto.event;

import org.springframework.context.ApplicationEvent;

public class EmployeeCreatedEvent extends ApplicationEvent {

    private final Long id;

    public EmployeeCreatedEvent(Long id) {
        super(EmployeeCreatedEvent.class.getSimpleName());
        this.id = id;
    }

    public Long getId() {
        return id;
    }
}
