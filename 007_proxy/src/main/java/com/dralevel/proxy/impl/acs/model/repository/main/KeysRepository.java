/*
 * Spring Data JPA repository for KeysDO with Long ids, adding one bulk update of mfUid that is
 * keyed by codekey.
 */
package com.dralevel.proxy.impl.acs.model.repository.main;

import com.dralevel.proxy.impl.acs.model.entity.KeysDO;

import javax.transaction.Transactional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface KeysRepository extends JpaRepository<KeysDO, Long>, JpaSpecificationExecutor<KeysDO> {

	/**
	 * Returns the number of updated rows, which is zero for an unknown codekey. As a JPQL bulk
	 * update it bypasses the persistence context, so KeysDO instances that are already loaded keep
	 * their old mfUid.
	 */
	@Modifying
	@Transactional
	@Query("UPDATE KeysDO c SET c.mfUid = :mfUid WHERE c.codekey = :codekey")
	int updateMfUidByCodekey(@Param("codekey") byte[] codekey, @Param("mfUid") byte[] mfUid);
}
