/*
 * Spring event that carries a whole OfficialVehicle, including its custom-field map, to listeners
 * instead of an id. Its source is a fixed class-name string.
 */
package com.dralevel.proxy.service.dto.event;

import com.dralevel.proxy.service.dto.OfficialVehicle;

import org.springframework.context.ApplicationEvent;

public class OfficialVehicleUpdatedEvent extends ApplicationEvent {
    private final OfficialVehicle officialVehicle;

    public OfficialVehicleUpdatedEvent(OfficialVehicle officialVehicle) {
        super(OfficialVehicle.class.getSimpleName());
        this.officialVehicle = officialVehicle;
    }

    public OfficialVehicle getOfficialVehicle() {
        return officialVehicle;
    }
}
