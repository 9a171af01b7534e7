/*
 * Spring Data JPA repository for GuestBindingDO that also acts as a CustomFieldsOwnerResolver for
 * the GUESTBINDINGS custom-field entity. Each id-list query loads one association eagerly through
 * an entity graph. Callers can therefore get custom fields, access rules or the guest card for a
 * batch of bindings without a lazy load per row.
 */
package com.dralevel.proxy.impl.acs.model.repository.main;

import com.dralevel.common.custom.fields.enums.CustomFieldEntity;
import com.dralevel.proxy.impl.acs.model.entity.CustomFieldsOwner;
import com.dralevel.proxy.impl.acs.model.entity.GuestBindingDO;
import com.dralevel.proxy.impl.acs.service.customfields.CustomFieldsOwnerResolver;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.repository.EntityGraph;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface GuestBindingRepository extends JpaRepository<GuestBindingDO, Long>,
        JpaSpecificationExecutor<GuestBindingDO>, CustomFieldsOwnerResolver {
    /**
     * The entity graph fetches customFields in the same query, and the caller's Sort orders the
     * result.
     */
    @EntityGraph(attributePaths = "customFields")
    @Query("select gb from GuestBindingDO gb where gb.id in :ids")
    List<GuestBindingDO> getWithCustomFields(@Param("ids") Iterable<Long> ids, Sort sort);

    @EntityGraph(attributePaths = "accessRules")
    @Query("select gb from GuestBindingDO gb where gb.id in :ids")
    List<GuestBindingDO> getWithAccessRules(@Param("ids") Iterable<Long> ids);

    @EntityGraph(attributePaths = "guestCardDO")
    @Query("select gb from GuestBindingDO gb where gb.id in :ids")
    List<GuestBindingDO> getAllWithGuestCardDOs(@Param("ids") Set<Long> bindingIds);

    /**
     * Matches on the cardId column with no endTime filter, so it returns ended bindings as well as
     * open ones.
     */
    @Query("select gb from GuestBindingDO gb where gb.cardId in :ids")
    List<GuestBindingDO> getByCardIds(@Param("ids") Iterable<Long> ids);

    @Override
    default List<CustomFieldsOwner> getOwners(Long id) {
        return this.findById(id)
                .filter(guestBindingDO -> guestBindingDO.getEndTime() == null)
                .<CustomFieldsOwner>map(guestBindingDO -> guestBindingDO)
                .map(List::of)
                .orElse(Collections.emptyList());
    }

    @Override
    default boolean supports(CustomFieldEntity entity) {
        return entity == CustomFieldEntity.GUESTBINDINGS;
    }
}
