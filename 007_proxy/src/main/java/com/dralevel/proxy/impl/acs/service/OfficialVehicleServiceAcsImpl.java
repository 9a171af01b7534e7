/*
 * Creates, queries, updates and soft-deletes official vehicles, bridging the vehicle DTOs and the
 * persisted OfficialVehicleDO entities. Each single-item write delegates to its bulk counterpart.
 * The bulk counterpart validates the whole batch before changing anything. It then processes each
 * vehicle in turn, saving it, updating its custom fields, writing user logs and publishing events.
 * Once the loop ends, it publishes one PersonalUpdatedEvent for the batch and sends one WebSocket
 * notification per vehicle. Only entities with status AVAILABLE are visible to reads, updates and
 * deletes. Department id 0 and a missing department both mean the root.
 */
package com.dralevel.proxy.impl.acs.service;

import com.dralevel.common.broker.client.enums.ActionType;
import com.dralevel.common.broker.client.helpers.WebSocketSender;
import com.dralevel.common.custom.fields.enums.CustomFieldEntity;
import com.dralevel.common.exception.AuthenticationException;
import com.dralevel.common.exception.ObjectNotFoundException;
import com.dralevel.common.exception.ServiceException;
import com.dralevel.common.exception.ValidationException;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.proxy.enums.ErrorMessage;
import com.dralevel.proxy.impl.acs.enums.EntityStatus;
import com.dralevel.proxy.impl.acs.enums.UserLogMessage;
import com.dralevel.proxy.impl.acs.model.entity.DepartmentDO;
import com.dralevel.proxy.impl.acs.model.entity.DepartmentDO_;
import com.dralevel.proxy.impl.acs.model.entity.OfficialVehicleDO;
import com.dralevel.proxy.impl.acs.model.entity.OfficialVehicleDO_;
import com.dralevel.proxy.impl.acs.model.repository.main.AccessRuleRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.DepartmentRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.OfficialVehicleRepository;
import com.dralevel.proxy.impl.acs.pin.PinGenerator;
import com.dralevel.proxy.impl.acs.service.customfields.CustomFieldSpecificationsService;
import com.dralevel.proxy.impl.acs.service.customfields.CustomFieldValueService;
import com.dralevel.proxy.impl.acs.service.event.EventPublisher;
import com.dralevel.proxy.impl.acs.util.AccessPeriodUpdated;
import com.dralevel.proxy.impl.acs.util.AccessPeriodUtil;
import com.dralevel.proxy.impl.acs.util.DateTimeSpecificationUtils;
import com.dralevel.proxy.impl.acs.validator.pin.ContainsNonZeroDigit;
import com.dralevel.proxy.impl.acs.validator.pin.MatchesPattern;
import com.dralevel.proxy.service.OfficialVehicleService;
import com.dralevel.proxy.service.dto.OfficialVehicle;
import com.dralevel.proxy.service.dto.OfficialVehicleUpdate;
import com.dralevel.proxy.service.dto.PaymentAccountType;
import com.dralevel.proxy.service.dto.event.OfficialVehicleCreatedEvent;
import com.dralevel.proxy.service.dto.event.OfficialVehicleUpdatedEvent;
import com.dralevel.proxy.service.dto.event.UserLogCreatedEvent;
import com.dralevel.proxy.service.dto.event.sync.PersonalUpdatedEvent;
import com.dralevel.proxy.service.dto.filter.OfficialVehicleFilter;
import com.dralevel.proxy.validator.ComplexValidationRule;
import com.dralevel.proxy.validator.ThrowingValidationRule;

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
import javax.persistence.criteria.JoinType;
import javax.persistence.criteria.Path;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.modelmapper.ModelMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring service implementing OfficialVehicleService over the main transaction manager; all
 * collaborators are constructor-injected and held in final fields.
 */
@Service
public class OfficialVehicleServiceAcsImpl implements OfficialVehicleService {

    private static final Logger log = LoggerFactory.getLogger(OfficialVehicleServiceAcsImpl.class);

    private final OfficialVehicleRepository officialVehicleRepository;

    private final DepartmentRepository departmentRepository;

    private final AccessRuleRepository accessRuleRepository;

    private final ModelMapper modelMapper;

