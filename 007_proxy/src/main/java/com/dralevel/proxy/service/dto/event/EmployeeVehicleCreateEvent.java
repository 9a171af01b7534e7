/*
 * Spring event carrying two ids, a vehicle id and an employee id, for a created employee vehicle.
 * The constructor stores both unchecked, so either may be null; the source is a fixed class-name
 * string.
 */
package com.dralevel.proxy.service.dto.event;

import org.springframework.context.ApplicationEvent;

public class EmployeeVehicleCreateEvent extends ApplicationEvent {
    private final Long vehicleId;
    private final Long employeeId;

    public EmployeeVehicleCreateEvent(Long vehicleId, Long employeeId) {
        super(EmployeeVehicleCreateEvent.class.getSimpleName());
        this.vehicleId = vehicleId;
        this.employeeId = employeeId;
    }

    public Long getVehicleId() {
        return vehicleId;
    }

    public Long getEmployeeId() {
        return employeeId;
    }
}
