/*
 * Manages access rules through JPA repositories. It reads them with Criteria specifications built
 * from a filter, and creates, updates and soft-deletes them in transactions on the main
 * transaction manager. Each write validates its input first, then resolves the folder and access
 * points and persists the entity. It then records user-log entries, which are republished as
 * events, and broadcasts the resulting DTO through the WebSocket sender. Single-rule lookups and
 * filtered reads return only available rules of levels 1 to 4. The default rule id is read once at
 * startup and is used only to block deleting that rule.
 */
package com.dralevel.proxy.impl.acs.service;

import com.dralevel.common.broker.client.enums.ActionType;
import com.dralevel.common.broker.client.helpers.WebSocketSender;
import com.dralevel.common.enums.Operation;
import com.dralevel.common.exception.ObjectNotFoundException;
import com.dralevel.common.exception.ServiceException;
import com.dralevel.common.exception.ValidationException;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.proxy.core.OffsetBasedPageRequest;
import com.dralevel.proxy.enums.ErrorMessage;
import com.dralevel.proxy.impl.acs.enums.AccessRuleStatus;
import com.dralevel.proxy.impl.acs.enums.AccessRuleType;
import com.dralevel.proxy.impl.acs.enums.UserLogMessage;
import com.dralevel.proxy.impl.acs.model.entity.AccessPointDO;
import com.dralevel.proxy.impl.acs.model.entity.AccessRuleDO;
import com.dralevel.proxy.impl.acs.model.entity.AccessRuleDO_;
import com.dralevel.proxy.impl.acs.model.entity.AccessRuleFolderDO;
import com.dralevel.proxy.impl.acs.model.entity.AccessRuleFolderDO_;
import com.dralevel.proxy.impl.acs.model.entity.AccessRuleHierarchyDO_;
import com.dralevel.proxy.impl.acs.model.repository.main.AccessRuleFolderRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.AccessRuleRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.QuarantineRuleRepository;
import com.dralevel.proxy.impl.acs.service.event.EventPublisher;
import com.dralevel.proxy.impl.acs.service.filter.InFilter;
import com.dralevel.proxy.service.AccessPointService;
import com.dralevel.proxy.service.AccessRuleService;
import com.dralevel.proxy.service.dto.AccessPoint;
import com.dralevel.proxy.service.dto.AccessRule;
import com.dralevel.proxy.service.dto.AccessRuleCount;
import com.dralevel.proxy.service.dto.event.AccessRuleCreatedEvent;
import com.dralevel.proxy.service.dto.event.UserLogCreatedEvent;
import com.dralevel.proxy.service.dto.filter.AccessPointFilter;
import com.dralevel.proxy.service.dto.filter.AccessRuleCountOptions;
import com.dralevel.proxy.service.dto.filter.AccessRuleFilter;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Path;
import javax.persistence.metamodel.SingularAttribute;

import org.apache.commons.lang3.StringUtils;
import org.modelmapper.ModelMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

@Service
@Qualifier("accessRuleServiceAscImpl")
public class AccessRuleServiceAcsImpl implements AccessRuleService {
    private static final Logger log = LoggerFactory.getLogger(AccessRuleServiceAcsImpl.class);

    private final AccessRuleRepository accessRuleRepository;
    private final QuarantineRuleRepository quarantineRuleRepository;
    private final AccessPointService accessPointService;
    private final ModelMapper modelMapper;
    private final WebSocketSender webSocketSender;
    private final EventPublisher eventPublisher;
    private final AccessRuleFolderRepository accessRuleFolderRepository;
    private final UserLogService userLogService;

    /**
     * Id of the repository's default rule, set once in init and empty when the repository returns
     * no default rule; nothing reassigns it afterwards.
     */
    private Optional<Long> defaultRuleId;

