/*
 * Finds an employee by exact name and department name, taking the lowest id when several rows
 * match both.
 */
package com.dralevel.sberdoma.data.employee;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;

public interface EmployeeRepository extends JpaRepository<EmployeeDO, Long> {

    Optional<EmployeeDO> findFirstByNameAndDepartmentNameOrderByIdAsc(String name, String departmentName);

}
