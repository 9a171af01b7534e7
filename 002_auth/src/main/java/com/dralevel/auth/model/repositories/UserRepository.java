/*
 * Finds users by case-insensitive username, by exact email or by role membership, with a count
 * variant and specification support.
 */
package com.dralevel.auth.model.repositories;

import com.dralevel.auth.model.entities.RoleDO;
import com.dralevel.auth.model.entities.UserDO;

import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface UserRepository extends JpaRepository<UserDO, Long>, JpaSpecificationExecutor<UserDO> {

    Optional<UserDO> findByUsernameIgnoreCase(String username);

    Optional<UserDO> findByEmail(String email);

    List<UserDO> findAllByRoles(RoleDO role);

    Long countAllByRoles(RoleDO role);

    /**
     * The join matches the token's owner against the username, so it depends on owners being
     * stored as usernames; no match gives empty.
     */
    @Query("SELECT u FROM UserDO u JOIN AccessTokenDO at ON u.username = at.owner WHERE at.tokenId = :tokenId")
    Optional<UserDO> findByTokenId(@Param("tokenId") Long tokenId);
}
