/*
 * Spring Data JPA repository for UserDO with specifications. It adds an explicit JPQL findById, a
 * case-insensitive username check and a batch load that fetches departmentAccessList.
 */
package com.dralevel.proxy.impl.acs.model.repository.main;

import com.dralevel.proxy.impl.acs.model.entity.UserDO;

import java.util.Collection;
import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.repository.EntityGraph;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface UserRepository extends JpaRepository<UserDO, Long>, JpaSpecificationExecutor<UserDO> {

	@Override
	@Query("select u from UserDO u where u.id = :id")
	Optional<UserDO> findById(@Param("id") Long id);


	/**
	 * Case is ignored, so "Admin" counts as existing when "admin" is stored.
	 */
	boolean existsByUsernameIgnoreCase(String username);

	/**
	 * The entity graph loads departmentAccessList together with the users, which come back ordered
	 * by the given Sort.
	 */
	@EntityGraph(attributePaths = {"departmentAccessList"})
	@Query("select u from UserDO u where u.id in (:id)")
	List<UserDO> findByIdInWithDepartments(@Param("id") Collection<Long> ids, Sort sort);
}
