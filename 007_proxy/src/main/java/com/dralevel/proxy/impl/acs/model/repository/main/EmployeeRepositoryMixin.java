/*
 * Declares the employee queries and inserts that cannot be written as Spring Data query methods;
 * EmployeeRepositoryMixinImpl implements them.
 */
package com.dralevel.proxy.impl.acs.model.repository.main;

import com.dralevel.proxy.impl.acs.model.entity.EmployeeDO;
import com.dralevel.proxy.service.dto.EmployeeCount;
import com.dralevel.proxy.service.dto.filter.EmployeeCountOptions;

import java.util.List;
import java.util.Set;

import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;

public interface EmployeeRepositoryMixin {
    Set<Long> getIds(Specification<EmployeeDO> specification, Pageable pageable);
    List<EmployeeCount> count(EmployeeCountOptions options, Specification<EmployeeDO> specification);

    void assignAccessPoints(Long employeeId);

    /**
     * Only types listed in paymentAccountTypesIds get an account, each starting at zero.
     */
    void createPaymentAccounts(Long employeeId, Set<Long> paymentAccountTypesIds);
}
