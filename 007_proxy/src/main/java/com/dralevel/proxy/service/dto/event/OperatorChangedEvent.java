/*
 * Spring event carrying only an operator id, with no detail of what changed, so listeners must
 * look the operator up themselves.
 */
package com.dralevel.proxy.service.dto.event;

import org.springframework.context.ApplicationEvent;

public class OperatorChangedEvent extends ApplicationEvent {
    private final Long id;

    public OperatorChangedEvent(Long id) {
        super(OperatorChangedEvent.class.getSimpleName());
        this.id = id;
    }

    public Long getId() {
        return id;
    }
}