    public AccessRuleServiceAcsImpl(AccessRuleRepository accessRuleRepository,
                                    QuarantineRuleRepository quarantineRuleRepository,
                                    @Qualifier("accessPointServiceAcsImpl") AccessPointService accessPointService,
                                    ModelMapper modelMapper,
                                    WebSocketSender webSocketSender,
                                    EventPublisher eventPublisher,
                                    AccessRuleFolderRepository accessRuleFolderRepository,
                                    UserLogService userLogService) {

        this.accessRuleRepository = accessRuleRepository;
        this.quarantineRuleRepository = quarantineRuleRepository;
        this.accessPointService = accessPointService;
        this.modelMapper = modelMapper;
        this.webSocketSender = webSocketSender;
        this.eventPublisher = eventPublisher;
        this.accessRuleFolderRepository = accessRuleFolderRepository;
        this.userLogService = userLogService;
    }

    @PostConstruct
    private void init() {
        // Runs after constructor injection, so the repository is available; mapping the Optional
        // keeps it empty instead of failing when getDefaultRule returns null.
        defaultRuleId = Optional.ofNullable(accessRuleRepository.getDefaultRule()).map(AccessRuleDO::getId);
    }

    @Override
    @Transactional(transactionManager = "mainTransactionManager", readOnly = true)
    public List<AccessRule> getAll(AccessRuleFilter filter) {
        // Paged requests keep the caller's sort or fall back to ascending level then name, while
        // unpaged requests are left unsorted. For example, page size 20 at offset 40 with no sort
        // becomes an offset request (20, 40) ordered by level, then name.
        Sort sort = filter.getPageable().isUnpaged()
                ? Sort.unsorted()
                : filter.getPageable().getSortOr(Sort.by(Sort.Direction.ASC, "level", "name"));

        // The page is rebuilt as an offset-based request so the caller's raw offset is used as
        // given rather than recomputed from a page number.
        Pageable pageable = filter.getPageable().isUnpaged()
                ? filter.getPageable()
                : new OffsetBasedPageRequest(filter.getPageable().getPageSize(),
                (int) filter.getPageable().getOffset(), sort);

        return accessRuleRepository
                .findAll(specificationFromFilter(filter), pageable)
                .stream()
                .map(this::wrap)
                .collect(Collectors.toList());
    }

    @Override
    @Transactional(transactionManager = "mainTransactionManager", readOnly = true)
    public List<AccessRuleCount> count(AccessRuleCountOptions options) {
        // With no options, a single entry with a null key is returned, counting every row in the
        // table because no specification, and so no status or level restriction, is applied.
        if (options == null) {
            return List.of(new AccessRuleCount(null, accessRuleRepository.count()));
        }
        return accessRuleRepository.count(options, specificationFromFilter(options.getFilter()));
    }

    @Override
    @Transactional(transactionManager = "mainTransactionManager", readOnly = true)
    public AccessRule getById(Long id) throws ObjectNotFoundException {
        return wrap(getEntityById(id));
    }

    @Override
    @Transactional(transactionManager = "mainTransactionManager", rollbackFor = ServiceException.class)
    public AccessRule create(AccessRule accessRule) throws ValidationException, ObjectNotFoundException {
        // Validation runs first, so invalid input fails before any folder lookup and before
        // resolveAccessPoints can bulk-create new access points.
        validateCreate(accessRule);

        // Throws ObjectNotFoundException when no root folder exists for the level; an explicit
        // folder id has already been checked by validateCreate.
        AccessRuleFolderDO accessRuleFolderDO = resolveFolder(accessRule);
        Set<AccessPointDO> accessPointDOs = resolveAccessPoints(accessRule);

        AccessRuleDO accessRuleDO = new AccessRuleDO();
        accessRuleDO.setAccessPoints(accessPointDOs);
        accessRuleDO.setName(accessRule.getName());
        accessRuleDO.setDescription(accessRule.getDescription());
        accessRuleDO.setStartDate(accessRule.getStartDate());
        accessRuleDO.setEndDate(accessRule.getEndDate());
        accessRuleDO.setCreatedTime(LocalDateTime.now());
        accessRuleDO.setLevel(accessRule.getLevel());
        // New rules are always available, NORMAL-typed and closed to guests, whatever the DTO
        // carries for these fields.
        accessRuleDO.setStatus(AccessRuleStatus.AVAILABLE);
        accessRuleDO.setType(AccessRuleType.NORMAL);
        accessRuleDO.setAccessibleForGuests(false);

        // The saved instance is kept because its generated id is needed for the event, the logs
        // and the folder binding below.
        accessRuleDO = accessRuleRepository.save(accessRuleDO);

        eventPublisher.publishEvent(new AccessRuleCreatedEvent(accessRuleDO.getId()));
        // Rule-level entries pass 0L as the access point id; one extra entry is written per
        // assigned access point, including ones just created by resolveAccessPoints.
        writeUserLog(0L, UserLogMessage.ACCESS_RULE_CREATED, accessRuleDO.getName());
        for (AccessPointDO accessPointDO : accessPointDOs) {
            writeUserLog(accessPointDO.getId(), UserLogMessage.ACCESS_POINT_ASSIGNED_TO_ACCESS_RULE, accessRuleDO.getName());
        }

        // The binding needs the generated id, so it comes after save; refresh then re-reads the
        // entity from the database so the DTO built from it includes what the binding call wrote.
        accessRuleRepository.createFolderBinding(accessRuleDO.getId(), accessRuleFolderDO.getId());
        accessRuleRepository.refresh(accessRuleDO);

        AccessRule created = wrap(accessRuleDO);
        // Sent from inside the transactional method, after all writes of this call have been
        // issued.
        webSocketSender.notifyAll(created, ActionType.CREATE, AccessRule.class.getSimpleName());

        return created;
    }

