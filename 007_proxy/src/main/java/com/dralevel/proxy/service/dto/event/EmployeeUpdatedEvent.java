/*
 * Spring event passing an Employee object to listeners instead of an id. The source holds only the
 * class's simple name, so listeners read the data from getEmployee.
 */
package com.dralevel.proxy.service.dto.event;

import com.dralevel.proxy.service.dto.Employee;

import org.springframework.context.ApplicationEvent;

public class EmployeeUpdatedEvent extends ApplicationEvent {
    private final Employee employee;

    public EmployeeUpdatedEvent(Employee employee) {
        super(EmployeeUpdatedEvent.class.getSimpleName());
        this.employee = employee;
    }

    public Employee getEmployee() {
        return employee;
    }
}
