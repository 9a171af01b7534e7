/*
 * Reads every document whose active flag is true from the main database and maps each one to a
 * DocumentVr with ModelMapper, keeping the repository's order.
 */
package com.dralevel.proxy.impl.acs.service.vr;

import com.dralevel.proxy.impl.acs.model.repository.main.DocumentRepository;
import com.dralevel.proxy.service.dto.vr.DocumentVr;

import java.util.List;
import java.util.stream.Collectors;

import org.modelmapper.ModelMapper;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class DocumentVrService {
    private final DocumentRepository documentRepository;
    private final ModelMapper modelMapper;

    /**
     * Read-only transaction on the main transaction manager, so lazy associations can still load
     * while ModelMapper copies fields; no matches give an empty list.
     */
    @Transactional(value = "mainTransactionManager", readOnly = true)
    public List<DocumentVr> getAllActiveDocs() {
        return documentRepository.findByIsActiveTrue().stream()
                .map(documentDO -> modelMapper.map(documentDO, DocumentVr.class))
                .collect(Collectors.toList());
    }

    public DocumentVrService(DocumentRepository documentRepository, ModelMapper modelMapper) {
        this.documentRepository = documentRepository;
        this.modelMapper = modelMapper;
    }
}
