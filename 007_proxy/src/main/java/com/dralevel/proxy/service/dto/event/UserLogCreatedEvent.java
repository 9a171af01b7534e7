/*
 * Spring event that passes a newly created UserLog object to listeners, with the class's simple
 * name as its source; listeners read the log through getUserLog.
 */
package com.dralevel.proxy.service.dto.event;

import com.dralevel.proxy.service.dto.UserLog;

import org.springframework.context.ApplicationEvent;

public class UserLogCreatedEvent extends ApplicationEvent {
    private final UserLog userLog;

    public UserLogCreatedEvent(UserLog userLog) {
        super(UserLogCreatedEvent.class.getSimpleName());
        this.userLog = userLog;
    }

    public UserLog getUserLog() {
        return userLog;
    }
}