    private final CustomFieldValueService customFieldValueService;
    private final CustomFieldSpecificationsService customFieldSpecificationsService;

    private final PaymentAccountTypeService paymentAccountTypeService;

    private final UserLogService userLogService;

    private final EventPublisher eventPublisher;

    private final WebSocketSender webSocketSender;

    private final PersonalDepartmentRestrictionChecker departmentRestrictionChecker;

    private final WaybillsService waybillsService;

    /**
     * Supplies a verification PIN only when a vehicle is created without one; the "verification"
     * qualifier selects which PinGenerator bean is injected.
     */
    private final PinGenerator<String> verificationPinGenerator;

    public OfficialVehicleServiceAcsImpl(OfficialVehicleRepository officialVehicleRepository, DepartmentRepository departmentRepository,
                                         AccessRuleRepository accessRuleRepository, ModelMapper modelMapper,
                                         CustomFieldValueService customFieldValueService,
                                         CustomFieldSpecificationsService customFieldSpecificationsService,
                                         PaymentAccountTypeService paymentAccountTypeService,
                                         UserLogService userLogService, EventPublisher eventPublisher,
                                         WebSocketSender webSocketSender,
                                         PersonalDepartmentRestrictionChecker departmentRestrictionChecker,
                                         WaybillsService waybillsService,
                                         @Qualifier("verification") PinGenerator<String> verificationPinGenerator) {

        this.officialVehicleRepository = officialVehicleRepository;
        this.departmentRepository = departmentRepository;
        this.accessRuleRepository = accessRuleRepository;
        this.modelMapper = modelMapper;
        this.customFieldValueService = customFieldValueService;
        this.customFieldSpecificationsService = customFieldSpecificationsService;
        this.paymentAccountTypeService = paymentAccountTypeService;
        this.userLogService = userLogService;
        this.eventPublisher = eventPublisher;
        this.webSocketSender = webSocketSender;
        this.departmentRestrictionChecker = departmentRestrictionChecker;
        this.waybillsService = waybillsService;
        this.verificationPinGenerator = verificationPinGenerator;
    }

    /**
     * Wraps the vehicle in a one-element list; bulkCreate returns one result per input vehicle, so
     * get(0) is the created vehicle.
     */
    @Override
    @Transactional(transactionManager = "mainTransactionManager", rollbackFor = ServiceException.class)
    public OfficialVehicle create(@NotNull OfficialVehicle officialVehicle) throws ServiceException {
        return bulkCreate(List.of(officialVehicle)).get(0);
    }

