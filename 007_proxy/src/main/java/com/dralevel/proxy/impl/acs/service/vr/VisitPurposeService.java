/*
 * Loads all visit purposes from the main database and maps each one to a VisitPurpose DTO with
 * ModelMapper, with no filtering.
 */
package com.dralevel.proxy.impl.acs.service.vr;

import com.dralevel.proxy.impl.acs.model.repository.main.VisitPurposeRepository;
import com.dralevel.proxy.service.dto.vr.VisitPurpose;

import java.util.List;
import java.util.stream.Collectors;

import org.modelmapper.ModelMapper;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class VisitPurposeService {
    private final VisitPurposeRepository visitPurposeRepository;
    private final ModelMapper modelMapper;

    /**
     * Read-only transaction on the main transaction manager keeps the session open while each
     * entity is mapped; an empty table yields an empty list.
     */
    @Transactional(value = "mainTransactionManager", readOnly = true)
    public List<VisitPurpose> getAll() {
        return visitPurposeRepository.findAll().stream()
                .map(visitPurposeDO -> modelMapper.map(visitPurposeDO, VisitPurpose.class))
                .collect(Collectors.toList());
    }

    public VisitPurposeService(VisitPurposeRepository visitPurposeRepository, ModelMapper modelMapper) {
        this.visitPurposeRepository = visitPurposeRepository;
        this.modelMapper = modelMapper;
    }
}
