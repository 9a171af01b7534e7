/*
 * Spring event that passes the updated Department object to listeners. Unlike the created event,
 * which holds only an id, listeners need no lookup to read the data.
 */
package com.dralevel.proxy.service.dto.event;

import com.dralevel.proxy.service.dto.Department;

import org.springframework.context.ApplicationEvent;

public class DepartmentUpdatedEvent extends ApplicationEvent {

    private final Department department;

    public DepartmentUpdatedEvent(Department department) {
        super(DepartmentUpdatedEvent.class.getSimpleName());
        this.department = department;
    }

    public Department getDepartment() {
        return department;
    }
}