    /**
     * Works as all-or-nothing at the validation stage: any validation message aborts the batch
     * before any entity is saved. Exceptions thrown later roll back through the rollbackFor
     * setting.
     */
    @Override
    @Transactional(transactionManager = "mainTransactionManager", rollbackFor = ServiceException.class)
    public List<OfficialVehicle> bulkCreate(@NotNull List<OfficialVehicle> officialVehicles) throws ServiceException {
        // An empty batch returns at once, with no validation, no events and no notifications.
        if (officialVehicles.isEmpty()) {
            return Collections.emptyList();
        }

        // Every message from every vehicle is gathered first, so the ValidationException carries
        // them all together rather than only the first.
        List<LocalizationMessage> errors = validateCreate(officialVehicles);
        if (!errors.isEmpty()) {
            throw new ValidationException(errors);
        }

        List<OfficialVehicle> createdOfficialVehicles = new ArrayList<>(officialVehicles.size());
        for (OfficialVehicle officialVehicle : officialVehicles) {
            OfficialVehicleDO officialVehicleDO = new OfficialVehicleDO();
            officialVehicleDO.setLpNumber(officialVehicle.getLpNumber());
            // New vehicles always start as AVAILABLE, which makes them visible to the filters and
            // lookups that follow.
            officialVehicleDO.setStatus(EntityStatus.AVAILABLE);
            officialVehicleDO.setDepartment(getDepartmentById(officialVehicle.getDepartmentId()));
            officialVehicleDO.setCreatedTime(LocalDateTime.now());
            // Optional.ofNullable turns a missing default rule into an empty list and a present
            // one into a single-element list.
            officialVehicleDO.setAccessRules(Optional.ofNullable(accessRuleRepository.getDefaultRule()).stream().collect(Collectors.toList()));

            // A caller-supplied PIN was already checked in validateCreate; the generator is called
            // only when the PIN is null.
            String verificationPin = Optional.ofNullable(officialVehicle.getVerificationPin()).orElseGet(verificationPinGenerator::generate);
            officialVehicleDO.setPinCode(verificationPin);

            // A missing start time means access begins now. validateCreate computes its own now()
            // for the same default, so the two instants can differ slightly.
            officialVehicleDO.setAccessStartTime(officialVehicle.getAccessStartTime() != null ? officialVehicle.getAccessStartTime() : LocalDateTime.now());
            officialVehicleDO.setAccessEndTime(officialVehicle.getAccessEndTime());
            // The saved instance is reassigned because the id the following steps need is read
            // from the object save returns.
            officialVehicleDO = officialVehicleRepository.save(officialVehicleDO);

            // The event carries only the id, so it must come after save has assigned one.
            eventPublisher.publishEvent(new OfficialVehicleCreatedEvent(officialVehicleDO.getId()));

            // Access point assignment works from the vehicle id in the repository, so it also
            // requires the saved entity.
            assignAccessPoints(officialVehicleDO);
            customFieldValueService.createCustomFields(officialVehicleDO, officialVehicle.getCustomFields());

            // Mapped after the custom fields are written so the returned DTO reflects them; the
            // department name used in the log also comes from this mapping.
            OfficialVehicle createdVehicle = wrap(officialVehicleDO);

            createDefaultPaymentAccounts(createdVehicle);
            // A department id of 0 marks a vehicle at the root. For example, a vehicle created
            // with no department gets the root placeholder (id 0) and logs the root message
            // containing only its plate number.
            userLogService.log(createdVehicle.getId(), createdVehicle.getDepartmentId().equals(0L)
                                                           ? UserLogMessage.VEHICLE_CREATED_IN_ROOT.apply(createdVehicle.getLpNumber())
                                                           : UserLogMessage.VEHICLE_CREATED.apply(createdVehicle.getDepartmentName(),
                                                                                                  createdVehicle.getLpNumber()))
                          .map(UserLogCreatedEvent::new).ifPresent(eventPublisher::publishEvent);

            createdOfficialVehicles.add(createdVehicle);
        }

        // Published once per batch rather than per vehicle, after every vehicle has been saved.
        eventPublisher.publishEvent(new PersonalUpdatedEvent());

        // Notifications are sent only after the loop, so a failure partway through the batch sends
        // none.
        createdOfficialVehicles.forEach(vehicle -> webSocketSender.notifyAll(vehicle, ActionType.CREATE, OfficialVehicle.class.getSimpleName()));

        return createdOfficialVehicles;
    }

    /**
     * Returns only the requested page of matches, already mapped to DTOs; filtering rules come
     * from getSpecification.
     */
    @Override
    @Transactional(transactionManager = "mainTransactionManager", readOnly = true)
    public List<OfficialVehicle> getAll(OfficialVehicleFilter request) throws ValidationException {
        return officialVehicleRepository.findAll(getSpecification(request), request.getPageable()).toList().stream().map(this::wrap).collect(Collectors.toList());
    }

    /**
     * Uses the same filter as getAll but without paging, so it returns the id of every match as a
     * set.
     */
    @Transactional(transactionManager = "mainTransactionManager", readOnly = true)
    public Set<Long> getIds(OfficialVehicleFilter request) throws ValidationException {
        return officialVehicleRepository.findAll(getSpecification(request))
                                        .stream()
                                        .map(OfficialVehicleDO::getId).collect(Collectors.toSet());
    }

