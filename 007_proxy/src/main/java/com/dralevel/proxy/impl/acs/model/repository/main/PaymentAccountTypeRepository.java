/*
 * Spring Data JPA repository for PaymentAccountTypeDO whose derived query returns every type with
 * isDefault set to true.
 */
package com.dralevel.proxy.impl.acs.model.repository.main;

import com.dralevel.proxy.impl.acs.model.entity.PaymentAccountTypeDO;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface PaymentAccountTypeRepository extends JpaRepository<PaymentAccountTypeDO, Long> {

	List<PaymentAccountTypeDO> getAllByIsDefaultTrue();
}
