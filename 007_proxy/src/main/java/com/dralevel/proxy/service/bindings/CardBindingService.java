/*
 * Manages card bindings for a given CardHolderType. It queries and counts bindings by holder ids,
 * card ids and a date window, and it assigns and unassigns them. It also updates expiration or
 * dates and removes bindings by holder ids.
 */
package com.dralevel.proxy.service.bindings;

import com.dralevel.common.entities.cards.CardBinding;
import com.dralevel.common.enums.CardHolderType;
import com.dralevel.common.exception.ValidationException;
import com.dralevel.proxy.impl.acs.service.dto.CardBindingDateInfo;

import java.time.ZonedDateTime;
import java.util.List;
import java.util.Set;

import org.springframework.data.domain.Pageable;

public interface CardBindingService {
    /**
     * Beyond the filters that count uses, this method adds a filterLimitOn flag and a Spring
     * Pageable for paging.
     */
    List<CardBinding> getCardBindings(Set<Long> holderIds, Set<Long> cardIds, CardHolderType cardHolderType,
                                      ZonedDateTime dateFrom, ZonedDateTime dateTo, boolean filterLimitOn, Pageable pageable);

    /**
     * Takes the same holder, card, type and date filters as getCardBindings, but without the flag
     * or paging.
     */
    long count(Set<Long> holderIds, Set<Long> cardIds, CardHolderType cardHolderType, ZonedDateTime dateFrom, ZonedDateTime dateTo);

    void assignCards(List<CardBinding> binding, CardHolderType cardHolderType) throws ValidationException;

    void unassignCards(List<CardBinding> bindings, CardHolderType cardHolderType) throws ValidationException;

    void updateExpiration(List<CardBinding> bindings, CardHolderType cardHolderType) throws ValidationException;

    /**
     * updateDates takes CardBindingDateInfo items while updateExpiration takes CardBinding items,
     * so the two date-related write paths use different payload types.
     */
    void updateDates(List<CardBindingDateInfo> bindings, CardHolderType cardHolderType) throws ValidationException;

    void removeByHolderIds(Set<Long> holderIds);
}