    /**
     * Builds one Specification per filter criterion that is present and combines them all with
     * AND. An absent or empty criterion adds no restriction at all; it does not match nothing.
     */
    private Specification<OfficialVehicleDO> getSpecification(OfficialVehicleFilter request) throws ValidationException {

        List<Specification<OfficialVehicleDO>> specifications = new ArrayList<>();

        // Always added, so soft-deleted (FIRED) vehicles never appear in search results.
        specifications.add((officialVehicle, query, cb) -> cb.equal(officialVehicle.get(OfficialVehicleDO_.status), EntityStatus.AVAILABLE));

        // An empty id list is treated like a missing one, meaning no id restriction at all.
        if (request.getIds() != null && !request.getIds().isEmpty()) {
            specifications.add((root, cq, cb) -> {
                CriteriaBuilder.In<Long> in = cb.in(root.get(OfficialVehicleDO_.id));
                request.getIds().forEach(in::value);
                return in;
            });
        }
        // Case-insensitive prefix match on the plate number: "ab" becomes the pattern "ab%", which
        // matches "AB123" and "abc".
        Optional.ofNullable(request.getLpNumber())
                .map(number -> ((Specification<OfficialVehicleDO>) (officialVehicle, query, cb)
                        -> cb.like(cb.lower(officialVehicle.get(OfficialVehicleDO_.lpNumber)), number.toLowerCase() + "%")))
                .ifPresent(specifications::add);

        if (request.getDepartmentIds() != null && !request.getDepartmentIds().isEmpty()) {
            specifications.add((root, cq, cb) -> {
                // A LEFT join keeps vehicles with no department in the result, so that the root
                // case below can match them through a null id.
                Path<Long> did = root.join(OfficialVehicleDO_.department, JoinType.LEFT).get(DepartmentDO_.id);
                CriteriaBuilder.In<Long> in = cb.in(did);
                request.getDepartmentIds().forEach(in::value);

                // department id 0 stands for the root, i.e. vehicles without a department
                return request.getDepartmentIds().contains(0L) ? cb.or(in, cb.isNull(did)) : in;
            });
        }

        // The start and end bounds are independent: either, both or neither may be applied, each
        // with its own comparison operation.
        Optional.ofNullable(request.getAccessFilter()).ifPresent(accessFilter -> {
            Optional.ofNullable(accessFilter.startDateTime()).map(startDate ->
                                                                          DateTimeSpecificationUtils.createDateSpec(OfficialVehicleDO_.accessStartTime,
                                                                                         accessFilter.startDateOperation(),
                                                                                         startDate)).ifPresent(specifications::add);
            Optional.ofNullable(accessFilter.endDateTime()).map(endDate ->
                                                                        DateTimeSpecificationUtils.createDateSpec(OfficialVehicleDO_.accessEndTime,
                                                                                       accessFilter.endDateOperation(),
                                                                                       endDate)).ifPresent(specifications::add);
        });

        // Custom-field filtering is delegated in full; its specification is ANDed with the rest
        // like any other criterion.
        if (request.getFilterExpression() != null) {
            specifications.add(customFieldSpecificationsService.createSpecification(request.getFilterExpression(), CustomFieldEntity.VEHICLES));
        }

        // Specification.where(null) imposes no condition, so it is a neutral seed for the AND
        // reduction; the status filter keeps the list from being empty.
        return specifications.stream().reduce(Specification.where(null), Specification::and);
    }

    /**
     * Vehicles that are absent or FIRED both surface as ObjectNotFoundException.
     */
    @Override
    public OfficialVehicle getById(@NotNull Long id) throws ObjectNotFoundException {
        return wrap(getEntityById(id));
    }

    @Override
    @Transactional(transactionManager = "mainTransactionManager", rollbackFor = ServiceException.class)
    public OfficialVehicle update(@NotNull Long id, OfficialVehicleUpdate updated) throws ServiceException {
        // The path id is copied into the update through withId, so the bulk path sees a normal
        // id-bearing item; its single result is returned.
        return bulkUpdate(List.of(updated.withId(id))).get(0);
    }

