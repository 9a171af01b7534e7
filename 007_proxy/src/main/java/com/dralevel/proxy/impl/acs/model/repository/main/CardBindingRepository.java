/*
 * Spring Data repository for card bindings keyed by CardBindingId. It combines derived deletes,
 * JPQL queries, Specification queries and the paged list from CardBindingRepositoryMixin. The
 * hand-written queries look only at active bindings, while the derived deletes remove bindings
 * whatever their active flag.
 */
package com.dralevel.proxy.impl.acs.model.repository.main;

import com.dralevel.proxy.impl.acs.model.entity.CardBindingDO;
import com.dralevel.proxy.impl.acs.model.entity.CardBindingId;
import com.dralevel.proxy.impl.acs.model.projections.CardBindingShort;
import com.dralevel.proxy.impl.acs.model.repository.CardWithHolder;

import java.util.List;
import java.util.Set;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.transaction.annotation.Transactional;

public interface CardBindingRepository extends JpaRepository<CardBindingDO, CardBindingId>,
        JpaSpecificationExecutor<CardBindingDO>, CardBindingRepositoryMixin {

    /**
     * Spring Data derived deletes load the matching entities and remove them one by one, inside
     * their own transaction.
     */
    @Transactional
    @Modifying
    void deleteAllByCardId(Long cardId);

    @Transactional
    @Modifying
    void deleteAllByHolderIdIn(Set<Long> holderIds);

    /**
     * Returns only active bindings, as holderId/cardId projection pairs.
     */
    @Query("select cb.holderId as holderId, cb.cardId as cardId from CardBindingDO cb " +
            "where cb.active = true and cb.holderId in :holderIds")
    List<CardBindingShort> getCardBindingsShort(@Param("holderIds") Set<Long> holderIds);

    /**
     * True if any given card has an active binding whose holder is not a guest, or which already
     * carries a guestId.
     */
    @Query("select case when count(cb) > 0 then true else false end from CardBindingDO cb " +
            "where cb.cardId in :cardIds and cb.active = true and (cb.holderType <> 'GUEST' or cb.guestId is not null)")
    boolean existsByCardIds(@Param("cardIds") Iterable<Long> cardIds);

    /**
     * Yields one CardWithHolder per matching binding, so a card with several active guest bindings
     * appears more than once.
     */
    @Query("    select new com.dralevel.proxy.impl.acs.model.repository.CardWithHolder(\n" +
            "        cb.cardId,\n" +
            "        cb.holderId\n" +
            "    )\n" +
            "    from CardBindingDO cb\n" +
            "    where cb.cardId in :cardIds\n" +
            "      and cb.active = true\n" +
            "      and cb.holderType = 'GUEST'\n" +
            "      and cb.holderId is not null\n")
    List<CardWithHolder> assignedToGuestCard(@Param("cardIds") Iterable<Long> cardIds);

    /**
     * Despite the derived-style name, the explicit query also requires active = true.
     */
    @Query("select cb from CardBindingDO cb where cb.active = true and cb.cardId in :cardIds")
    List<CardBindingDO> getAllByCardIdIn(@Param("cardIds") Set<Long> cardIds);
}
