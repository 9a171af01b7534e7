/*
 * Manages departments as a soft-deleted tree in which parent id 0 marks a root and only AVAILABLE
 * records count as existing. Single create, update and delete calls wrap their argument in a
 * one-element list and run the bulk method. Each bulk method checks the whole batch first. It then
 * saves each department, syncs its custom fields and writes a user log entry. After the loop it
 * publishes one PersonalUpdatedEvent and sends one websocket notification per department. The
 * department returned by getDefaultQrDepartment cannot be updated or deleted, and no department
 * may be placed under it.
 */
package com.dralevel.proxy.impl.acs.service;

import com.dralevel.common.broker.client.enums.ActionType;
import com.dralevel.common.broker.client.helpers.WebSocketSender;
import com.dralevel.common.custom.fields.enums.CustomFieldEntity;
import com.dralevel.common.exception.ObjectNotFoundException;
import com.dralevel.common.exception.ServiceException;
import com.dralevel.common.exception.ValidationException;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.proxy.core.OffsetBasedPageRequest;
import com.dralevel.proxy.enums.DepartmentType;
import com.dralevel.proxy.enums.ErrorMessage;
import com.dralevel.proxy.impl.acs.enums.EntityStatus;
import com.dralevel.proxy.impl.acs.enums.UserLogMessage;
import com.dralevel.proxy.impl.acs.model.entity.DepartmentDO;
import com.dralevel.proxy.impl.acs.model.entity.DepartmentDO_;
import com.dralevel.proxy.impl.acs.model.entity.DepartmentHierarchyDO_;
import com.dralevel.proxy.impl.acs.model.repository.main.DepartmentRepository;
import com.dralevel.proxy.impl.acs.service.customfields.CustomFieldSpecificationsService;
import com.dralevel.proxy.impl.acs.service.customfields.CustomFieldValueService;
import com.dralevel.proxy.impl.acs.service.event.EventPublisher;
import com.dralevel.proxy.impl.acs.service.filter.InFilter;
import com.dralevel.proxy.service.DepartmentService;
import com.dralevel.proxy.service.dto.Department;
import com.dralevel.proxy.service.dto.event.DepartmentCreatedEvent;
import com.dralevel.proxy.service.dto.event.DepartmentUpdatedEvent;
import com.dralevel.proxy.service.dto.event.UserLogCreatedEvent;
import com.dralevel.proxy.service.dto.event.sync.PersonalUpdatedEvent;
import com.dralevel.proxy.service.dto.filter.DepartmentFilter;