    /**
     * Checks run in a fixed order before any entity is touched: null items, null ids, duplicate
     * ids, missing or FIRED vehicles, the QR department and PIN format. Only then are changes
     * applied, one vehicle at a time.
     */
    @Override
    @Transactional(transactionManager = "mainTransactionManager", rollbackFor = ServiceException.class)
    public List<OfficialVehicle> bulkUpdate(@NotNull List<OfficialVehicleUpdate> officialVehicles) throws ServiceException {
        if (officialVehicles.isEmpty()) {
            return Collections.emptyList();
        }

        // Null items are dropped before the ids are taken, so a null item shows up as a size
        // mismatch. For example, three items with one null yield two ids, and 2 ≠ 3 triggers the
        // error.
        List<Long> ids = officialVehicles.stream().filter(Objects::nonNull)
                                         .map(OfficialVehicleUpdate::getId)
                                         .collect(Collectors.toList());
        if (ids.size() != officialVehicles.size()) {
            throw new ValidationException(ErrorMessage.BULK_UPDATE_CONTAINS_NULL.apply());
        }
        // Reached only when every item is non-null but at least one carries no id.
        if (ids.stream().anyMatch(Objects::isNull)) {
            throw new ValidationException(ErrorMessage.OFFICIAL_VEHICLE_BULK_ID_REQUIRED.apply());
        }

        // For example, ids [5, 5, 7] have 2 distinct values against a size of 3, so the batch is
        // rejected. This check also keeps the toMap below free of key collisions.
        if (ids.stream().distinct().count() < ids.size()) {
            throw new ValidationException(ErrorMessage.OFFICIAL_VEHICLE_BULK_DUPLICATE_ID.apply());
        }

        // FIRED vehicles are left out of this map, so they are reported as not found exactly like
        // ids that do not exist.
        Map<Long, OfficialVehicleDO> existingVehicles = officialVehicleRepository.findAllById(ids)
                                                                                 .stream()
                                                                                 .filter(officialVehicleDO -> officialVehicleDO.getStatus() == EntityStatus.AVAILABLE)
                                                                                 .collect(Collectors.toMap(
                                                                                         OfficialVehicleDO::getId,
                                                                                         Function.identity()));

        if (existingVehicles.size() < officialVehicles.size()) {
            // Lists every requested id with no AVAILABLE match, so the error names all of the
            // missing vehicles at once.
            List<Long> unknownIds = ids.stream().filter(id -> existingVehicles.get(id) == null).collect(Collectors.toList());
            throw new ObjectNotFoundException(ErrorMessage.OFFICIAL_VEHICLE_BULK_NOT_FOUND.apply(unknownIds));
        }

        // Moving any vehicle into the default QR department is refused for the whole batch, using
        // the department's name and id in the message.
        DepartmentDO qrDepartment = departmentRepository.getDefaultQrDepartment();
        if (qrDepartment != null && officialVehicles.stream().map(OfficialVehicleUpdate::getDepartmentId)
                                                    .anyMatch(departmentId -> qrDepartment.getId().equals(departmentId))) {
            throw new ValidationException(ErrorMessage.DEPARTMENT_SYSTEM_CANNOT_POPULATE.apply(qrDepartment.getName(), qrDepartment.getId()));
        }

        // Each non-null PIN must pass both rules. The throwing wrapper raises on the first failing
        // PIN, so nothing has been modified yet when it fails.
        officialVehicles.stream()
                        .map(OfficialVehicleUpdate::getVerificationPin)
                        .filter(Objects::nonNull).forEach(pin -> new ThrowingValidationRule<>(new ComplexValidationRule<>(List.of(
                                new MatchesPattern(),
                                new ContainsNonZeroDigit())))
                                .validate(pin));

        List<OfficialVehicle> updatedVehicles = new ArrayList<>(officialVehicles.size());
        for (OfficialVehicleUpdate officialVehicle : officialVehicles) {
            OfficialVehicleDO officialVehicleDO = existingVehicles.get(officialVehicle.getId());
            // The event receives a snapshot taken before any field changes, so listeners see the
            // vehicle's previous state.
            eventPublisher.publishEvent(new OfficialVehicleUpdatedEvent(wrap(officialVehicleDO)));
            // A null or blank plate number leaves the stored value unchanged.
            if (StringUtils.isNotBlank(officialVehicle.getLpNumber())) {
                officialVehicleDO.setLpNumber(officialVehicle.getLpNumber());
            }

            Long updatedDepartmentId = officialVehicle.getDepartmentId();
            // The current department is compared as its id, or 0 when there is none. If current is
            // 3 and requested is 12, department 12 is loaded. If requested is 0, the root
            // placeholder is set. If both are 0 or equal, nothing changes.
            if (updatedDepartmentId != null && !updatedDepartmentId.equals(Optional.ofNullable(officialVehicleDO.getDepartment())
                                                                                   .map(DepartmentDO::getId)
                                                                                   .orElse(0L))) {
                officialVehicleDO.setDepartment(getDepartmentById(updatedDepartmentId));
            } else if (updatedDepartmentId == null && officialVehicleDO.getDepartment() == null) {
                officialVehicleDO.setDepartment(getRootDepartment());
            }

            if (officialVehicle.getVerificationPin() != null) {
                officialVehicleDO.setPinCode(officialVehicle.getVerificationPin());
            }

            // Combines the requested and stored bounds; an empty Optional means the stored period
            // stays exactly as it is.
            Optional<AccessPeriodUpdated>
                    accessPeriodOpt = AccessPeriodUtil.getUpdatedAccessPeriod(officialVehicle.getAccessStartTime(),
                                                                              officialVehicle.getAccessEndTime(),
                                                                              officialVehicleDO.getAccessStartTime(),
                                                                              officialVehicleDO.getAccessEndTime()
                                                                             );
            if (accessPeriodOpt.isPresent()) {
                AccessPeriodUpdated accessPeriod = accessPeriodOpt.get();
                officialVehicleDO.setAccessStartTime(accessPeriod.accessStartTime());
                officialVehicleDO.setAccessEndTime(accessPeriod.accessEndTime());
            }

            // Saved before the custom fields are updated, and the returned instance is used for
            // everything that follows.
            officialVehicleDO = officialVehicleRepository.save(officialVehicleDO);

            customFieldValueService.updateCustomFields(officialVehicleDO, officialVehicle.getCustomFields());

            OfficialVehicle updatedVehicle = wrap(officialVehicleDO);

            // A move is logged whenever a department id was supplied, even if it matched the
            // current department. Id 0 gives the root wording, and any other id uses the mapped
            // department name.
            if (officialVehicle.getDepartmentId() != null) {
                userLogService.log(officialVehicle.getId(), officialVehicle.getDepartmentId().equals(0L)
                                                            ? UserLogMessage.OBJECT_MOVED_TO_ROOT.apply()
                                                            : UserLogMessage.OBJECT_MOVED.apply(updatedVehicle.getDepartmentName()))
                              .map(UserLogCreatedEvent::new).ifPresent(eventPublisher::publishEvent);
            }
            // This log entry is triggered by a non-null plate number, whether or not the value was
            // applied above.
            if (officialVehicle.getLpNumber() != null) {
                userLogService.log(officialVehicle.getId(), UserLogMessage.OBJECT_UPDATED.apply())
                              .map(UserLogCreatedEvent::new).ifPresent(eventPublisher::publishEvent);
            }

            updatedVehicles.add(updatedVehicle);
        }

        // As in creation, there is one batch-level event, and notifications are sent only after
        // every vehicle is processed.
        eventPublisher.publishEvent(new PersonalUpdatedEvent());
        updatedVehicles.forEach(updatedVehicle -> webSocketSender.notifyAll(updatedVehicle, ActionType.UPDATE, OfficialVehicle.class.getSimpleName()));

        return updatedVehicles;
    }

