/*
 * Spring Data JPA repository for GuestCardDO that also resolves custom-field owners for the
 * GUEST_CARDS entity. It inherits device-binding operations from GuestCardRepositoryMixin. Each
 * id-set query pulls one association through an entity graph. The other queries filter by card
 * type, check for open bindings, or write one field on CardHolderDO.
 */
package com.dralevel.proxy.impl.acs.model.repository.main;

import com.dralevel.common.custom.fields.enums.CustomFieldEntity;
import com.dralevel.proxy.enums.GuestCardType;
import com.dralevel.proxy.impl.acs.enums.EntityStatus;
import com.dralevel.proxy.impl.acs.model.entity.CustomFieldsOwner;
import com.dralevel.proxy.impl.acs.model.entity.GuestCardDO;
import com.dralevel.proxy.impl.acs.service.customfields.CustomFieldsOwnerResolver;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import javax.transaction.Transactional;

import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.repository.EntityGraph;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface GuestCardRepository extends JpaRepository<GuestCardDO, Long>, JpaSpecificationExecutor<GuestCardDO>,
        CustomFieldsOwnerResolver, GuestCardRepositoryMixin {
    /**
     * Loads the cards with their bindings collection in one query, ordered by the given Sort.
     */
    @EntityGraph(attributePaths = "bindings")
    @Query("select c from GuestCardDO c where c.id in :ids")
    List<GuestCardDO> getAllWithBindings(@Param("ids") Set<Long> ids, Sort sort);

    @EntityGraph(attributePaths = "customFields")
    @Query("select c from GuestCardDO c where c.id in :ids")
    List<GuestCardDO> getAllWithCustomFields(@Param("ids")Set<Long> ids, Sort sort);

    @EntityGraph(attributePaths = "keys")
    @Query("select c from GuestCardDO c where c.id in :ids")
    List<GuestCardDO> getAllWithKeys(@Param("ids")Set<Long> ids);

    @EntityGraph(attributePaths = "accessRules")
    @Query("select c from GuestCardDO c where c.id in :ids")
    List<GuestCardDO> getWithAccessRules(@Param("ids") Set<Long> ids);

    /**
     * Counts bindings, not cards. The result is true when at least one of the given cards has a
     * binding whose endTime is null, so ended bindings do not count.
     */
    @Query("select case when count(gb) > 0 then true else false end" +
            " from GuestBindingDO gb where gb.cardId in :guestCardIds and endTime is null")
    boolean existsByCardIds(@Param("guestCardIds") Iterable<Long> guestCardIds);

    /**
     * Returns the subset of the given ids whose card type matches. Ids that are absent or of
     * another type drop out.
     */
    @Query("SELECT g.id FROM GuestCardDO g WHERE g.id IN :ids AND g.cardType = :cardType")
    Set<Long> findIdsByIdInAndCardType(@Param("ids") Set<Long> ids, @Param("cardType") GuestCardType cardType);

    @Query("SELECT g FROM GuestCardDO g WHERE g.id = :id AND g.cardType = :cardType")
    Optional<GuestCardDO> findByIdAndCardType(@Param("id") Long id, @Param("cardType") GuestCardType cardType);

    @Override
    default List<CustomFieldsOwner> getOwners(Long id) {
        return this.findById(id)
                .filter(guestCardDO -> guestCardDO.getStatus() == EntityStatus.AVAILABLE)
                .<CustomFieldsOwner>map(guestCardDO -> guestCardDO)
                .map(List::of)
                .orElse(Collections.emptyList());
    }

    @Override
    default boolean supports(CustomFieldEntity entity) {
        return entity == CustomFieldEntity.GUEST_CARDS;
    }

    /**
     * Bulk JPQL update on CardHolderDO, matched by code key. It returns the number of rows
     * changed, which is zero when no code key matches. Bulk updates bypass the persistence
     * context, so entities already loaded keep their old mfUid.
     */
    @Modifying
    @Transactional
    @Query("UPDATE CardHolderDO c SET c.mfUid = :mfUid WHERE c.codekey = :codekey")
    int updateMfUidByCodekey(@Param("codekey") byte[] codekey, @Param("mfUid") byte[] mfUid);
}