    @Override
    @Transactional(transactionManager = "mainTransactionManager", rollbackFor = ServiceException.class)
    public AccessRule update(Long id, AccessRule accessRule) throws ValidationException, ObjectNotFoundException {
        // Uses the same visibility filters as getById, so deleted, out-of-range or
        // quarantine-linked rules cannot be updated and produce ObjectNotFoundException.
        AccessRuleDO accessRuleDO = getEntityById(id);
        validateUpdate(accessRuleDO, accessRule);

        // A null access point list leaves assignments untouched, while an empty list clears them
        // all, because resolveAccessPoints returns an empty set for it.
        if (accessRule.getAccessPoints() != null) {

            Set<AccessPointDO> currentAccessPoints = accessRuleDO.getAccessPoints();
            Set<AccessPointDO> newAccessPoints = resolveAccessPoints(accessRule);
            accessRuleDO.setAccessPoints(newAccessPoints);

            // Set difference in both directions. With {1,2} before and {2,3} after, point 1 gets
            // an unassigned entry, point 3 an assigned entry and point 2 none. contains depends on
            // AccessPointDO equality, since the new set holds ModelMapper copies rather than the
            // managed instances.
            currentAccessPoints.stream()
                    .filter(Predicate.not(newAccessPoints::contains))
                    .map(AccessPointDO::getId)
                    .forEach(apId -> writeUserLog(apId, UserLogMessage.ACCESS_POINT_UNASSIGNED_FROM_ACCESS_RULE, accessRuleDO.getName()));
            newAccessPoints.stream()
                    .filter(Predicate.not(currentAccessPoints::contains))
                    .map(AccessPointDO::getId)
                    .forEach(apId -> writeUserLog(apId, UserLogMessage.ACCESS_POINT_ASSIGNED_TO_ACCESS_RULE, accessRuleDO.getName()));

        }

        // Each field follows the same pattern: null keeps the stored value, an equal value is
        // skipped without a log entry, and the log is written before the setter so it can still
        // read the old value. For example, a description changing from "A" to "B" logs both "A"
        // and "B".
        Optional.ofNullable(accessRule.getName())
                .filter(newName -> !newName.equals(accessRuleDO.getName()))
                .ifPresent(newName -> {
                    writeUserLog(0L, UserLogMessage.ACCESS_RULE_NAME_UPDATED, accessRuleDO.getName(), accessRuleDO.getName(), newName);
                    accessRuleDO.setName(newName);
                });
        Optional.ofNullable(accessRule.getDescription())
                .filter(newDescription -> !newDescription.equals(accessRuleDO.getDescription()))
                .ifPresent(newDescription -> {
                    writeUserLog(0L, UserLogMessage.ACCESS_RULE_DESCRIPTION_UPDATED, accessRuleDO.getName(), accessRuleDO.getDescription(), newDescription);
                    accessRuleDO.setDescription(newDescription);
                });
        Optional.ofNullable(accessRule.getStartDate())
                .filter(newStartDate -> !newStartDate.equals(accessRuleDO.getStartDate()))
                .ifPresent(newStartDate -> {
                    writeUserLog(0L, UserLogMessage.ACCESS_RULE_START_DATE_UPDATED, accessRuleDO.getName(), accessRuleDO.getStartDate(), newStartDate);
                    accessRuleDO.setStartDate(newStartDate);
                });
        Optional.ofNullable(accessRule.getEndDate())
                .filter(newEndDate -> !newEndDate.equals(accessRuleDO.getEndDate()))
                .ifPresent(newEndDate -> {
                    writeUserLog(0L, UserLogMessage.ACCESS_RULE_END_DATE_UPDATED, accessRuleDO.getName(), accessRuleDO.getEndDate(), newEndDate);
                    accessRuleDO.setEndDate(newEndDate);
                });

        // The DTO is built from the entity returned by save, so it carries every change applied
        // above.
        AccessRule updated = wrap(accessRuleRepository.save(accessRuleDO));
        webSocketSender.notifyAll(updated, ActionType.UPDATE, AccessRule.class.getSimpleName());
        return updated;
    }