    @Override
    @Transactional(transactionManager = "mainTransactionManager")
    public OfficialVehicle delete(@NotNull Long id) throws ServiceException {
        // bulkDelete throws if the id is unknown, so on return the list holds exactly this
        // vehicle.
        return bulkDelete(List.of(id)).get(0);
    }

    @Override
    @Transactional(transactionManager = "mainTransactionManager")
    public List<OfficialVehicle> bulkDelete(@NotNull Collection<Long> ids) throws ServiceException {
        // Duplicate ids collapse here, so repeating an id deletes and returns the vehicle only
        // once.
        Set<Long> uniqueIds = new HashSet<>(ids);
        Map<Long, OfficialVehicleDO> existingVehicles = officialVehicleRepository.findAllById(uniqueIds)
                                                                                 .stream()
                                                                                 .filter(officialVehicleDO -> officialVehicleDO.getStatus() == EntityStatus.AVAILABLE)
                                                                                 .collect(Collectors.toMap(OfficialVehicleDO::getId,
                                                                                                           Function.identity()));
        if (existingVehicles.size() < uniqueIds.size()) {
            // Names every requested id that does not exist or is already FIRED.
            List<Long> unknownIds = uniqueIds.stream().filter(id -> existingVehicles.get(id) == null).collect(Collectors.toList());
            throw new ObjectNotFoundException(ErrorMessage.OFFICIAL_VEHICLE_BULK_NOT_FOUND.apply(unknownIds));
        }

        // If any requested vehicle is still bound to a waybill, the whole batch is refused and
        // those ids are listed.
        List<Long> boundVehicles = waybillsService.getBoundedVehicles(uniqueIds);
        if (!boundVehicles.isEmpty()) {
            throw new ValidationException(ErrorMessage.VEHICLE_WITH_WAYBILL_DELETE.apply(boundVehicles));
        }

        // Results follow the iteration order of the map's values, not the order of the ids passed
        // in.
        List<OfficialVehicle> deletedVehicles = new ArrayList<>(existingVehicles.size());
        for (OfficialVehicleDO officialVehicleDO : existingVehicles.values()) {
            // Wrapped before the status change, so the returned DTO shows the vehicle as it was
            // just before deletion.
            OfficialVehicle deletedVehicle = wrap(officialVehicleDO);
            // A soft delete: the row is kept, marked FIRED with a timestamp, and stripped of its
            // access rules, which hides it from every lookup in this service.
            officialVehicleDO.setFiredTime(LocalDateTime.now());
            officialVehicleDO.setStatus(EntityStatus.FIRED);
            officialVehicleDO.setAccessRules(Collections.emptyList());
            // A vehicle with no department is given the root placeholder before saving, as update
            // does.
            if (officialVehicleDO.getDepartment() == null) {
                officialVehicleDO.setDepartment(getRootDepartment());
            }

            officialVehicleDO = officialVehicleRepository.save(officialVehicleDO);

            customFieldValueService.deleteCustomFields(officialVehicleDO);

            // Related images, documents, monitoring items and access point links are removed
            // through repository calls keyed by the vehicle id.
            officialVehicleRepository.deleteImages(deletedVehicle.getId());
            officialVehicleRepository.deleteJustificationDocuments(deletedVehicle.getId());
            officialVehicleRepository.deleteMonitoringItems(deletedVehicle.getId());
            officialVehicleRepository.unassignAccessPoints(deletedVehicle.getId());

            // The returned log is not turned into a UserLogCreatedEvent here, unlike in create and
            // update.
            userLogService.log(deletedVehicle.getId(), UserLogMessage.OBJECT_DELETED.apply(deletedVehicle.getLpNumber()));

            deletedVehicles.add(deletedVehicle);
        }

        eventPublisher.publishEvent(new PersonalUpdatedEvent());
        deletedVehicles.forEach(deletedVehicle -> webSocketSender.notifyAll(deletedVehicle, ActionType.DELETE, OfficialVehicle.class.getSimpleName()));
        return deletedVehicles;
    }

