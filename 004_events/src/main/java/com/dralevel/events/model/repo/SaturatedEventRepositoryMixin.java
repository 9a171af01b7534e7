/*
 * Declares the custom queries that SaturatedEventRepository takes in addition to its generated
 * ones: a specification search with optional paging and sorting, and an in-place erase of a
 * visitor's name.
 */
package com.dralevel.events.model.repo;

import com.dralevel.events.model.entity.SaturatedEventDO;

import java.util.List;

import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.data.jpa.repository.Modifying;

public interface SaturatedEventRepositoryMixin {

    List<SaturatedEventDO> getAll(Specification<SaturatedEventDO> spec, Pageable pageable);

    /**
     * The placeholder string replaces the stored name in every matching event.
     */
    @Modifying
    void eraseVisitorPersonalInformation(Long visitorId, String placeholder);
}