import java.time.LocalDateTime;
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
import java.util.stream.Collectors;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Path;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.modelmapper.ModelMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import static com.dralevel.common.broker.client.enums.ActionType.CREATE;
import static com.dralevel.common.broker.client.enums.ActionType.DELETE;
import static com.dralevel.common.broker.client.enums.ActionType.UPDATE;
import static com.dralevel.proxy.enums.DepartmentType.EMP;
import static com.dralevel.proxy.enums.ErrorMessage.BULK_UPDATE_CONTAINS_NULL;
import static com.dralevel.proxy.enums.ErrorMessage.DEPARTMENT_ASSIGN_TO_CHILD;
import static com.dralevel.proxy.enums.ErrorMessage.DEPARTMENT_BULK_DUPLICATE_ID;
import static com.dralevel.proxy.enums.ErrorMessage.DEPARTMENT_BULK_ID_REQUIRED;
import static com.dralevel.proxy.enums.ErrorMessage.DEPARTMENT_BULK_NOT_FOUND;
import static com.dralevel.proxy.enums.ErrorMessage.DEPARTMENT_CHILDREN_PRESENT;
import static com.dralevel.proxy.enums.ErrorMessage.DEPARTMENT_ENTITIES_PRESENT;
import static com.dralevel.proxy.enums.ErrorMessage.DEPARTMENT_NAME_MANDATORY;
import static com.dralevel.proxy.enums.ErrorMessage.DEPARTMENT_PARENT_NOT_FOUND;
import static com.dralevel.proxy.enums.ErrorMessage.DEPARTMENT_SELF_ASSIGNING;
import static com.dralevel.proxy.enums.ErrorMessage.DEPARTMENT_SYSTEM_CANNOT_DELETE;
import static com.dralevel.proxy.enums.ErrorMessage.DEPARTMENT_SYSTEM_CANNOT_POPULATE;
import static com.dralevel.proxy.enums.ErrorMessage.DEPARTMENT_SYSTEM_CANNOT_UPDATE;
import static com.dralevel.proxy.enums.ErrorMessage.OBJECT_NOT_FOUND;
import static com.dralevel.proxy.impl.acs.enums.EntityStatus.AVAILABLE;
import static com.dralevel.proxy.impl.acs.enums.EntityStatus.FIRED;
import static com.dralevel.proxy.impl.acs.enums.UserLogMessage.DEPARTMENT_CREATED;
import static com.dralevel.proxy.impl.acs.enums.UserLogMessage.DEPARTMENT_DELETED;
import static com.dralevel.proxy.impl.acs.enums.UserLogMessage.DEPARTMENT_MOVED;
import static com.dralevel.proxy.impl.acs.enums.UserLogMessage.DEPARTMENT_MOVED_TO_ROOT;
import static com.dralevel.proxy.impl.acs.enums.UserLogMessage.DEPARTMENT_ROOT_CREATED;
import static com.dralevel.proxy.impl.acs.enums.UserLogMessage.DEPARTMENT_UPDATED;
import static com.dralevel.proxy.impl.acs.service.filter.InFilter.from;
import static java.util.Optional.ofNullable;
import static java.util.stream.Collectors.toList;
import static java.util.stream.Collectors.toSet;
import static org.apache.commons.lang3.StringUtils.isNotBlank;
import static org.springframework.data.jpa.domain.Specification.where;

@Service
public class DepartmentServiceAcsImpl implements DepartmentService {

    private static final Logger log = LoggerFactory.getLogger(DepartmentServiceAcsImpl.class);
    private final DepartmentRepository departmentRepository;
    private final ModelMapper modelMapper;
    private final CustomFieldValueService customFieldValueService;
    private final CustomFieldSpecificationsService customFieldSpecificationsService;
    /**
     * Receives per-department created and updated events, user log events, and one
     * PersonalUpdatedEvent after each successful bulk write.
     */
    private final EventPublisher eventPublisher;
    /**
     * log returns an Optional; in create and update only a present result is wrapped in a
     * UserLogCreatedEvent and published.
     */
    private final UserLogService userLogService;
    /**
     * Notifies all connected clients of each created, updated or deleted department, tagged with
     * the simple class name "Department".
     */
    private final WebSocketSender webSocketSender;
        
    public DepartmentServiceAcsImpl(
        DepartmentRepository departmentRepository,
        ModelMapper modelMapper,
        CustomFieldValueService customFieldValueService,
        CustomFieldSpecificationsService customFieldSpecificationsService,
        EventPublisher eventPublisher,
        UserLogService userLogService,
        WebSocketSender webSocketSender) {
        this.departmentRepository = departmentRepository;
        this.modelMapper = modelMapper;
        this.customFieldValueService = customFieldValueService;
        this.customFieldSpecificationsService = customFieldSpecificationsService;
        this.eventPublisher = eventPublisher;
        this.userLogService = userLogService;
        this.webSocketSender = webSocketSender;
    }                                            

    /**
     * bulkCreate returns departments in input order, so element 0 is the one created here;
     * validation and missing-parent errors propagate unchanged.
     */
    @Override
    @Transactional(transactionManager = "mainTransactionManager", rollbackFor = ServiceException.class)
    public Department create(@NotNull Department department) throws ServiceException {
        return bulkCreate(List.of(department)).get(0);
    }

