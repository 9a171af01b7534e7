/*
 * Lists the payment account types flagged as default, mapping each entity the repository returns
 * to a PaymentAccountType DTO with ModelMapper.
 */
package com.dralevel.proxy.impl.acs.service;

import com.dralevel.proxy.impl.acs.model.repository.main.PaymentAccountTypeRepository;
import com.dralevel.proxy.service.dto.PaymentAccountType;

import java.util.List;
import java.util.stream.Collectors;

import org.modelmapper.ModelMapper;
import org.springframework.stereotype.Service;

@Service
public class PaymentAccountTypeService {

    private final PaymentAccountTypeRepository paymentAccountTypeRepository;
    private final ModelMapper modelMapper;

    public PaymentAccountTypeService(PaymentAccountTypeRepository paymentAccountTypeRepository, ModelMapper modelMapper) {
        this.paymentAccountTypeRepository = paymentAccountTypeRepository;
        this.modelMapper = modelMapper;
    }

    public List<PaymentAccountType> getDefault() {
        // A new list is built on each call; it is empty when no type is marked default, and its
        // order follows what the repository returns.
        return paymentAccountTypeRepository.getAllByIsDefaultTrue().stream()
                .map(payAccTypeDO -> modelMapper.map(payAccTypeDO, PaymentAccountType.class))
                .collect(Collectors.toList());
    }
}
