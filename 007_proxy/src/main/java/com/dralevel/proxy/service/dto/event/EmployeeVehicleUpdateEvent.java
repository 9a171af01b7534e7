/*
 * Spring event that gives listeners the updated EmployeeVehicle object itself. The source string
 * is only a class name and carries no data, so listeners dispatch on the event type.
 */
package com.dralevel.proxy.service.dto.event;

import com.dralevel.proxy.service.dto.EmployeeVehicle;

import org.springframework.context.ApplicationEvent;

public class EmployeeVehicleUpdateEvent extends ApplicationEvent {
    private final EmployeeVehicle employeeVehicle;

    public EmployeeVehicleUpdateEvent(EmployeeVehicle employeeVehicle) {
        super(EmployeeVehicleCreateEvent.class.getSimpleName());
        this.employeeVehicle = employeeVehicle;
    }

    public EmployeeVehicle getEmployeeVehicle() {
        return employeeVehicle;
    }
}
