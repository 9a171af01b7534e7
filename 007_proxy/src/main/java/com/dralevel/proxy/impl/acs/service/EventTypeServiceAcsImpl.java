/*
 * Serves paged, sorted lists of event types, optionally narrowed by a name prefix, and maps each
 * stored entity to the EventType DTO. Null arguments fall back to defaults before the query is
 * built.
 */
package com.dralevel.proxy.impl.acs.service;

import com.dralevel.proxy.core.OffsetBasedPageRequest;
import com.dralevel.proxy.impl.acs.model.entity.EventTypeDO;
import com.dralevel.proxy.impl.acs.model.entity.EventTypeDO_;
import com.dralevel.proxy.impl.acs.model.repository.log.EventTypeRepository;
import com.dralevel.proxy.service.EventTypeService;
import com.dralevel.proxy.service.dto.EventType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.modelmapper.ModelMapper;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;

@Service
public class EventTypeServiceAcsImpl implements EventTypeService
{
    private final EventTypeRepository eventTypeRepository;

    private final ModelMapper modelMapper;

    public EventTypeServiceAcsImpl(EventTypeRepository eventTypeRepository, ModelMapper modelMapper)
    {
        this.eventTypeRepository = eventTypeRepository;
        this.modelMapper = modelMapper;
    }

    @Override
    public List<EventType> getAll(String name, Integer limit, Integer offset, SortBy sortBy, String sortOrder)
    {
        // With no arguments this sorts by ID ascending and reads 50 rows from offset 0. A
        // sortOrder that Sort.Direction.fromString can't read, such as "up", throws
        // IllegalArgumentException.
        sortBy = Optional.ofNullable(sortBy).orElse(SortBy.ID);
        Sort sort = Sort.by(
                sortOrder == null ? Sort.Direction.ASC : Sort.Direction.fromString(sortOrder),
                sortBy.getField()
        );
        OffsetBasedPageRequest pageable = new OffsetBasedPageRequest(
                Optional.ofNullable(limit).orElse(50),
                Optional.ofNullable(offset).orElse(0),
                sort
        );
        // Both column and input are lowercased, so "Door" matches "door open".
        List<Specification<EventTypeDO>> specifications = new ArrayList<>();
        // case-insensitive prefix match on the name
        Optional.ofNullable(name).ifPresent(n -> specifications.add((Specification<EventTypeDO> & Serializable) (root, cq, cb) ->
                cb.like(cb.lower(root.get(EventTypeDO_.name)), n.toLowerCase() + "%")));
        // Seeding the fold with Specification.where(null) means that with no name filter the query
        // is unrestricted, bounded only by the page.
        return eventTypeRepository.findAll(specifications.stream().reduce(Specification.where(null), Specification::and), pageable)
                .stream()
                .map(eventType -> modelMapper.map(eventType, EventType.class))
                .collect(Collectors.toList());
    }
}
