/*
 * Lists access point folders that match an optional parent id and name prefix, with paging and
 * sorting taken from the filter. Filter fields become JPA specifications combined with AND.
 * Matching rows are mapped to AccessPointFolder DTOs with ModelMapper inside a read-only
 * transaction of mainTransactionManager.
 */
package com.dralevel.proxy.impl.acs.service;

import com.dralevel.proxy.core.OffsetBasedPageRequest;
import com.dralevel.proxy.impl.acs.model.entity.AccessPointFolderDO;
import com.dralevel.proxy.impl.acs.model.entity.AccessPointFolderDO_;
import com.dralevel.proxy.impl.acs.model.repository.main.AccessPointFolderRepository;
import com.dralevel.proxy.service.AccessPointFolderService;
import com.dralevel.proxy.service.dto.AccessPointFolder;
import com.dralevel.proxy.service.dto.filter.AccessPointFolderFilter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.modelmapper.ModelMapper;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AccessPointFolderServiceAcsImpl implements AccessPointFolderService {

    private final AccessPointFolderRepository accessPointFolderRepository;
    private final ModelMapper modelMapper;

    public AccessPointFolderServiceAcsImpl(AccessPointFolderRepository accessPointFolderRepository, ModelMapper modelMapper) {
        this.accessPointFolderRepository = accessPointFolderRepository;
        this.modelMapper = modelMapper;
    }

    @Override
    @Transactional(transactionManager = "mainTransactionManager", readOnly = true)
    public List<AccessPointFolder> getAll(AccessPointFolderFilter accessPointFolderFilter) {
        // An unpaged request gets no sort and is passed through unchanged. Otherwise the page's
        // own sort is used, falling back to ascending id, and the request is rebuilt as an
        // offset-based page; for example, zero-based page 2 of size 20 becomes size 20 at offset
        // 40.
        final Sort sort = accessPointFolderFilter.getPageable().isUnpaged()
                ? Sort.unsorted()
                : accessPointFolderFilter.getPageable().getSortOr(Sort.by(Sort.Direction.ASC, "id"));
        final Pageable pageable = accessPointFolderFilter.getPageable().isUnpaged()
                ? accessPointFolderFilter.getPageable()
                : new OffsetBasedPageRequest(accessPointFolderFilter.getPageable().getPageSize(), (int) accessPointFolderFilter.getPageable().getOffset(), sort);
        final List<Specification<AccessPointFolderDO>> specifications = new ArrayList<>();

        // A null parentId or name adds no condition.
        Optional.ofNullable(accessPointFolderFilter.getParentId())
                .ifPresent(property -> specifications.add((Specification<AccessPointFolderDO> & Serializable) (root, cq, cb) ->
                        cb.equal(root.get(AccessPointFolderDO_.parentId), property)));

        // Performs a case-insensitive prefix match: name "Ma" matches "main hall" but not "Old
        // main".
        Optional.ofNullable(accessPointFolderFilter.getName())
                .ifPresent(property -> specifications.add((Specification<AccessPointFolderDO> & Serializable) (root, cq, cb) ->
                        cb.like(cb.lower(root.get(AccessPointFolderDO_.name)), property.toLowerCase() + "%")));

        // Specification.where(null) is the neutral start for the AND reduction, so an empty filter
        // returns every folder on the requested page.
        return accessPointFolderRepository.findAll(specifications.stream().reduce(Specification.where(null), Specification::and), pageable).stream()
                .map(accessPointFolderDO -> modelMapper.map(accessPointFolderDO, AccessPointFolder.class))
                .collect(Collectors.toList());
    }
}
