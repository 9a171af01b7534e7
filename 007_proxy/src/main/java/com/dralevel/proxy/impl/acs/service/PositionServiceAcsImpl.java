/*
 * Manages positions through the position repository, keeping employees, custom-field values,
 * user-log entries, published events and WebSocket notifications in step with each change. Every
 * single-item operation wraps its argument in a one-element list and delegates to the matching
 * bulk method, so validation and side effects live only in the bulk paths. Each bulk write checks
 * the whole batch first and only then writes. After the writes it logs and publishes events for
 * each position and finally notifies WebSocket clients. Reads run a filtered, paged id query
 * first, then load those ids together with their custom fields and map each entity to the Position
 * DTO.
 */
package com.dralevel.proxy.impl.acs.service;

import com.dralevel.common.broker.client.enums.ActionType;
import com.dralevel.common.broker.client.helpers.WebSocketSender;
import com.dralevel.common.custom.fields.enums.CustomFieldEntity;
import com.dralevel.common.entities.filters.FilterExpression;
import com.dralevel.common.exception.ObjectNotFoundException;
import com.dralevel.common.exception.ServiceException;
import com.dralevel.common.exception.ValidationException;
import com.dralevel.proxy.core.OffsetBasedPageRequest;
import com.dralevel.proxy.enums.ErrorMessage;
import com.dralevel.proxy.impl.acs.enums.UserLogMessage;
import com.dralevel.proxy.impl.acs.model.entity.PositionDO;
import com.dralevel.proxy.impl.acs.model.entity.PositionDO_;
import com.dralevel.proxy.impl.acs.model.repository.main.EmployeeRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.PositionRepository;
import com.dralevel.proxy.impl.acs.service.customfields.CustomFieldSpecificationsService;
import com.dralevel.proxy.impl.acs.service.customfields.CustomFieldValueService;
import com.dralevel.proxy.impl.acs.service.event.EventPublisher;
import com.dralevel.proxy.service.PositionService;
import com.dralevel.proxy.service.dto.Position;
import com.dralevel.proxy.service.dto.event.PositionCreatedEvent;
import com.dralevel.proxy.service.dto.event.PositionUpdatedEvent;
import com.dralevel.proxy.service.dto.event.UserLogCreatedEvent;
import com.dralevel.proxy.service.dto.event.sync.PersonalUpdatedEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.persistence.criteria.CriteriaBuilder;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.modelmapper.ModelMapper;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Implements the {@link PositionService} interface using the ACS module.
 */
@Service
public class PositionServiceAcsImpl implements PositionService {

    /**
     * Collaborators injected through the constructor and shared by all operations;
     * employeeRepository is used only to rename positions on employees and to check for
     * assignments before deletion.
     */
    private final PositionRepository positionRepository;
    private final EmployeeRepository employeeRepository;
    private final CustomFieldValueService customFieldValueService;
    private final CustomFieldSpecificationsService customFieldSpecificationsService;
    private final ModelMapper modelMapper;
    private final EventPublisher eventPublisher;
    private final UserLogService userLogService;
    private final WebSocketSender webSocketSender;


    public PositionServiceAcsImpl(PositionRepository positionRepository,
                                  EmployeeRepository employeeRepository,
                                  CustomFieldSpecificationsService customFieldSpecificationsService,
                                  CustomFieldValueService customFieldValueService,
                                  ModelMapper modelMapper,
                                  EventPublisher eventPublisher,
                                  UserLogService userLogService,
                                  WebSocketSender webSocketSender) {
        this.positionRepository = positionRepository;
        this.employeeRepository = employeeRepository;
        this.modelMapper = modelMapper;
        this.customFieldSpecificationsService = customFieldSpecificationsService;
        this.customFieldValueService = customFieldValueService;
        this.eventPublisher = eventPublisher;
        this.userLogService = userLogService;
        this.webSocketSender = webSocketSender;
    }

    /**
     * Returns the single element of the bulk result; the rollback setting means a
     * ValidationException thrown during creation also undoes any rows already saved.
     */
    @Override
    @Transactional(transactionManager = "mainTransactionManager", rollbackFor = ValidationException.class)
    public Position create(@NotNull Position position) throws ValidationException {
        return bulkCreate(List.of(position)).get(0);
    }


