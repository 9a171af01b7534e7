/*
 * Spring Data repository for card holders, with an explicit findById query, a lookup by ids and
 * type, and a bulk update of mfUid by codekey.
 */
package com.dralevel.proxy.impl.acs.model.repository.main;

import com.dralevel.common.enums.CardHolderType;
import com.dralevel.proxy.impl.acs.model.entity.CardHolderDO;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import javax.transaction.Transactional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface CardHolderRepository extends JpaRepository<CardHolderDO, Long>, JpaSpecificationExecutor<CardHolderDO> {

    /**
     * Overrides the inherited findById with an explicit JPQL select by id.
     */
    @Query("select ch from CardHolderDO ch where ch.id = :id")
    @Override
    Optional<CardHolderDO> findById(@Param("id") Long id);

    List<CardHolderDO> getAllByIdInAndType(Set<Long> ids, CardHolderType type);

    /**
     * A bulk JPQL update that skips the persistence context, so already loaded CardHolderDO
     * instances keep their old mfUid. Returns the number of rows changed.
     */
    @Modifying
    @Transactional
    @Query("UPDATE CardHolderDO c SET c.mfUid = :mfUid WHERE c.codekey = :codekey")
    int updateMfUidByCodekey(@Param("codekey") byte[] codekey, @Param("mfUid") byte[] mfUid);
}
