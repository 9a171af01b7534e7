/*
 * Spring event carrying a single employee id, published under its own event type so listeners can
 * react to that case specifically.
 */
package com.dralevel.proxy.service.dto.event;

import org.springframework.context.ApplicationEvent;

public class EmployeeUnfiredEvent extends ApplicationEvent {

    private final Long id;

    public EmployeeUnfiredEvent(Long id) {
        super(EmployeeUnfiredEvent.class.getSimpleName());
        this.id = id;
    }

    public Long getId() {
        return id;
    }
}