    @Override
    @Transactional(transactionManager = "mainTransactionManager", rollbackFor = ValidationException.class)
    public List<Position> bulkCreate(@NotNull List<Position> positions) throws ValidationException {
        // An empty batch returns straight away, without querying the repository or sending
        // notifications.
        if (positions.isEmpty()) {
            return Collections.emptyList();
        }

        // Every name must be non-blank; a null or whitespace-only name fails the whole batch
        // before the duplicate check, which therefore never sees a null.
        if (positions.stream().map(Position::getName).anyMatch(StringUtils::isBlank)) {
            throw new ValidationException(ErrorMessage.POSITION_BULK_NAME_REQUIRED.apply());
        }

        // HashSet.add returns false for a name already seen, so ["Dev", "Dev"] is rejected. The
        // comparison is exact and case-sensitive, so "Dev" and "dev" both pass this check.
        Set<String> seenNames = new HashSet<>();
        for (Position position : positions) {
            if (!seenNames.add(position.getName())) {
                throw new ValidationException(ErrorMessage.POSITION_BULK_DUPLICATE_NAMES.apply());
            }
        }

        // The repository check covers all requested names in one query, and a result of 1 is
        // treated as at least one clash with a stored position.
        if (positionRepository.existsWithName(positions.stream().map(Position::getName).collect(Collectors.toList())) == 1) {
            throw new ValidationException(ErrorMessage.POSITION_BULK_NAMES_EXIST.apply());
        }

        List<Position> createdPositions = new ArrayList<>(positions.size());
        for (Position position : positions) {
            PositionDO positionDO = new PositionDO();
            positionDO.setName(position.getName());
            // The saved instance is reassigned so that the generated id is available to the event
            // and to the custom-field creation that follow.
            positionDO = positionRepository.save(positionDO);

            this.eventPublisher.publishEvent(new PositionCreatedEvent(positionDO.getId()));
            customFieldValueService.createCustomFields(positionDO, position.getCustomFields());

            // A user-log entry is written per position; the Optional returned by the log call is
            // published as an event only when present.
            userLogService.log(UserLogMessage.BADGES_GLOBALS_CHANGED.apply())
                    .map(UserLogCreatedEvent::new)
                    .ifPresent(eventPublisher::publishEvent);

            createdPositions.add(wrap(positionDO));
        }

        // Notifications go out only after every position in the batch has been saved. If any step
        // in the loop throws, clients are never notified.
        createdPositions.forEach(createdPosition -> webSocketSender.notifyAll(createdPosition, ActionType.CREATE, Position.class.getSimpleName()));

        return createdPositions;
    }

    @Override
    @Transactional(transactionManager = "mainTransactionManager", readOnly = true)
    public List<Position> getAll(Set<Long> ids,
                                 String name,
                                 Integer limit,
                                 Integer offset,
                                 String sortBy,
                                 String sortOrder,
                                 FilterExpression filterExpression) throws ValidationException {
        // Defaults: sorting by the id attribute, ascending, with page size 50 and offset 0. Any
        // other sortOrder text is parsed by Sort.Direction.fromString, so "desc" gives descending
        // order.
        sortBy = Optional.ofNullable(sortBy).orElse(PositionDO_.id.getName());
        final Sort sort = Sort.by(sortOrder == null ? Sort.Direction.ASC : Sort.Direction.fromString(sortOrder), sortBy);
        final Pageable pageable = new OffsetBasedPageRequest(Optional.ofNullable(limit).orElse(50), Optional.ofNullable(offset).orElse(0), sort);

        List<Specification<PositionDO>> specifications = new ArrayList<>();
        if (ids != null && !ids.isEmpty()) {
            // Restricts results to the given ids with an IN clause; a null or empty set adds no
            // restriction rather than matching nothing.
            specifications.add((Specification<PositionDO> & Serializable) (root, cq, cb) -> {
                CriteriaBuilder.In<Long> in = cb.in(root.get(PositionDO_.id));
                ids.forEach(in::value);
                return in;
            });
        }

        // Case-insensitive prefix match: a name of "Eng" becomes the pattern "eng%", matching
        // "Engineer" but not "Senior Engineer".
        Optional.ofNullable(name)
                .map(n -> (Specification<PositionDO> & Serializable) (position, query, cb) ->
                        cb.like(cb.lower(position.get(PositionDO_.name)), name.toLowerCase() + "%"))
                .ifPresent(specifications::add);

        if (filterExpression != null) {
            specifications.add(customFieldSpecificationsService.createSpecification(filterExpression, CustomFieldEntity.POSITIONS));
        }

        // Specifications are ANDed onto an empty where clause, so with no filters the page covers
        // all positions. Only the ids of the requested page are kept here.
        Set<Long> positionIds = positionRepository.findAll(specifications.stream().reduce(Specification.where(null), Specification::and), pageable)
                .stream()
                .map(PositionDO::getId)
                .collect(Collectors.toSet());
        // Entities are loaded again with their custom fields. The sort is passed again because the
        // collected id set does not keep the page order.
        return positionRepository.getAllWithCustomFields(positionIds, sort)
                .stream()
                .map(this::wrap)
                .collect(Collectors.toList());
    }