    /**
     * Delegates to the repository by id, so the vehicle must already be saved.
     */
    private void assignAccessPoints(OfficialVehicleDO vehicle) {
        officialVehicleRepository.assignAccessPoints(vehicle.getId());
    }

    /**
     * Creates one payment account for each default type, with the type ids passed as a set, and
     * writes a user log entry for each type name; these entries are not published as events.
     */
    private void createDefaultPaymentAccounts(OfficialVehicle officialVehicle) {
        List<PaymentAccountType> types = paymentAccountTypeService.getDefault();
        officialVehicleRepository.createPaymentAccounts(officialVehicle.getId(),
                                                        types.stream().map(PaymentAccountType::getId).collect(Collectors.toSet()));
        types.stream().map(PaymentAccountType::getName)
             .forEach(name -> userLogService.log(officialVehicle.getId(), UserLogMessage.PAYMENT_ACCOUNT_CREATED.apply(name)));
    }

    /**
     * Finds the entity by id and treats a FIRED status the same as a missing row.
     */
    private OfficialVehicleDO getEntityById(Long id) throws ObjectNotFoundException {
        return officialVehicleRepository
                .findById(id)
                .filter(officialVehicleDO -> officialVehicleDO.getStatus() == EntityStatus.AVAILABLE)
                .orElseThrow(() -> new ObjectNotFoundException(ErrorMessage.OBJECT_NOT_FOUND.apply()));
    }

