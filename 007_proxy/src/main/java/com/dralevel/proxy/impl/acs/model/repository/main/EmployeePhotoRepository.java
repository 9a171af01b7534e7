/*
 * Repository for employee photos keyed by Long.
 */
package com.dralevel.proxy.impl.acs.model.repository.main;

import com.dralevel.proxy.impl.acs.model.entity.EmployeePhotoDO;

import java.util.Collection;
import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface EmployeePhotoRepository extends JpaRepository<EmployeePhotoDO, Long> {

    List<EmployeePhotoDO> getAllByIdIn(Collection<Long> ids);

    /**
     * Native delete on the photo table, matching the photo row whose id equals the given employee
     * id. It needs a caller transaction.
     */
    @Modifying
    @Query(value = "delete from photo where id = :id", nativeQuery = true)
    void deleteByEmployeeId(@Param("id") Long employeeId);
}
