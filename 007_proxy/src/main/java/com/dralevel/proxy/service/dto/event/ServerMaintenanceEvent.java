/*
 * Spring event with no payload: its source is a fixed text. The explicit serialVersionUID pins the
 * serialized form that ApplicationEvent inherits from EventObject.
 */
package com.dralevel.proxy.service.dto.event;

import org.springframework.context.ApplicationEvent;

public class ServerMaintenanceEvent extends ApplicationEvent {

    private static final long serialVersionUID = -8259307721355833096L;
    private static final String DEFAULT_STRING = "Server Maintenance Event";

    public ServerMaintenanceEvent() {
        super(DEFAULT_STRING);
    }

}