    @Override
    public Position getById(Long id) throws ObjectNotFoundException {
        // Loads through the custom-field query, so the returned DTO carries its custom fields; an
        // unknown id raises ObjectNotFoundException.
        return wrap(getEntityById(id));
    }

    @Override
    @Transactional(transactionManager = "mainTransactionManager", rollbackFor = ServiceException.class)
    public Position update(@NotNull Long id, @NotNull Position updated) throws ServiceException {
        // The path id is applied to the DTO through withId so the bulk logic can match it to the
        // stored position.
        return bulkUpdate(List.of(updated.withId(id))).get(0);
    }

    @Override
    @Transactional(transactionManager = "mainTransactionManager", rollbackFor = ServiceException.class)
    public List<Position> bulkUpdate(@NotNull List<Position> positions) throws ServiceException {
        if (positions.isEmpty()) {
            return Collections.emptyList();
        }

        // Preliminary checks
        List<Long> ids = positions.stream().filter(Objects::nonNull).map(Position::getId).collect(Collectors.toList());
        if (ids.size() != positions.size()) {
            throw new ValidationException(ErrorMessage.BULK_UPDATE_CONTAINS_NULL.apply());
        }
        if (ids.stream().anyMatch(Objects::isNull)) {
            throw new ValidationException(ErrorMessage.POSITION_BULK_ID_REQUIRED.apply());
        }
        if (ids.stream().distinct().count() < ids.size()) {
            throw new ValidationException(ErrorMessage.POSITION_BULK_DUPLICATE_ID.apply());
        }
        Map<Long, PositionDO> existingPositions = positionRepository.findAllById(ids).stream()
                .collect(Collectors.toMap(PositionDO::getId, Function.identity()));
        // Since the ids are already known to be distinct, fewer loaded entities than inputs means
        // some ids do not exist; these are listed in the error.
        if (existingPositions.size() < positions.size()) {
            List<Long> unknownIds = ids.stream().filter(Predicate.not(existingPositions::containsKey)).collect(Collectors.toList());
            throw new ObjectNotFoundException(ErrorMessage.POSITION_BULK_NOT_FOUND.apply(unknownIds));
        }
        Set<String> seenNames = new HashSet<>();
        for (Position position : positions) {
            // Blank names mean "keep the current name", so they are exempt from the duplicate
            // check; only non-blank names must be unique within the batch.
            if (StringUtils.isNotBlank(position.getName()) && !seenNames.add(position.getName())) {
                throw new ValidationException(ErrorMessage.POSITION_BULK_DUPLICATE_NAMES.apply());
            }
        }
        // Only names that actually change are checked against stored positions, so resubmitting a
        // position's current name does not count as a clash with itself.
        List<String> newNames = positions.stream().filter(t -> StringUtils.isNotBlank(t.getName()))
                .filter(t -> !existingPositions.get(t.getId()).getName().equals(t.getName()))
                .map(Position::getName)
                .collect(Collectors.toList());
        if (positionRepository.existsWithName(newNames) == 1) {
            throw new ValidationException(ErrorMessage.POSITION_BULK_NAMES_EXIST.apply());
        }

        List<Position> updatedPositions = new ArrayList<>(positions.size());
        for (Position position : positions) {
            PositionDO positionDO = existingPositions.get(position.getId());

            // The update event is built from the entity before any change is applied in this
            // iteration, so it reflects the state prior to the update.
            this.eventPublisher.publishEvent(new PositionUpdatedEvent(wrap(positionDO)));


            final String updatedName = position.getName();
            final String oldName = positionDO.getName();

            if (StringUtils.isNotBlank(updatedName) && !oldName.equals(updatedName)) {
                // Employees refer to positions by name here, so the rename is applied to matching
                // employees before the position's own name is changed and saved.
                employeeRepository.updatePosition(oldName, updatedName);
                positionDO.setName(updatedName);
                positionDO = positionRepository.save(positionDO);
            }

            // Custom fields are updated on every position in the batch, including those whose name
            // is blank or unchanged.
            customFieldValueService.updateCustomFields(positionDO, position.getCustomFields());

            userLogService.log(UserLogMessage.BADGES_GLOBALS_CHANGED.apply())
                    .map(UserLogCreatedEvent::new)
                    .ifPresent(eventPublisher::publishEvent);

            updatedPositions.add(wrap(positionDO));
        }

        // Published once per batch, after all positions have been processed, rather than once per
        // position.
        eventPublisher.publishEvent(new PersonalUpdatedEvent());

        updatedPositions.forEach(updatedPosition -> webSocketSender.notifyAll(updatedPosition, ActionType.UPDATE, Position.class.getSimpleName()));

        return updatedPositions;
    }

