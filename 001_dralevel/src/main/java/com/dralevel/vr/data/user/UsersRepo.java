package com.dralevel.vr.data.user;

import java.util.Optional;

import org.springframework.data.repository.CrudRepository;

/**
 * Users Table Repository
 * CRUD operations for {@link UserDO} instances
 */
public interface UsersRepo extends CrudRepository<UserDO, Long> {

	/**
	 * Empty when no user has this name. At most one user can match.
	 */
	Optional<UserDO> findByUsername(String username);
}
