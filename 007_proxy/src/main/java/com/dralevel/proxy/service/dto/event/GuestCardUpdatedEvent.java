/*
 * Spring event that passes the updated GuestCard object to listeners. Listeners select it by event
 * class and read the card through getGuestCard.
 */
package com.dralevel.proxy.service.dto.event;

import com.dralevel.proxy.service.dto.guest.GuestCard;

import org.springframework.context.ApplicationEvent;

public class GuestCardUpdatedEvent extends ApplicationEvent {
    private final GuestCard guestCard;

    public GuestCardUpdatedEvent(GuestCard guestCard) {
        super(EmployeeUpdatedEvent.class.getSimpleName());
        this.guestCard = guestCard;
    }

    public GuestCard getGuestCard() {
        return guestCard;
    }
}