    @Override
    @Transactional(transactionManager = "mainTransactionManager")
    public Position delete(@NotNull Long id) throws ServiceException {
        return bulkDelete(List.of(id)).get(0);
    }


    @Override
    @Transactional(transactionManager = "mainTransactionManager")
    public List<Position> bulkDelete(@NotNull Collection<Long> ids) throws ServiceException {
        // Duplicate ids collapse into one, so deleting [5, 5] removes position 5 once and returns
        // a single result.
        Set<Long> uniqueIds = new HashSet<>(ids);
        Map<Long, PositionDO> existingPositions = positionRepository.findAllById(uniqueIds).stream()
                .collect(Collectors.toMap(PositionDO::getId, Function.identity()));
        if (existingPositions.size() < uniqueIds.size()) {
            List<Long> unknownIds = uniqueIds.stream().filter(Predicate.not(existingPositions::containsKey)).collect(Collectors.toList());
            throw new ObjectNotFoundException(ErrorMessage.POSITION_BULK_NOT_FOUND.apply(unknownIds));
        }
        // Deletion is refused for the whole batch if any employee holds one of these position
        // names; no position is deleted in that case.
        if (employeeRepository.existsByPositionNameIn(existingPositions.values().stream().map(PositionDO::getName).collect(Collectors.toList())) == 1) {
            throw new ValidationException(ErrorMessage.POSITION_ASSIGNED_EMPLOYEES_PRESENT.apply());
        }

        List<Position> deletedPositions = new ArrayList<>(existingPositions.size());
        // Custom-field values are removed before the position row itself. The loop runs over the
        // map's values, so the returned order need not match the order of the ids passed in.
        for (PositionDO t : existingPositions.values()) {
            customFieldValueService.deleteCustomFields(t);
            positionRepository.delete(t);
            userLogService.log(UserLogMessage.BADGES_GLOBALS_CHANGED.apply());
            deletedPositions.add(wrap(t));
        }

        deletedPositions.forEach(deletedPosition -> webSocketSender.notifyAll(deletedPosition, ActionType.DELETE, Position.class.getSimpleName()));

        return deletedPositions;
    }

    /**
     * Uses the same query as getAll, so the entity comes back with its custom fields; an empty
     * result becomes ObjectNotFoundException.
     */
    private PositionDO getEntityById(Long id) throws ObjectNotFoundException {
        return positionRepository.getAllWithCustomFields(Set.of(id), Sort.unsorted()).stream()
                .findFirst()
                .orElseThrow(() -> new ObjectNotFoundException(ErrorMessage.OBJECT_NOT_FOUND.apply()));
    }

    private Position wrap(final PositionDO positionDO) {
        // All DTOs returned by this service are produced through this ModelMapper mapping.
        return modelMapper.map(positionDO, Position.class);
    }

}