    @Override
    @Transactional(transactionManager = "mainTransactionManager", rollbackFor = ServiceException.class)
    public List<Department> bulkCreate(@NotNull List<Department> departments) throws ServiceException {
        
        // An empty batch returns before any repository call, so no PersonalUpdatedEvent or
        // notification is sent.
        if (departments.isEmpty()) {
            return Collections.emptyList();
        }
        
        // Messages for blank names and for the QR department as parent are thrown together, before
        // anything is saved.
        List<LocalizationMessage> errors = validateCreate(departments);
        if (!errors.isEmpty()) {
            throw new ValidationException(errors);
        }
        
        List<Department> createdDepartments = new ArrayList<>(departments.size());
        for (Department department : departments) {
            DepartmentDO departmentDO = new DepartmentDO();
            departmentDO.setName(department.getName());
            departmentDO.setStatus(AVAILABLE);
            // A null or 0 parent id becomes 0 (root). Any other id must name an AVAILABLE
            // department, or getParentDepartment throws ObjectNotFoundException.
            departmentDO.setParentId(getParentDepartment(department.getParentId())
                .map(DepartmentDO::getId)
                .orElse(0L)
            );
            departmentDO.setCreatedTime(LocalDateTime.now());
            // A department with no type gets EMP.
            departmentDO.setDepType(ofNullable(department.getType()).orElse(EMP));
            departmentDO.setDescription(department.getDescription());
            departmentDO.setTabId(department.getTabId());
            // save returns the persisted entity with its generated id, which the created event,
            // the custom fields and the log entry below all need.
            departmentDO = departmentRepository.save(departmentDO);
            eventPublisher.publishEvent(new DepartmentCreatedEvent(departmentDO.getId()));
            customFieldValueService.createCustomFields(departmentDO, department.getCustomFields());

            Department createdDepartment = wrap(departmentDO);
            // A root department logs only its own name. Otherwise the parent is loaded again
            // through getById to put its name in the message, e.g. parent 7 "Sales" and new
            // department "East" gives DEPARTMENT_CREATED("Sales", "East").
            userLogService.log(
                createdDepartment.getParentId().equals(0L)
                    ? DEPARTMENT_ROOT_CREATED.apply(createdDepartment.getName())
                    : DEPARTMENT_CREATED.apply(getById(createdDepartment.getParentId()).getName(), createdDepartment.getName())
            ).map(UserLogCreatedEvent::new).ifPresent(eventPublisher::publishEvent);
            
            createdDepartments.add(createdDepartment);
        }
        
        // Sent once per batch, after every department is saved, followed by one CREATE
        // notification per created department.
        eventPublisher.publishEvent(new PersonalUpdatedEvent());
        createdDepartments.forEach(createdDepartment -> webSocketSender.notifyAll(createdDepartment, CREATE, Department.class.getSimpleName()));
        
        return createdDepartments;
    }

    /**
     * Two queries are used: the first pages over the filter specification and keeps only ids; the
     * second loads those ids with custom fields, ordered by the same sort.
     */
    @Override
    @Transactional(transactionManager = "mainTransactionManager", readOnly = true)
    public List<Department> getAll(DepartmentFilter filter) throws ValidationException {
        // An unpaged request stays unsorted. A paged one keeps its own sort or falls back to
        // ascending id, e.g. size 20 and offset 40 with no sort gives OffsetBasedPageRequest(20,
        // 40, id ASC).
        Sort sort = filter.getPageable().isUnpaged()
            ? Sort.unsorted()
            : filter.getPageable().getSortOr(Sort.by(Sort.Direction.ASC, "id"));
        Pageable pageable = filter.getPageable().isUnpaged()
            ? filter.getPageable()
            : new OffsetBasedPageRequest(filter.getPageable().getPageSize(), (int) filter.getPageable().getOffset(), sort);
        // The ids go into a Set, so the first query's order is dropped; the returned order comes
        // only from the sort given to getAllWithCustomFields.
        Set<Long> depIds = departmentRepository.findAll(specificationFromFilter(filter), pageable).stream()
            .map(DepartmentDO::getId)
            .collect(toSet());
        return departmentRepository.getAllWithCustomFields(depIds, sort).stream().map(this::wrap).collect(toList());
    }

    /**
     * Uses the same specification as getAll without paging. A null filter yields a plain
     * conjunction, so every department is counted whatever its status.
     */
    @Override
    @Transactional(transactionManager = "mainTransactionManager", readOnly = true)
    public Long count(DepartmentFilter filter) throws ValidationException {
        return departmentRepository.count(specificationFromFilter(filter));
    }

