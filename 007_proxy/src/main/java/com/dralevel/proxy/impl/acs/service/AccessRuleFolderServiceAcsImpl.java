/*
 * Lists access-rule folders a page at a time with ModelMapper DTO conversion. Folders whose
 * parentId is 0 are always excluded. The caller's filter can add an exact parent and a
 * case-insensitive name prefix. The specifications are ANDed together and run against the main
 * database in a read-only transaction.
 */
package com.dralevel.proxy.impl.acs.service;

import com.dralevel.proxy.core.OffsetBasedPageRequest;
import com.dralevel.proxy.impl.acs.model.entity.AccessRuleFolderDO;
import com.dralevel.proxy.impl.acs.model.entity.AccessRuleFolderDO_;
import com.dralevel.proxy.impl.acs.model.repository.main.AccessRuleFolderRepository;
import com.dralevel.proxy.service.AccessRuleFolderService;
import com.dralevel.proxy.service.dto.AccessRuleFolder;
import com.dralevel.proxy.service.dto.filter.AccessRuleFolderFilter;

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
public class AccessRuleFolderServiceAcsImpl implements AccessRuleFolderService {
  private final AccessRuleFolderRepository accessRuleFolderRepository;
  private final ModelMapper modelMapper;

  public AccessRuleFolderServiceAcsImpl(AccessRuleFolderRepository accessRuleFolderRepository, ModelMapper modelMapper) {
    this.accessRuleFolderRepository = accessRuleFolderRepository;
    this.modelMapper = modelMapper;
  }

  @Override
  @Transactional(transactionManager = "mainTransactionManager", readOnly = true)
  public List<AccessRuleFolder> getAll(AccessRuleFolderFilter filter) {
    // An unpaged request keeps no sort. A paged one uses the caller's sort or ascending "id", and
    // the offset is narrowed to int for OffsetBasedPageRequest.
    Sort sort = filter.getPageable().isUnpaged() ? Sort.unsorted() : filter.getPageable().getSortOr(Sort.by(Sort.Direction.ASC, "id"));
    Pageable pageable = filter.getPageable().isUnpaged() ? filter.getPageable() : new OffsetBasedPageRequest(filter.getPageable().getPageSize(), (int) filter.getPageable().getOffset(), sort);

    List<Specification<AccessRuleFolderDO>> specifications = new ArrayList<>();

    // This condition is always added, so no folder with parentId 0 is ever returned, even when the
    // filter's parentId is 0.
    specifications.add((Specification<AccessRuleFolderDO> & Serializable) (root, cq, cb) -> cb.notEqual(root.get(AccessRuleFolderDO_.parentId), 0));
    // A null parentId adds no condition. Otherwise the parent must equal it exactly.
    Optional.ofNullable(filter.getParentId()).ifPresent(parentId -> specifications.add((Specification<AccessRuleFolderDO> & Serializable) (root, cq, cb) -> cb.equal(root.get(AccessRuleFolderDO_.parentId), parentId)));
    // The prefix is lowercased and given a trailing %, so "Main" matches lower(name) LIKE 'main%'.
    Optional.ofNullable(filter.getName()).ifPresent(name -> specifications.add((Specification<AccessRuleFolderDO> & Serializable) (root, cq, cb) -> cb.like(cb.lower(root.get(AccessRuleFolderDO_.name)), name.toLowerCase() + "%")));

    // The reduction starts from where(null) and ANDs each specification, so the parentId rule is
    // always part of the query.
    return accessRuleFolderRepository.findAll(specifications.stream().reduce(Specification.where(null), Specification::and), pageable).stream().map(this::wrap).collect(Collectors.toList());
  }

  private AccessRuleFolder wrap(AccessRuleFolderDO accessRuleFolderDO) {
    return modelMapper.map(accessRuleFolderDO, AccessRuleFolder.class);
  }
}
