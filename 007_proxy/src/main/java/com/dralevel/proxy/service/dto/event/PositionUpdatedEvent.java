/*
 * Spring event that passes the updated Position, with its custom-field map, to listeners instead
 * of an id. Its source is a fixed class-name string.
 */
package com.dralevel.proxy.service.dto.event;

import com.dralevel.proxy.service.dto.Position;

import org.springframework.context.ApplicationEvent;

public class PositionUpdatedEvent extends ApplicationEvent {

    private final Position position;

    public PositionUpdatedEvent(Position position) {
        super(PositionUpdatedEvent.class.getSimpleName());
        this.position = position;
    }

    public Position getPosition() {
        return position;
    }
}
