/*
 * Loads all visit locations from the main database and maps each one to a VisitLocation DTO with
 * ModelMapper, with no filtering.
 */
package com.dralevel.proxy.impl.acs.service.vr;

import com.dralevel.proxy.impl.acs.model.repository.main.VisitLocationRepository;
import com.dralevel.proxy.service.dto.vr.VisitLocation;

import java.util.List;
import java.util.stream.Collectors;

import org.modelmapper.ModelMapper;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class VisitLocationService {
    private final VisitLocationRepository visitLocationRepository;
    private final ModelMapper modelMapper;

    /**
     * Read-only transaction on the main transaction manager keeps the session open while each
     * entity is mapped; an empty table yields an empty list.
     */
    @Transactional(value = "mainTransactionManager", readOnly = true)
    public List<VisitLocation> getAll() {
        return visitLocationRepository.findAll().stream()
                .map(visitLocationDO -> modelMapper.map(visitLocationDO, VisitLocation.class))
                .collect(Collectors.toList());
    }

    public VisitLocationService(VisitLocationRepository visitLocationRepository, ModelMapper modelMapper) {
        this.visitLocationRepository = visitLocationRepository;
        this.modelMapper = modelMapper;
    }
}