    /**
     * Throws ObjectNotFoundException both for unknown ids and for departments that are no longer
     * AVAILABLE.
     */
    @Override
    public Department getById(@NotNull Long id) throws ObjectNotFoundException {
        return wrap(getEntityById(id));
    }

    /**
     * Empty when the repository returns null or when the default department is not AVAILABLE.
     */
    public Optional<Department> getDefaultPersonalVehiclesDepartment() {
        return Optional.ofNullable(departmentRepository.getDefaultPersonalVehiclesDepartment())
            .filter(d -> d.getStatus() == AVAILABLE)
            .map(this::wrap);
    }

    /**
     * Same rule as the personal vehicles lookup: a null or non-AVAILABLE default department gives
     * an empty Optional.
     */
    public Optional<Department> getDefaultGuestsDepartment() {
        return Optional.ofNullable(departmentRepository.getDefaultGuestsDepartment())
            .filter(d -> d.getStatus() == AVAILABLE)
            .map(this::wrap);
    }

    /**
     * The path id replaces any id in the body through withId before the one-element bulk update.
     */
    @Override
    @Transactional(transactionManager = "mainTransactionManager", rollbackFor = ServiceException.class)
    public Department update(@NotNull Long id, @NotNull Department updated) throws ServiceException {
        return bulkUpdate(List.of(updated.withId(id))).get(0);
    }

