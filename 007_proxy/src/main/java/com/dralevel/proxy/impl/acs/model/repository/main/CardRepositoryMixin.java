package com.dralevel.proxy.impl.acs.model.repository.main;

import com.dralevel.proxy.impl.acs.model.entity.CardDO;
import com.dralevel.proxy.service.dto.CardValueFormatPair;

import java.util.List;

/**
 * Extra card queries that CardRepositoryMixinImpl implements with the EntityManager.
 */
public interface CardRepositoryMixin {

    void refresh(CardDO cardDO);

    /**
     *
     * @param pairs value - format pairs to look for; an empty list gives false
     */
    boolean existsWithValueFormatPair(List<CardValueFormatPair> pairs);
}