    @Override
    @Transactional(transactionManager = "mainTransactionManager")
    public AccessRule delete(Long id) throws ValidationException, ObjectNotFoundException {
        AccessRuleDO accessRuleDO = getEntityById(id);
        // Deletion is checked before any field is changed, so a rejected delete leaves the entity
        // untouched.
        validateDelete(accessRuleDO);

        // Soft delete: the row is kept, but DELETED status hides it from getEntityById and from
        // filtered reads, and its access point assignments are emptied.
        accessRuleDO.setDeletedTime(LocalDateTime.now());
        accessRuleDO.setStatus(AccessRuleStatus.DELETED);
        accessRuleDO.setAccessPoints(Collections.emptySet());
        AccessRule deleted = wrap(accessRuleRepository.save(accessRuleDO));

        writeUserLog(0L, UserLogMessage.ACCESS_RULE_DELETED, accessRuleDO.getName());

        webSocketSender.notifyAll(deleted, ActionType.DELETE, AccessRule.class.getSimpleName());

        return deleted;
    }

    @Override
    public Integer getBlockingRuleId() {
        // Delegates straight to the repository, outside any transaction declared here.
        return accessRuleRepository.getBlockingRuleId();
    }

    /**
     * args are formatted by the message's apply; an event is published only when the log service
     * returns a created entry.
     */
    private void writeUserLog(Long accessPointId, UserLogMessage userLogMessage, Object... args) {
        userLogService.log(0L, accessPointId, userLogMessage.apply(args))
                .map(UserLogCreatedEvent::new)
                .ifPresent(eventPublisher::publishEvent);
    }