    /**
     * Applies a partial update: blank name, description or tabId and a null parentId leave the
     * stored values unchanged. The checks run in a fixed order: null entries, null ids, duplicate
     * ids, the QR department, unknown ids, then the QR department as a new parent.
     */
    @Override
    @Transactional(transactionManager = "mainTransactionManager", rollbackFor = ServiceException.class)
    public List<Department> bulkUpdate(@NotNull List<Department> departments) throws ServiceException {
        if (departments.isEmpty()) {
            return Collections.emptyList();
        }

        // Null entries are dropped here, so a shorter id list reveals them, e.g. three entries
        // with one null give two ids and BULK_UPDATE_CONTAINS_NULL.
        List<Long> ids = departments.stream()
            .filter(Objects::nonNull)
            .map(Department::getId)
            .collect(toList());
        if (ids.size() != departments.size()) {
            throw new ValidationException(BULK_UPDATE_CONTAINS_NULL.apply());
        }
        // map keeps null ids, so a department without an id shows up here rather than in the size
        // check above.
        if (ids.stream().anyMatch(Objects::isNull)) {
            throw new ValidationException(DEPARTMENT_BULK_ID_REQUIRED.apply());
        }
        // For ids [5, 5], distinct count 1 < 2, so the batch is rejected as a duplicate.
        if (ids.stream().distinct().count() < ids.size()) {
            throw new ValidationException(DEPARTMENT_BULK_DUPLICATE_ID.apply());
        }

    	DepartmentDO qrDepartment = departmentRepository.getDefaultQrDepartment();
    	
    	if (qrDepartment != null && ids.stream().anyMatch(id -> qrDepartment.getId().equals(id))) {
    		throw new ValidationException(DEPARTMENT_SYSTEM_CANNOT_UPDATE.apply(qrDepartment.getName(), qrDepartment.getId()));
    	}

        // Ids are now distinct and non-null, so fewer AVAILABLE matches than departments means
        // some ids are missing or FIRED; all of them are listed in the error.
        Map<Long, DepartmentDO> existingDepartments = departmentRepository.findAllById(ids).stream()
            .filter(department -> department.getStatus() == AVAILABLE)
            .collect(Collectors.toMap(DepartmentDO::getId, Function.identity()));
        if (existingDepartments.size() < departments.size()) {
            List<Long> unknownIds = ids.stream()
                .filter(id -> existingDepartments.get(id) == null)
                .collect(Collectors.toList());
            throw new ObjectNotFoundException(DEPARTMENT_BULK_NOT_FOUND.apply(unknownIds));
        }

    	// Checked for the whole batch before the loop, so no department is saved when any of them
    	// targets the QR department as parent.
    	if (qrDepartment != null && departments.stream().map(Department::getParentId).anyMatch(parentId -> qrDepartment.getId().equals(parentId))) {
    		throw new ValidationException(DEPARTMENT_SYSTEM_CANNOT_POPULATE.apply(qrDepartment.getName(), qrDepartment.getId()));
    	}
        
    	List<Department> updatedDepartments = new ArrayList<>(departments.size());
        for (Department department : departments) {
            
            DepartmentDO departmentDO = (DepartmentDO) existingDepartments.get(department.getId());
            // The event is built from the entity before any setter runs, so it carries the
            // department's state before this update.
            eventPublisher.publishEvent(new DepartmentUpdatedEvent(wrap(departmentDO)));

            // Update the department's name if set
            if (isNotBlank(department.getName())) {
                departmentDO.setName(department.getName());
            }
            // Update the department's description if set
            if (isNotBlank(department.getDescription())) {
                departmentDO.setDescription(department.getDescription());
            }
            // Update the department's tabId if set
            if (isNotBlank(department.getTabId())) {
                departmentDO.setTabId(department.getTabId());
            }
            // Kept so that a move can be detected and logged after the save.
            Long previousParentId = departmentDO.getParentId();
            Long updatedParentId = department.getParentId();
            // The parent changes only when a non-null id that differs from the current one is
            // given; 0 moves the department to the root.
            if (updatedParentId != null && !updatedParentId.equals(departmentDO.getParentId())) {

                if (updatedParentId.equals(departmentDO.getId())) {
                    throw new ValidationException(DEPARTMENT_SELF_ASSIGNING.apply());
                }

                // getParentDepartment returns empty for 0 and throws for an unknown or FIRED id. A
                // childExists result of 1 for this department and the new parent is rejected with
                // DEPARTMENT_ASSIGN_TO_CHILD.
                Optional<DepartmentDO> parentDepartment = getParentDepartment(updatedParentId);
                if (parentDepartment.isPresent() && 1 == departmentRepository.childExists(department.getId(), updatedParentId)) {
                    throw new ValidationException(DEPARTMENT_ASSIGN_TO_CHILD.apply());
                }
                // Update the department's parentId if set
                departmentDO.setParentId(parentDepartment.map(DepartmentDO::getId).orElse(0L));
            }
            departmentDO = departmentRepository.save(departmentDO);

            // Custom fields are synced after the save, against the persisted entity.
            customFieldValueService.updateCustomFields(departmentDO, department.getCustomFields());

            Department updatedDepartment = wrap(departmentDO);
            // A move is logged only when the parent changed. A root move logs the department's
            // name; otherwise the new parent's name is fetched through getById.
            if (updatedDepartment.getParentId() != null && !updatedDepartment.getParentId().equals(previousParentId)) {
                userLogService.log(
                    updatedDepartment.getParentId().equals(0L)
                        ? DEPARTMENT_MOVED_TO_ROOT.apply(updatedDepartment.getName())
                        : DEPARTMENT_MOVED.apply(updatedDepartment.getName(), getById(updatedDepartment.getParentId()).getName())
                ).map(UserLogCreatedEvent::new).ifPresent(eventPublisher::publishEvent);
            }
            // DEPARTMENT_UPDATED is logged for every department with a name, whether or not it
            // moved.
            if (updatedDepartment.getName() != null) {
                userLogService.log(DEPARTMENT_UPDATED.apply(updatedDepartment.getName()))
                    .map(UserLogCreatedEvent::new).ifPresent(eventPublisher::publishEvent);
            }
            updatedDepartments.add(updatedDepartment);
        }

        // One PersonalUpdatedEvent per batch, then one UPDATE notification per department, sent
        // only after the whole loop succeeds.
        eventPublisher.publishEvent(new PersonalUpdatedEvent());
        updatedDepartments.forEach(updatedDepartment -> webSocketSender.notifyAll(updatedDepartment, UPDATE, Department.class.getSimpleName()));

        return updatedDepartments;
    }

