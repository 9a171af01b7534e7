/*
 * Finds roles by name regardless of letter case, or every role whose users collection contains the
 * given user, and also supports criteria queries.
 */
package com.dralevel.auth.model.repositories;

import com.dralevel.auth.model.entities.RoleDO;
import com.dralevel.auth.model.entities.UserDO;

import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface RoleRepository extends JpaRepository<RoleDO, Long>, JpaSpecificationExecutor<RoleDO> {

    Optional<RoleDO> findByNameIgnoreCase(String name);

    List<RoleDO> getAllByUsersContains(UserDO user);
  
}
