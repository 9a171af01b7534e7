/*
 * Spring Data JPA repository for TokenDO; the derived delete removes every token whose timestamp
 * is strictly below the given value.
 */
package com.dralevel.proxy.impl.acs.model.repository.main;

import com.dralevel.proxy.impl.acs.model.entity.TokenDO;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.transaction.annotation.Transactional;

public interface TokenRepository extends JpaRepository<TokenDO, String> {

	@Transactional
	void deleteByTimestampBefore(Long timestamp);
}