    /**
     * No rollbackFor here, so only Spring's default rollback rules apply, unlike create and
     * update, which also roll back on ServiceException.
     */
    @Override
    @Transactional(transactionManager = "mainTransactionManager")
    public Department delete(@NotNull Long id) throws ServiceException {
        return bulkDelete(List.of(id)).get(0);
    }

    /**
     * Duplicate ids collapse in the HashSet, so [3, 3] deletes and returns one department. The
     * result follows the map's iteration order, not the input order.
     */
    @Override
    @Transactional(transactionManager = "mainTransactionManager")
    public List<Department> bulkDelete(@NotNull Collection<Long> ids) throws ServiceException {

        Set<Long> uniqueIds = new HashSet<>(ids);

        DepartmentDO qrDepartment = departmentRepository.getDefaultQrDepartment();

        // The QR department cannot be deleted, even when it is one id among many.
        if (qrDepartment != null
                && uniqueIds.stream().anyMatch(id -> qrDepartment.getId().equals(id))) {
            throw new ValidationException(DEPARTMENT_SYSTEM_CANNOT_DELETE.apply(qrDepartment.getName(),
                qrDepartment.getId()));
        }

        Map<Long, DepartmentDO> existingDepartments = departmentRepository.findAllById(uniqueIds).stream()
                .filter(department -> department.getStatus() == AVAILABLE)
                .collect(Collectors.toMap(DepartmentDO::getId, Function.identity()));

        // Ids that are unknown or already FIRED are all reported together.
        if (existingDepartments.size() < uniqueIds.size()) {
            List<Long> unknownIds = uniqueIds.stream().filter(id -> existingDepartments.get(id) == null).collect(Collectors.toList());
            throw new ObjectNotFoundException(DEPARTMENT_BULK_NOT_FOUND.apply(unknownIds));
        }

        // If the repository returns 1 for any department in the batch, the whole batch is refused
        // and nothing is changed.
        if (departmentRepository.entitiesExistWithin(existingDepartments.keySet()) == 1) {
            throw new ValidationException(DEPARTMENT_ENTITIES_PRESENT.apply());
        }

        // A department that other departments point to as their parent blocks the whole batch in
        // the same way.
        if (departmentRepository.existsByParentIds(existingDepartments.keySet()) == 1) {
            throw new ValidationException(DEPARTMENT_CHILDREN_PRESENT.apply());
        }

        List<Department> deletedDepartments = new ArrayList<>(existingDepartments.size());
        // Deletion is soft: the row stays with status FIRED and a fired time, so every lookup here
        // that keeps only AVAILABLE records skips it afterwards.
        for (DepartmentDO departmentDO : existingDepartments.values()) {
            departmentDO.setFiredTime(LocalDateTime.now());
            departmentDO.setStatus(FIRED);
            departmentDO = departmentRepository.save(departmentDO);
            // Custom field values are removed only after the status change has been saved.
            customFieldValueService.deleteCustomFields(departmentDO);
            Department deletedDepartment = wrap(departmentDO);
            userLogService.log(DEPARTMENT_DELETED.apply(deletedDepartment.getName()));
            deletedDepartments.add(deletedDepartment);
        }

        eventPublisher.publishEvent(new PersonalUpdatedEvent());
        deletedDepartments.forEach(deletedDepartment -> webSocketSender.notifyAll(deletedDepartment, DELETE, Department.class.getSimpleName()));

        return deletedDepartments;
    }

