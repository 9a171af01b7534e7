/*
 * Spring Data repository for card entities that adds fetch-joined batch loaders and a
 * value-and-format lookup. It also answers custom-field owner lookups for the CARDS entity kind.
 * The methods declared in the mixin interface are supplied by its Impl class.
 */
package com.dralevel.proxy.impl.acs.model.repository.main;

import com.dralevel.common.custom.fields.enums.CustomFieldEntity;
import com.dralevel.proxy.enums.CardFormat;
import com.dralevel.proxy.impl.acs.model.entity.CardDO;
import com.dralevel.proxy.impl.acs.model.entity.CustomFieldsOwner;
import com.dralevel.proxy.impl.acs.service.customfields.CustomFieldsOwnerResolver;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.repository.EntityGraph;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface CardRepository extends JpaRepository<CardDO, Long>, JpaSpecificationExecutor<CardDO>, CardRepositoryMixin, CustomFieldsOwnerResolver {

    /**
     * The entity graph loads cardBindings in the same query as the cards, so reading them later in
     * the returned list needs no extra per-card selects. The caller's Sort orders the result.
     */
    @EntityGraph(attributePaths = "cardBindings")
    @Query("select c from CardDO c where c.id in :ids")
    List<CardDO> getAllWithCardBindings(@Param("ids") Set<Long> cardIds, Sort sort);

    /**
     * Same id-set load as above, but fetches guestBindings and takes no Sort.
     */
    @EntityGraph(attributePaths = "guestBindings")
    @Query("select c from CardDO c where c.id in :ids")
    List<CardDO> getAllWithGuestBindings(@Param("ids") Set<Long> cardIds);

    @EntityGraph(attributePaths = "customFields")
    @Query("select c from CardDO c where c.id in :ids")
    List<CardDO> getAllWithCustomFields(@Param("ids") Set<Long> cardIds, Sort sort);

    /**
     * Single-card variant of the cardBindings fetch. It gives an empty Optional when no card has
     * this id.
     */
    @EntityGraph(attributePaths = "cardBindings")
    @Query("select c from CardDO c where c.id = :id")
    Optional<CardDO> findByIdWithCardBindings(@Param("id") Long id);

    /**
     * Derived query: both value and format must match.
     */
    Optional<CardDO> findByValueAndFormat(String value, CardFormat format);

    @Override
    default List<CustomFieldsOwner> getOwners(Long id) {
        return findById(id).map(c -> (CustomFieldsOwner) c).map(List::of).orElse(Collections.emptyList());
    }

    @Override
    default boolean supports(CustomFieldEntity entity) {
        return entity == CustomFieldEntity.CARDS;
    }
}