    /**
     * Resolves a requested department id: null or 0 gives the root placeholder, and any other id
     * must name an AVAILABLE department or ObjectNotFoundException is thrown.
     */
    private DepartmentDO getDepartmentById(Long departmentId) throws ObjectNotFoundException {
        DepartmentDO departmentDO;
        if (departmentId == null || departmentId == 0) {
            departmentDO = getRootDepartment();
        } else {
            departmentDO = departmentRepository.findById(departmentId)
                                               .filter(dep -> dep.getStatus() == EntityStatus.AVAILABLE)
                                               .orElseThrow(() -> new ObjectNotFoundException(ErrorMessage.OFFICIAL_VEHICLE_DEPARTMENT_NOT_FOUND
                                                                                                              .apply()));
        }

        return departmentDO;
    }

    /**
     * Builds a new, unsaved DepartmentDO carrying only id 0, which stands for the root; it is not
     * loaded from the repository.
     */
    private DepartmentDO getRootDepartment() {
        DepartmentDO departmentDO = new DepartmentDO();
        departmentDO.setId(0L);
        return departmentDO;
    }

    /**
     * Collects validation messages for a create batch without throwing them; the initial capacity
     * of 2 is only a sizing hint.
     */
    private List<LocalizationMessage> validateCreate(List<OfficialVehicle> vehicles) throws AuthenticationException {
        List<LocalizationMessage> errors = new ArrayList<>(2);

        // One blank plate number anywhere in the batch adds a single message, however many
        // vehicles are affected.
        if (vehicles.stream().map(OfficialVehicle::getLpNumber).anyMatch(StringUtils::isBlank)) {
            errors.add(ErrorMessage.OFFICIAL_VEHICLE_LP_NUMBER_MANDATORY.apply());
        }

        // The checker receives the set of distinct requested department ids, which may include
        // null, and contributes at most one message.
        departmentRestrictionChecker.checkRestriction(vehicles.stream().map(OfficialVehicle::getDepartmentId)
                                                              .collect(Collectors.toSet())).ifPresent(errors::add);

        DepartmentDO qrDepartment = departmentRepository.getDefaultQrDepartment();
        if (qrDepartment != null && vehicles.stream().map(OfficialVehicle::getDepartmentId)
                                            .anyMatch(departmentId -> qrDepartment.getId().equals(departmentId))) {
            errors.add(ErrorMessage.DEPARTMENT_SYSTEM_CANNOT_POPULATE.apply(qrDepartment.getName(),
                                                                            qrDepartment.getId()));
        }

        // After the first vehicle whose PIN fails, the loop stops. That vehicle's access period
        // and all later vehicles go unchecked, so at most one vehicle's PIN messages are added.
        for (OfficialVehicle vehicle : vehicles) {
            String pin = vehicle.getVerificationPin();
            if (pin != null) {
                List<LocalizationMessage> pinErrors = new ComplexValidationRule<>(
                        List.of(new MatchesPattern(), new ContainsNonZeroDigit())).validate(pin);
                if (!pinErrors.isEmpty()) {
                    errors.addAll(pinErrors);
                    break;
                }
            }

            // The comparison uses isAfter, so equal start and end pass. For example, a start of
            // 10:00 with an end of 09:00 is rejected, and a null end is never rejected.
            LocalDateTime accessStartTime = vehicle.getAccessStartTime() == null ? LocalDateTime.now() : vehicle.getAccessStartTime();
            LocalDateTime accessEndTime = vehicle.getAccessEndTime();
            if (accessEndTime != null
                    && (accessStartTime).isAfter(accessEndTime)) {
                errors.add(ErrorMessage.ACCESS_OBJECT_START_TIME_AFTER_EXPIRATION_TIME.apply());
            }
        }

        return errors;
    }

    /**
     * Maps the entity to the DTO with ModelMapper; every DTO this service returns or publishes
     * goes through here.
     */
    private OfficialVehicle wrap(OfficialVehicleDO officialVehicleDO) {
        return modelMapper.map(officialVehicleDO, OfficialVehicle.class);
    }
}
