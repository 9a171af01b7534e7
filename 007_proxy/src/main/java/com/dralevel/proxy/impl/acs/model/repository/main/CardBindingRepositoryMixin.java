/*
 * Custom fragment for Specification-filtered, sorted and paged lookups that return a plain list
 * with no total count.
 */
package com.dralevel.proxy.impl.acs.model.repository.main;

import com.dralevel.proxy.impl.acs.model.entity.CardBindingDO;

import java.util.List;

import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;

public interface CardBindingRepositoryMixin {
    List<CardBindingDO> findAllFilteredAndPaginated(Specification<CardBindingDO> specification, Pageable pageable);
}
