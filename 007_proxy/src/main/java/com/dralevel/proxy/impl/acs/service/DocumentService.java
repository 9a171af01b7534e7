/*
 * Reads documents and the names of active document types from the main data source, converting
 * document entities to Document DTOs with ModelMapper.
 */
package com.dralevel.proxy.impl.acs.service;

import com.dralevel.proxy.impl.acs.model.repository.main.DocumentRepository;
import com.dralevel.proxy.service.dto.guest.Document;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.modelmapper.ModelMapper;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class DocumentService {

    private final DocumentRepository documentRepository;
    private final ModelMapper modelMapper;

    /**
     * includeInactive must be non-null because it is unboxed. When true, every document is
     * returned; when false, only those whose active flag is set.
     */
    @Transactional(transactionManager = "mainTransactionManager", readOnly = true)
    public List<Document> getAll(Boolean includeInactive) {
        return documentRepository.findAll().stream()
                .filter(doc -> includeInactive || doc.getIsActive())
                .map(documentDO -> modelMapper.map(documentDO, Document.class))
                .collect(Collectors.toList());
    }

    /**
     * Returns whatever type names the repository's active-type query yields.
     */
    @Transactional(transactionManager = "mainTransactionManager", readOnly = true)
    public Set<String> getVisibleDocumentTypes() {
        return documentRepository.findActiveDocTypeNames();
    }

    public DocumentService(DocumentRepository documentRepository, ModelMapper modelMapper) {
        this.documentRepository = documentRepository;
        this.modelMapper = modelMapper;
    }
}
