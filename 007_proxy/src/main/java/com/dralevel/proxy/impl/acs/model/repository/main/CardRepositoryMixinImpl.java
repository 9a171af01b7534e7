/*
 * Criteria-API implementation of the card mixin, used as the repository's custom fragment. refresh
 * reloads an entity's state from the database. The existence check builds an EXISTS subquery over
 * every requested pair.
 */
package com.dralevel.proxy.impl.acs.model.repository.main;

import com.dralevel.proxy.impl.acs.model.entity.CardDO;
import com.dralevel.proxy.impl.acs.model.entity.CardDO_;
import com.dralevel.proxy.service.dto.CardValueFormatPair;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.criteria.Predicate;

public class CardRepositoryMixinImpl implements CardRepositoryMixin  {

    @PersistenceContext
    private EntityManager em;

    @Override
    public void refresh(CardDO cardDO) {
        em.refresh(cardDO);
    }

    @Override
    public boolean existsWithValueFormatPair(List<CardValueFormatPair> pairs) {
        // With no pairs there is nothing to match, so the method answers false without touching
        // the database.
        if (pairs.isEmpty()) return false;

        var cb = em.getCriteriaBuilder();
        var cq = cb.createQuery(Boolean.class);
        cq.from(CardDO.class);
        cq.select(cb.literal(true));

        var sq = cq.subquery(CardDO.class);
        var sqRoot = sq.from(CardDO.class);
        sq.select(sqRoot);

        List<Predicate> pairPredicates = new ArrayList<>(pairs.size());
        // Each pair becomes (value = v AND format = f), and the pairs are OR-ed together. For
        // example, [(A,F1),(B,F2)] gives (value=A AND format=F1) OR (value=B AND format=F2).
        for(var valueFormatPair : pairs) {
            pairPredicates.add(cb.and(
                    cb.equal(sqRoot.get(CardDO_.value), valueFormatPair.getValue()),
                    cb.equal(sqRoot.get(CardDO_.format), valueFormatPair.getFormat())
            ));
        }

        sq.where(cb.or(pairPredicates.toArray(new Predicate[0])));
        cq.where(cb.exists(sq));

        // The outer query returns one true per card row while the subquery matches, so findFirst
        // takes a single one. No rows means false.
        return em.createQuery(cq).getResultList().stream().findFirst().orElse(false);
    }
}