    /**
     * Combines the filter's conditions with AND. A null filter matches every row and adds no
     * status condition.
     */
    private Specification<DepartmentDO> specificationFromFilter(DepartmentFilter filter) throws ValidationException {

        if (filter == null) {
            return (root, cq, cb) -> cb.conjunction();
        }

        // Each non-null filter part adds one specification. The name part is a case-insensitive
        // prefix match, e.g. "sal" matches "Sales East".
        List<Specification<DepartmentDO>> specifications = new ArrayList<>();

        // Specification to fetch only 'AVAILABLE' entries.
        specifications.add((root, cq, cb) -> cb.equal(root.get(DepartmentDO_.status), AVAILABLE));

        // Specification to filter by ids
        from(filter.getIds()).<DepartmentDO>noneFromEmpty(specifications::add, ids -> (root, cq, cb) -> {
            // Each id from the filter becomes a value of an SQL IN on the department id.
            CriteriaBuilder.In<Long> in = cb.in(root.get(DepartmentDO_.id));
            ids.forEach(in::value);
            return in;
        });

        // Specification to filter by name
        ofNullable(filter.getName())
                .ifPresent(name -> specifications.add((root, cq, cb) -> cb.like(cb.lower(root.get(DepartmentDO_.name)), name.toLowerCase() + "%")));

        // Specification to filter by parentIds
        from(filter.getParentIds()).<DepartmentDO>noneFromEmpty(specifications::add, parentIds -> (root, cq, cb) -> {
            Path<Long> idPath;
            // A recursive filter matches on parentId rows of the joined hierarchy instead of the
            // direct parent column. distinct stops a department from repeating when several of its
            // hierarchy rows match.
            if (filter.getRecursive()) {
                cq.distinct(true);
                idPath = root.join(DepartmentDO_.hierarchy).get(DepartmentHierarchyDO_.parentId);
            } else {
                // Without recursion only direct children of the given parents match.
                idPath = root.get(DepartmentDO_.parentId);
            }
            CriteriaBuilder.In<Long> in = cb.in(idPath);
            parentIds.forEach(in::value);
            return in;
        });

        // Specification to filter by filterExpression
        if (filter.getFilterExpression() != null) {
            // The custom field service turns the expression into a specification scoped to
            // department custom fields.
            specifications.add(customFieldSpecificationsService.createSpecification(filter.getFilterExpression(), CustomFieldEntity.DEPARTMENTS));
        }

        // where(null) is the identity for and, so the fold starts with no restriction and adds
        // each collected specification.
        return specifications.stream().reduce(where(null), Specification::and);
    }

    /**
     * A FIRED department is treated the same as a missing one.
     */
    private DepartmentDO getEntityById(Long id) throws ObjectNotFoundException {
        return departmentRepository.findById(id)
            .filter(department -> department.getStatus() == AVAILABLE)
            .orElseThrow(() -> new ObjectNotFoundException(OBJECT_NOT_FOUND.apply()));
    }

    /**
     * Null or 0 means no parent (root) and gives empty. Any other id must name an AVAILABLE
     * department, or DEPARTMENT_PARENT_NOT_FOUND is thrown.
     */
    private Optional<DepartmentDO> getParentDepartment(Long parentId) throws ObjectNotFoundException {
        if (parentId == null || parentId == 0) {
            return Optional.empty();
        }
        DepartmentDO parentDepartment = departmentRepository.findById(parentId)
            .filter(dep -> dep.getStatus() == AVAILABLE)
            .orElseThrow(() -> new ObjectNotFoundException(DEPARTMENT_PARENT_NOT_FOUND.apply()));
        return Optional.of(parentDepartment);
    }

    /**
     * Produces at most two messages, each covering the whole batch rather than a single
     * department.
     */
    private List<LocalizationMessage> validateCreate(List<Department> departments) {
        List<LocalizationMessage> errors = new ArrayList<>(2);
        
        // Department name is mandatory
        if (departments.stream().map(Department::getName).anyMatch(StringUtils::isBlank)) {
            errors.add(DEPARTMENT_NAME_MANDATORY.apply());
        }

    	DepartmentDO qrDepartment = departmentRepository.getDefaultQrDepartment();

    	if (qrDepartment != null 
                && departments.stream().map(Department::getParentId).anyMatch(parentId -> qrDepartment.getId().equals(parentId))) {
    	    errors.add(DEPARTMENT_SYSTEM_CANNOT_POPULATE.apply(qrDepartment.getName(), qrDepartment.getId()));
        }

        return errors;
    }

    /**
     * ModelMapper copies the entity's matching properties into a new Department DTO.
     */
    private Department wrap(DepartmentDO departmentDO) {
        return modelMapper.map(departmentDO, Department.class);
    }
}
