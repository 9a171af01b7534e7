/*
 * Spring event carrying the id of a newly created official vehicle; only the id travels, so
 * listeners fetch the rest themselves.
 */
package com.dralevel.proxy.service.dto.event;

import org.springframework.context.ApplicationEvent;

public class OfficialVehicleCreatedEvent extends ApplicationEvent {

    private final Long id;

    public OfficialVehicleCreatedEvent(Long id) {
        super(OfficialVehicleCreatedEvent.class.getSimpleName());
        this.id = id;
    }

    public Long getId() {
        return id;
    }
}
