/*
 * Data access for tokens: derived queries select by the owning user's username, and hand-written
 * queries delete expired tokens and find or trim tokens of the user named terminal.
 */
package com.dralevel.vr.data.token;

import java.time.LocalDateTime;
import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.transaction.annotation.Transactional;

/**
 * Tokens Table Repository
 * CRUD operations for {@link TokenDO} instances
 *
 * See {@link CrudRepository} documentation for details
 * @see CrudRepository
 *
 */
public interface TokensRepo extends CrudRepository<TokenDO, Long> {

	@Transactional
	@Modifying
	void removeByUserUsername(String username);

	@Query("delete from TokenDO t where t.expirationDate < current_timestamp()")
	@Modifying
	@Transactional
	void removeExpiredTokens();

	int countByUserUsername(String username);

	/**
	 * Only tokens of the terminal user whose lastActiveDate is before time are returned.
	 */
	@Query("SELECT t FROM TokenDO t JOIN t.user u where t.lastActiveDate < :time and u.username = 'terminal'")
	List<TokenDO> findInactiveTokens(@Param("time") LocalDateTime time);

	/**
	 * Deletes the tokensCount terminal tokens with the lowest token_id; with ids 5, 8, 9 and a
	 * count of 2, ids 5 and 8 go. The derived table named oldest lets MariaDB accept LIMIT inside
	 * the IN subquery on the table being deleted from.
	 */
	@Query(value = "delete from tokens where token_id in (select token_id from (select token_id from tokens join users on tokens.user_id = users.id where users.username = 'terminal' order by token_id limit ?1) oldest)", nativeQuery = true)
	@Modifying
	void removeTokens(Integer tokensCount);
}
