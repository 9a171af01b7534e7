/*
 * Spring Data JPA repository for access tokens. The queries are derived from the method names, and
 * the specification executor allows ad-hoc criteria queries.
 */
package com.dralevel.auth.model.repositories;

import com.dralevel.auth.model.entities.AccessTokenDO;
import com.dralevel.common.enums.AccessTokenState;

import java.time.ZonedDateTime;
import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface AccessTokenRepository extends JpaRepository<AccessTokenDO, Long>, JpaSpecificationExecutor<AccessTokenDO> {
    Optional<AccessTokenDO> getByTokenId(long tokenId);

    /**
     * Matches tokens in the given state whose expiration is strictly before the given instant.
     */
    List<AccessTokenDO> getAllByStateAndExpirationDateLessThan(AccessTokenState state, ZonedDateTime expirationDate);

    boolean existsByTokenIdAndState(long tokenId, AccessTokenState state);
}
