/*
 * Declares guest card operations in single and bulk forms: creation, filtered listing, lookup by
 * id, deletion and update. Both creation methods take one GuestCardType alongside the cards and
 * report bad input as ValidationException. The delete and update paths declare the broader
 * ServiceException.
 */
package com.dralevel.proxy.service;

import com.dralevel.common.exception.ObjectNotFoundException;
import com.dralevel.common.exception.ServiceException;
import com.dralevel.common.exception.ValidationException;
import com.dralevel.proxy.enums.GuestCardType;
import com.dralevel.proxy.service.dto.filter.GuestCardFilter;
import com.dralevel.proxy.service.dto.guest.GuestCard;
import com.dralevel.proxy.service.dto.guest.NewGuestCard;
import com.dralevel.proxy.service.dto.guest.UpdateGuestCardBulk;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface GuestCardService {
    GuestCard create(@NotNull NewGuestCard card, GuestCardType type) throws ValidationException;

    List<GuestCard> bulkCreate(@NotNull List<NewGuestCard> cards, GuestCardType type) throws ValidationException;

    List<GuestCard> getAll(GuestCardFilter filter) throws ValidationException;

    /**
     * The signature reports a missing card only through the declared ObjectNotFoundException.
     */
    GuestCard getById(Long id) throws ObjectNotFoundException;

    void delete(@NotNull Long id) throws ServiceException;

    void bulkDelete(@NotNull Collection<Long> cardIds) throws ServiceException;

    /**
     * Single update takes the same UpdateGuestCardBulk type as bulkUpdate, so both paths share one
     * payload shape.
     */
    GuestCard update(UpdateGuestCardBulk card) throws ServiceException;

    List<GuestCard> bulkUpdate(@NotNull List<UpdateGuestCardBulk> cards) throws ServiceException;
}
