/*
 * Spring event that hands listeners the updated Card object itself instead of an id; its source is
 * a fixed class-name string.
 */
package com.dralevel.proxy.service.dto.event;

import com.dralevel.proxy.service.dto.Card;

import org.springframework.context.ApplicationEvent;

public class CardUpdatedEvent extends ApplicationEvent {

    private final Card card;

    public CardUpdatedEvent(Card card) {
        super(Card.class.getSimpleName());
        this.card = card;
    }

    public Card getCard() {
        return card;
    }
}
