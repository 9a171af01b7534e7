/*
 * Spring application event carrying only the id of a created access rule, with the class's simple
 * name as the required non-null source.
 */
package com.dralevel.proxy.service.dto.event;

import org.springframework.context.ApplicationEvent;

public class AccessRuleCreatedEvent extends ApplicationEvent {
    private final Long id;

    public AccessRuleCreatedEvent(Long id) {
        super(AccessRuleCreatedEvent.class.getSimpleName());
        this.id = id;
    }

    public Long getId() {
        return id;
    }
}
