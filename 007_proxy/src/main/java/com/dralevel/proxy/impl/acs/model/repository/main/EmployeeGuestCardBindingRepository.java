/*
 * Repository for employee guest card bindings, with batch loads and a bulk end-time update.
 */
package com.dralevel.proxy.impl.acs.model.repository.main;

import com.dralevel.proxy.impl.acs.model.entity.EmployeeGuestCardBindingDO;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Set;

import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.repository.EntityGraph;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface EmployeeGuestCardBindingRepository extends JpaRepository<EmployeeGuestCardBindingDO, Long>,
                                                           JpaSpecificationExecutor<EmployeeGuestCardBindingDO> {

    /**
     * Fetches guestCardDO together with the bindings, ordered by the caller's Sort.
     */
    @EntityGraph(attributePaths = "guestCardDO")
    @Query("select eg from EmployeeGuestCardBindingDO eg where eg.id in :ids")
    List<EmployeeGuestCardBindingDO> getAllWithGuestCardDOs(@Param("ids") Set<Long> ids, Sort sort);

    @Modifying
    @Query("update EmployeeGuestCardBindingDO e set e.endTime = :endTime where e.id in :ids")
    void disableBindings(@Param("ids") Set<Long> ids, @Param("endTime") LocalDateTime endTime);

    /**
     * Matches on the binding's cardId column without loading cards.
     */
    @Query("select eg from EmployeeGuestCardBindingDO eg where eg.cardId in :ids")
    List<EmployeeGuestCardBindingDO> getByCardIds(@Param("ids") Iterable<Long> cardIds);
}
