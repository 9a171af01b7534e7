/*
 * Spring event announcing a created card by id alone, so listeners load the card themselves.
 */
package com.dralevel.proxy.service.dto.event;

import org.springframework.context.ApplicationEvent;

public class CardCreatedEvent extends ApplicationEvent {

    private final Long id;

    public CardCreatedEvent(Long id) {
        super(CardCreatedEvent.class.getSimpleName());
        this.id = id;
    }

    public Long getId() {
        return id;
    }
}
