/*
 * Spring Data JPA repository for SideParamTypeDO whose queries work per tableId. It offers lookups
 * by table and by name, the largest paramIdx and orderIdx in a table, the distinct table ids, and
 * a native shift of order indexes.
 */
package com.dralevel.proxy.impl.acs.model.repository.main;

import com.dralevel.proxy.impl.acs.model.entity.SideParamTypeDO;
import com.dralevel.proxy.impl.acs.model.projections.MaxParamIdxMaxOrderIdx;

import java.util.List;
import java.util.Set;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface SideParamTypeRepository extends JpaRepository<SideParamTypeDO, Long> {
	List<SideParamTypeDO> findAllByTableIdIn(Set<Integer> tableIds);

	/**
	 * When the table has no rows, both maxima reach the projection constructor as null.
	 */
	@Query("select new com.dralevel.proxy.impl.acs.model.projections.MaxParamIdxMaxOrderIdx(max(sp.paramIdx), max(sp.orderIdx)) " +
			"from SideParamTypeDO sp where sp.tableId = :tableId")
	MaxParamIdxMaxOrderIdx getMaxParamIdxAndMaxOrderIdx(@Param("tableId") Integer tableId);

	@Query("select distinct sp.tableId from SideParamTypeDO sp")
	Set<Integer> getAllTableIds();

	/**
	 * Only rows after orderIdx in the same table move up by one, so with orderIdx 3 the rows at 4
	 * and 5 become 3 and 4, while 1 to 3 stay.
	 */
	@Modifying
	@Query(value = "update sideparamtypes set order_idx = order_idx - 1 where table_id = :tableId and order_idx > :orderIdx", nativeQuery = true)
	void decrementOrderIdx(@Param("tableId") Integer tableId, @Param("orderIdx") Short orderIdx);

	List<SideParamTypeDO> getAllByNameAndTableId(String name, Integer tableId);
}