    /**
     * Null means match everything, because conjunction is an always-true predicate. Each lambda is
     * cast to the Specification and Serializable intersection type so the resulting specification
     * objects are serializable.
     */
    private Specification<AccessRuleDO> specificationFromFilter(AccessRuleFilter filter) {
        if (filter == null) {
            return (Specification<AccessRuleDO> & Serializable) (root, cq, cb) -> cb.conjunction();
        }

        List<Specification<AccessRuleDO>> specifications = new ArrayList<>();
        // These two restrictions apply to every non-null filter: only available rules, and only
        // levels 1 to 4.
        specifications.add((Specification<AccessRuleDO> & Serializable) (root, cq, cb) -> cb.equal(root.get(AccessRuleDO_.status), AccessRuleStatus.AVAILABLE));
        specifications.add((Specification<AccessRuleDO> & Serializable) (root, cq, cb) -> cb.in(root.get(AccessRuleDO_.level)).value(1).value(2).value(3).value(4));
        // Requested types map to entity types, with NORMAL to NORMAL and DOORS to MNGSTATE; any
        // other value is dropped from the IN list.
        InFilter.from(filter.getTypes()).noneFromEmpty(specifications::add, types -> (Specification<AccessRuleDO> & Serializable) (root, cq, cb) -> {
            CriteriaBuilder.In<AccessRuleType> in = cb.in(root.get(AccessRuleDO_.type));
            types.stream()
                    .map(type -> {
                        switch (type) {
                            case NORMAL:
                                return AccessRuleType.NORMAL;
                            case DOORS:
                                return AccessRuleType.MNGSTATE;
                            default:
                                return null;
                    }})
                    .filter(Objects::nonNull)
                    .forEach(in::value);
            return in;
        });
        // Restricts to the requested rule ids with a single IN clause.
        InFilter.from(filter.getIds()).noneFromEmpty(specifications::add, identifiers -> (Specification<AccessRuleDO> & Serializable) (root, cq, cb) -> {
            CriteriaBuilder.In<Long> in = cb.in(root.get(AccessRuleDO_.id));
            identifiers.forEach(in::value);
            return in;
        });

        // Case-insensitive prefix match: both sides are lowercased and "%" is appended, so "Lob"
        // matches "lobby".
        Optional.ofNullable(filter.getName())
                .ifPresent(n -> specifications.add((Specification<AccessRuleDO> & Serializable) (root, cq, cb) -> cb.like(cb.lower(root.get(AccessRuleDO_.name)), n.toLowerCase() + "%")));
        // Exact level, ANDed with the 1 to 4 restriction, so a level outside that range matches
        // nothing.
        Optional.ofNullable(filter.getLevel())
                .ifPresent(lvl -> specifications.add((Specification<AccessRuleDO> & Serializable) (root, cq, cb) -> cb.equal(root.get(AccessRuleDO_.level), lvl)));

        // In recursive mode the folderIds hierarchy association is joined and its folderParentId
        // is compared. That join can give one row per matching entry, hence distinct. Otherwise
        // only the rule's own folder id is compared.
        InFilter.from(filter.getFolderIds()).noneFromEmpty(specifications::add, folderIds -> (Specification<AccessRuleDO> & Serializable) (root, cq, cb) -> {
            Path<Long> idPath;
            if (filter.getRecursive()) {
                cq.distinct(true);
                idPath = root
                        .join(AccessRuleDO_.folderIds)
                        .get(AccessRuleHierarchyDO_.folderParentId);
            } else {
                idPath = root
                        .join(AccessRuleDO_.folder)
                        .get(AccessRuleFolderDO_.id);
            }

            CriteriaBuilder.In<Long> in = cb.in(idPath);
            folderIds.forEach(in::value);

            return in;
        });

        // Start and end bounds are optional independently, and each uses its own operation from
        // the date filter.
        Optional.ofNullable(filter.getDateFilter())
                .ifPresent(dateFilter -> {
                    Optional.ofNullable(dateFilter.getStartDate())
                            .map(startDate -> SpecHelper.createDateSpec(AccessRuleDO_.startDate, dateFilter.getStartDateOperation(), startDate))
                            .ifPresent(specifications::add);
                    Optional.ofNullable(dateFilter.getEndDate())
                            .map(endDate -> SpecHelper.createDateSpec(AccessRuleDO_.endDate, dateFilter.getEndDateOperation(), endDate))
                            .ifPresent(specifications::add);
                });

        // Starts from where(null), which adds no restriction, and ANDs every collected part onto
        // it.
        return specifications.stream()
                .reduce(Specification.where(null), Specification::and);
    }

    /**
     * Returns only rules this service exposes: available, level 1 to 4, type NORMAL or MNGSTATE. A
     * rule with an external id and external source 0 also needs its quarantine rule to have no
     * global quarantine id, and passes when that quarantine rule is absent. Every rejection gives
     * the same not-found error.
     */
    private AccessRuleDO getEntityById(Long id) throws ObjectNotFoundException {
        return accessRuleRepository.findById(id)
                .filter(rule -> rule.getStatus() == AccessRuleStatus.AVAILABLE)
                .filter(rule -> List.of(1, 2, 3, 4).contains(rule.getLevel()))
                .filter(rule -> List.of(AccessRuleType.NORMAL, AccessRuleType.MNGSTATE).contains(rule.getType()))
                .filter(rule -> {
                    if (rule.getExternalId() != null && rule.getExternalSourceId() == 0) {
                        return quarantineRuleRepository.findById(Long.valueOf(rule.getExternalId()))
                                .map(gr -> gr.getGlobalQuarantineId() == null)
                                .orElse(true);
                    }
                    return true;
                })
                .orElseThrow(() -> new ObjectNotFoundException(ErrorMessage.OBJECT_NOT_FOUND.apply()));
    }

