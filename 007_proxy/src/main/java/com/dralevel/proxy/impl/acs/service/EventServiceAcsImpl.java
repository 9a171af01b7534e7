/*
 * Reads events one page at a time with filters and sorting, returning them as DTOs. getAll takes
 * the filter specifications built from fieldAccessor and adds an optional type IN clause and a
 * sort specification. It ANDs them all together and runs the query with an offset-based page.
 * Missing paging and sort arguments default to limit 50, offset 0, and id ascending.
 */
package com.dralevel.proxy.impl.acs.service;

import com.dralevel.common.exception.ValidationException;
import com.dralevel.proxy.core.OffsetBasedPageRequest;
import com.dralevel.proxy.enums.ErrorMessage;
import com.dralevel.proxy.impl.acs.model.entity.EventDO;
import com.dralevel.proxy.impl.acs.model.entity.EventDO_;
import com.dralevel.proxy.impl.acs.model.repository.log.EventRepository;
import com.dralevel.proxy.service.EventService;
import com.dralevel.proxy.service.dto.Event;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.persistence.criteria.CriteriaBuilder;

import org.modelmapper.ModelMapper;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;

@Service
public class EventServiceAcsImpl implements EventService {
    private final EventRepository eventRepository;
    private final ModelMapper modelMapper;

    public EventServiceAcsImpl(EventRepository eventRepository, ModelMapper modelMapper) {
        this.eventRepository = eventRepository;
        this.modelMapper = modelMapper;
    }

    @Override
    public List<Event> getAll(Set<Long> eventTypeIds, Integer limit, Integer offset, String sortBy, String sortOrder,
                              Function<String, String> fieldAccessor) throws ValidationException {

        Pageable pageable = new OffsetBasedPageRequest(
                Optional.ofNullable(limit).orElse(50),
                Optional.ofNullable(offset).orElse(0));

        // Copied into a new ArrayList so the type filter and sort specifications can be appended.
        List<Specification<EventDO>> specifications = new ArrayList<>(EventSpecificationsAssembler.getSpecifications(fieldAccessor));

        // A null or empty id set adds no type filter; otherwise each id becomes one value of the
        // IN clause.
        Optional.ofNullable(eventTypeIds).filter(Predicate.not(Set::isEmpty))
                .ifPresent(ids -> specifications.add(((root, cq, cb) -> {
                    CriteriaBuilder.In<Long> in = cb.in(root.get(EventDO_.type));

                    ids.forEach(in::value);

                    return in;
                })));

        sortBy = Optional.ofNullable(sortBy).orElse(EventDO_.id.getName());

        //sorting by id uses a numeric CAST when a time filter is set
        boolean hasTimeFilter = Optional.ofNullable((fieldAccessor.apply("startTime"))).isPresent() || Optional.ofNullable((fieldAccessor.apply("endTime"))).isPresent();
        specifications.add(applySort(sortBy, sortOrder, hasTimeFilter));

        // Reducing from Specification.where(null) means an empty list still yields a valid query
        // without restrictions.
        return eventRepository.findAll(specifications.stream()
                        .reduce(Specification.where(null), Specification::and), pageable).stream()
                .map(eventDO -> modelMapper.map(eventDO, Event.class))
                .collect(Collectors.toList());
    }

    /**
     * Sorting is done inside a specification: it sets orderBy on the query and returns a null
     * predicate, so it adds no condition to the AND chain.
     */
    private Specification<EventDO> applySort(final String sortBy, String sortOrder, boolean hasTimeFilter) {
        // A null order means ascending; Sort.Direction.fromString accepts only asc or desc,
        // ignoring case.
        final Sort.Direction direction = sortOrder == null ? Sort.Direction.ASC : Sort.Direction.fromString(sortOrder);
        Set<String> allowedSortFields = Set.of(
                EventDO_.id.getName(),
                EventDO_.type.getName(),
                EventDO_.timestamp.getName(),
                EventDO_.accessPointId.getName(),
                EventDO_.accessObjectId.getName(),
                EventDO_.direction.getName());

        if (!allowedSortFields.contains(sortBy)) {
            // Only the six listed attributes may be sorted on; any other name is rejected as an
            // unchecked ValidationException.
            throw new ValidationException(ErrorMessage.UNKNOWN_SORTING_FIELD.apply(sortBy)).runtime();
        }

        if (EventDO_.id.getName().equals(sortBy) && hasTimeFilter) {
            return (root, cq, cb) -> {
                // With a time filter, the id is ordered through a cast to Integer rather than the
                // plain column.
                var castId = root.get(EventDO_.id).as(Integer.class);
                if (direction.isAscending()) {
                    cq.orderBy(cb.asc(castId));
                } else {
                    cq.orderBy(cb.desc(castId));
                }
                return null;
            };
        } else {
            return (root, cq, cb) -> {
                var path = root.get(sortBy);
                if (direction.isAscending()) {
                    cq.orderBy(cb.asc(path));
                } else {
                    cq.orderBy(cb.desc(path));
                }
                return null;
            };
        }
    }
}