    /**
     * An explicit folder id takes precedence; otherwise the root folder for the rule's level is
     * used.
     */
    private AccessRuleFolderDO resolveFolder(AccessRule accessRule) throws ObjectNotFoundException {
        if (accessRule.getFolderId() != null) {
            return accessRuleFolderRepository.findById(accessRule.getFolderId())
                    .orElseThrow(() -> new ObjectNotFoundException(ErrorMessage.OBJECT_NOT_FOUND.apply()));
        }

        return accessRuleFolderRepository.findRootByLevel(accessRule.getLevel())
               .orElseThrow(() -> new ObjectNotFoundException(ErrorMessage.OBJECT_NOT_FOUND.apply()));
    }

    /**
     * Access points with an id must already exist, and those without one are created. Ids go into
     * a set, so duplicates collapse. For example, requesting {5,7} when only 5 exists throws an
     * error listing 7, and creates nothing.
     */
    private Set<AccessPointDO> resolveAccessPoints(AccessRule accessRule) throws ValidationException, ObjectNotFoundException {
        if (CollectionUtils.isEmpty(accessRule.getAccessPoints())) {
            return Collections.emptySet();
        }

        Set<Long> accessPointIds = new HashSet<>();
        List<AccessPoint> accessPointsToCreate = new ArrayList<>();

        accessRule.getAccessPoints().forEach(accessPoint -> {
            if (accessPoint.getId() != null) {
                accessPointIds.add(accessPoint.getId());
            } else {
                accessPointsToCreate.add(accessPoint);
            }
        });

        // first load existing
        List<AccessPoint> accessPointsFromDB = new ArrayList<>(accessPointService.getAll(AccessPointFilter.builder().ids(accessPointIds).build()));
        Set<Long> idsFromDB = accessPointsFromDB.stream().map(AccessPoint::getId).collect(Collectors.toSet());

        // check that every requested access point id exists
        if (accessPointIds.size() != idsFromDB.size()) {
            // Leaves only the missing ids in the set so the error lists exactly those.
            accessPointIds.removeAll(idsFromDB);
            throw new ObjectNotFoundException(ErrorMessage.ACCESS_POINT_IDS_NOT_FOUND.apply(accessPointIds));
        }

        // then add new
        accessPointsFromDB.addAll(accessPointService.bulkCreate(accessPointsToCreate));

        // DTOs become entities through ModelMapper, and collecting into a set relies on
        // AccessPointDO equality.
        return accessPointsFromDB.stream()
                .map(this::unwrap)
                .collect(Collectors.toSet());
    }

    /**
     * Collects every failure before throwing, so the caller sees all problems at once. The rules
     * are: a non-empty name, both dates present, end not before start (the same day is allowed),
     * level 1 to 4, and an existing folder whose level matches.
     */
    private void validateCreate(AccessRule accessRule) throws ValidationException {
        List<LocalizationMessage> errors = new ArrayList<>();

        if (StringUtils.isEmpty(accessRule.getName())) {
            errors.add(ErrorMessage.MISSING_MANDATORY_FIELD.apply("name"));
        }

        LocalDate startDate = accessRule.getStartDate();
        LocalDate endDate = accessRule.getEndDate();

        if (startDate == null) {
            errors.add(ErrorMessage.MISSING_MANDATORY_FIELD.apply("startDate"));
        }
        if (endDate == null) {
            errors.add(ErrorMessage.MISSING_MANDATORY_FIELD.apply("endDate"));
        }

        if (startDate != null && endDate != null && endDate.isBefore(startDate)) {
            errors.add(ErrorMessage.ACCESS_RULE_END_BEFORE_START.apply());
        }

        if (accessRule.getLevel() == null) {
            errors.add(ErrorMessage.MISSING_MANDATORY_FIELD.apply("level"));
        } else if (!Set.of(1, 2, 3, 4).contains(accessRule.getLevel())) {
            errors.add(ErrorMessage.ACCESS_RULE_INCORRECT_LEVEL.apply());
        }

        if (accessRule.getFolderId() != null) {
            Optional<AccessRuleFolderDO> folderOpt = accessRuleFolderRepository.findById(accessRule.getFolderId());
            if (folderOpt.isEmpty()) {
                errors.add(ErrorMessage.ACCESS_RULE_UNKNOWN_FOLDER.apply());
            } else if (accessRule.getLevel() != null && !accessRule.getLevel().equals(folderOpt.get().getLevel())) {
                errors.add(ErrorMessage.ACCESS_RULE_FOLDER_LEVEL_MISMATCH.apply());
            }
        }

        if (!errors.isEmpty()) {
            throw new ValidationException(errors);
        }
    }

    /**
     * Checked only when at least one date is supplied, with the missing side taken from the stored
     * rule. For example, a new start on day 15 against a stored end on day 10 is rejected. Other
     * fields are not validated here.
     */
    private void validateUpdate(AccessRuleDO before, AccessRule after) throws ValidationException {
        if (after.getStartDate() != null || after.getEndDate() != null) {
            LocalDate startDate = Optional.ofNullable(after.getStartDate()).orElse(before.getStartDate());
            LocalDate endDate = Optional.ofNullable(after.getEndDate()).orElse(before.getEndDate());

            if (endDate.isBefore(startDate)) {
                throw new ValidationException(ErrorMessage.ACCESS_RULE_END_BEFORE_START.apply());
            }
        }
    }

    /**
     * Both rules are checked and reported together: the cached default rule may not be deleted,
     * and neither may a rule that countAssignedPersonal reports as assigned.
     */
    private void validateDelete(AccessRuleDO accessRuleDO) throws ValidationException {
        ArrayList<LocalizationMessage> errors = new ArrayList<>();
        defaultRuleId.ifPresent(defaultRuleId -> {
            if (accessRuleDO.getId().equals(defaultRuleId)) {
                errors.add(ErrorMessage.DEFAULT_ACCESS_RULE_DELETE_FORBIDDEN.apply());
            }
        });
        if (accessRuleRepository.countAssignedPersonal(accessRuleDO.getId()) > 0L) {
            errors.add(ErrorMessage.ACCESS_RULE_ASSIGNED_PERSONAL.apply());
        }

        if (!errors.isEmpty()) {
            throw new ValidationException(errors);
        }
    }

    /**
     * ModelMapper conversions between entity and DTO, shared by every read and write path.
     */
    private AccessRule wrap(AccessRuleDO accessRuleDO) {
        return modelMapper.map(accessRuleDO, AccessRule.class);
    }

    private AccessPointDO unwrap(AccessPoint accessPoint) {
        return modelMapper.map(accessPoint, AccessPointDO.class);
    }

    /**
     * Turns an Operation into the matching comparison on a date attribute. Operations without a
     * case log a warning and match everything rather than failing the query. The operation must
     * not be null, since switching on null throws NullPointerException.
     */
    private static final class SpecHelper {
        public static Specification<AccessRuleDO> createDateSpec(SingularAttribute<AccessRuleDO, ? extends LocalDate> dateAttribute,
                                                                 Operation operation,
                                                                 LocalDate date) {
            switch (operation) {
                case EQ: {
                    return (root, cq, cb) -> cb.equal(root.get(dateAttribute), date);
                }
                case GT: {
                    return (root, cq, cb) -> cb.greaterThan(root.get(dateAttribute), date);
                }
                case GTE: {
                    return (root, cq, cb) -> cb.greaterThanOrEqualTo(root.get(dateAttribute), date);
                }
                case LT: {
                    return (root, cq, cb) -> cb.lessThan(root.get(dateAttribute), date);
                }
                case LTE: {
                    return (root, cq, cb) -> cb.lessThanOrEqualTo(root.get(dateAttribute), date);
                }
            }
            log.warn("Unsupported operation for date filter: {}. Ignoring", operation);
            return (root, cq, cb) -> cb.conjunction();
        }
    }
}
