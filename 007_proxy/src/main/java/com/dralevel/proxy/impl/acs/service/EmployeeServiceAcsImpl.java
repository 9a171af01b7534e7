/*
 * Handles employee reads, creation, updates, soft deletion (status FIRED) and restoration against
 * JPA repositories, and returns Employee DTOs built through ModelMapper. Reads turn the filter
 * into one combined JPA Specification, fetch the matching ids for the requested page, then load
 * those entities with their related collections and add access identifiers and zone names.
 * Single-item writes delegate to the bulk methods, which check the whole batch before their loop,
 * then save each entity and run side steps such as photo, access points, custom fields and
 * user-log entries. After each bulk loop, one PersonalUpdatedEvent is published and a websocket
 * notification is sent per employee. Department id 0 stands for the root department, held as an
 * unsaved DepartmentDO with only that id, and each save of such an employee is followed by
 * setRootDepartment on the repository.
 */
package com.dralevel.proxy.impl.acs.service;

import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.common.broker.client.enums.ActionType;
import com.dralevel.common.broker.client.helpers.WebSocketSender;
import com.dralevel.common.custom.fields.enums.CustomFieldEntity;
import com.dralevel.common.exception.AuthenticationException;
import com.dralevel.common.exception.ObjectNotFoundException;
import com.dralevel.common.exception.ServiceException;
import com.dralevel.common.exception.ValidationException;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.common.security.context.CurrentUserContext;
import com.dralevel.common.security.utils.PasswordUtils;
import com.dralevel.proxy.core.OffsetBasedPageRequest;
import com.dralevel.proxy.enums.ErrorMessage;
import com.dralevel.proxy.impl.acs.enums.EntityStatus;
import com.dralevel.proxy.impl.acs.enums.UserLogMessage;
import com.dralevel.proxy.impl.acs.model.entity.AccessRuleDO;
import com.dralevel.proxy.impl.acs.model.entity.DepartmentDO;
import com.dralevel.proxy.impl.acs.model.entity.DepartmentDO_;
import com.dralevel.proxy.impl.acs.model.entity.EmployeeDO;
import com.dralevel.proxy.impl.acs.model.entity.EmployeeDO_;
import com.dralevel.proxy.impl.acs.model.entity.EmployeeDepartmentHierarchyDO_;
import com.dralevel.proxy.impl.acs.model.entity.PositionDO;
import com.dralevel.proxy.impl.acs.model.entity.PositionDO_;
import com.dralevel.proxy.impl.acs.model.entity.RuleBindingDO;
import com.dralevel.proxy.impl.acs.model.entity.ZoneDO;
import com.dralevel.proxy.impl.acs.model.repository.main.AccessRuleRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.DepartmentRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.EmployeeRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.PositionRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.ZoneRepository;
import com.dralevel.proxy.impl.acs.pin.PinGenerator;
import com.dralevel.proxy.impl.acs.service.customfields.CustomFieldSpecificationsService;
import com.dralevel.proxy.impl.acs.service.customfields.CustomFieldValueService;
import com.dralevel.proxy.impl.acs.service.event.EventPublisher;
import com.dralevel.proxy.impl.acs.service.filter.InFilter;
import com.dralevel.proxy.impl.acs.util.AccessPeriodUpdated;
import com.dralevel.proxy.impl.acs.util.AccessPeriodUtil;
import com.dralevel.proxy.impl.acs.validator.pin.ContainsNonZeroDigit;
import com.dralevel.proxy.impl.acs.validator.pin.MatchesPattern;
import com.dralevel.proxy.service.EmployeeService;
import com.dralevel.proxy.service.dto.Employee;
import com.dralevel.proxy.service.dto.EmployeeCount;
import com.dralevel.proxy.service.dto.EmployeeUpdate;
import com.dralevel.proxy.service.dto.EmployeeVehicle;
import com.dralevel.proxy.service.dto.Location;
import com.dralevel.proxy.service.dto.PaymentAccountType;
import com.dralevel.proxy.service.dto.accessidentifier.AccessIdentifier;
import com.dralevel.proxy.service.dto.event.EmployeeCreatedEvent;
import com.dralevel.proxy.service.dto.event.EmployeeUnfiredEvent;
import com.dralevel.proxy.service.dto.event.EmployeeUpdatedEvent;
import com.dralevel.proxy.service.dto.event.OperatorChangedEvent;
import com.dralevel.proxy.service.dto.event.UserLogCreatedEvent;
import com.dralevel.proxy.service.dto.event.sync.PersonalUpdatedEvent;
import com.dralevel.proxy.service.dto.filter.EmployeeCountOptions;
import com.dralevel.proxy.service.dto.filter.EmployeeFilter;
import com.dralevel.proxy.service.dto.options.EmployeeCreationOptions;
import com.dralevel.proxy.service.dto.options.EmployeeRemovalOptions;
import com.dralevel.proxy.service.dto.options.EmployeeUpdateOptions;
import com.dralevel.proxy.validator.ComplexValidationRule;
import com.dralevel.proxy.validator.ThrowingValidationRule;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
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
import javax.persistence.criteria.JoinType;
import javax.persistence.criteria.Path;

import org.apache.commons.lang3.StringUtils;
import org.modelmapper.ModelMapper;
import org.modelmapper.TypeMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Registered as a Spring service under the qualifier "employeeServiceAcsImpl", so callers that
 * inject EmployeeService can select this implementation by that name.
 */
@Service
@Qualifier("employeeServiceAcsImpl")
public class EmployeeServiceAcsImpl implements EmployeeService {

    private static final Logger log = LoggerFactory.getLogger(EmployeeServiceAcsImpl.class);

    public static final int DEFAULT_PREVIEW_DIMENSION = 256;
    /**
     * Username checked by bulkDelete: if any employee in the batch has exactly this username, the
     * whole batch is rejected.
     */
    private static final String ADMINISTRATOR = "Administrator";
    /**
     * Upper limit on name length, checked in validateCreate and bulkUpdate: a 200-character name
     * passes and a 201-character name is rejected.
     */
    private static final int MAX_NAME_LEN = 200;

    private final EmployeeRepository employeeRepository;
    private final DepartmentRepository departmentRepository;
    private final PositionRepository positionRepository;
    private final AccessRuleRepository accessRuleRepository;
    private final CustomFieldValueService customFieldValueService;
    private final CustomFieldSpecificationsService customFieldSpecificationsService;
    private final ModelMapper modelMapper;
    private final EventPublisher eventPublisher;
    private final UserLogService userLogService;
    private final PaymentAccountTypeService paymentAccountTypeService;
    /**
     * Concrete vehicle service, used during deletion to remove the vehicles an employee had.
     */
    private final EmployeeVehicleServiceAcsImpl employeeVehicleService;
    private final WebSocketSender webSocketSender;
    /**
     * Turns the photo data supplied on create or update into an optional photo entity, which is
     * then set on the employee.
     */
    private final EmployeePhotoProcessor employeePhotoProcessor;
    private final ZoneRepository zoneRepository;
    /**
     * Given the set of department ids in a create batch, returns an optional error message that
     * validateCreate adds to its list.
     */
    private final PersonalDepartmentRestrictionChecker departmentRestrictionChecker;
    private final AccessIdentifierService accessIdentifierService;
    /**
     * Supplies a verification pin when a created employee has none; the constructor parameter's
     * qualifier selects the "verification" generator bean.
     */
    private final PinGenerator<String> verificationPinGenerator;

    /**
     * Every collaborator is injected through this constructor; only the pin generator parameter
     * needs its own qualifier to pick the right bean.
     */
    public EmployeeServiceAcsImpl(EmployeeRepository employeeRepository,
                                  DepartmentRepository departmentRepository,
                                  PositionRepository positionRepository,
                                  AccessRuleRepository accessRuleRepository,
                                  CustomFieldValueService customFieldValueService,
                                  CustomFieldSpecificationsService customFieldSpecificationsService,
                                  ModelMapper modelMapper,
                                  EventPublisher eventPublisher,
                                  UserLogService userLogService,
                                  PaymentAccountTypeService paymentAccountTypeService,
                                  EmployeeVehicleServiceAcsImpl employeeVehicleService,
                                  WebSocketSender webSocketSender,
                                  EmployeePhotoProcessor employeePhotoProcessor,
                                  ZoneRepository zoneRepository,
                                  PersonalDepartmentRestrictionChecker departmentRestrictionChecker,
                                  AccessIdentifierService accessIdentifierService,
                                  @Qualifier("verification") PinGenerator<String> verificationPinGenerator) {
        this.employeeRepository = employeeRepository;
        this.departmentRepository = departmentRepository;
        this.positionRepository = positionRepository;
        this.accessRuleRepository = accessRuleRepository;
        this.customFieldValueService = customFieldValueService;
        this.customFieldSpecificationsService = customFieldSpecificationsService;
        this.modelMapper = modelMapper;
        this.eventPublisher = eventPublisher;
        this.userLogService = userLogService;
        this.paymentAccountTypeService = paymentAccountTypeService;
        this.employeeVehicleService = employeeVehicleService;
        this.webSocketSender = webSocketSender;
        this.employeePhotoProcessor = employeePhotoProcessor;
        this.zoneRepository = zoneRepository;
        this.departmentRestrictionChecker = departmentRestrictionChecker;
        this.accessIdentifierService = accessIdentifierService;
        this.verificationPinGenerator = verificationPinGenerator;
    }

    /**
     * Loads in two steps, ids first and entities second, so paging applies to the id query while
     * the related collections are fetched by id.
     */
    @Override
    @Transactional(transactionManager = "mainTransactionManager", readOnly = true)
    public List<Employee> getAll(EmployeeFilter filter) throws ValidationException {
        // A paged request with no sort of its own is sorted ascending by id, which keeps page
        // boundaries stable; an unpaged request stays unsorted.
        Sort sort = filter.getPageable().isUnpaged() ? Sort.unsorted()
                : filter.getPageable().getSortOr(Sort.by(Sort.Direction.ASC, EmployeeDO_.id.getName()));
        // Rebuilds the pageable from the raw offset: page size 20 with offset 40 becomes an
        // OffsetBasedPageRequest starting at row 40 with the same sort.
        Pageable pageable = filter.getPageable().isUnpaged() ? filter.getPageable()
                : new OffsetBasedPageRequest(filter.getPageable().getPageSize(), (int) filter.getPageable().getOffset(), sort);
        // The filter is copied with the new pageable so that getIds pages by offset.
        filter = filter.withPageable(pageable);

        // Only ids for the requested page come back here; the entities are loaded afterwards.
        Set<Long> employeesIds = getIds(filter);

        // An empty page returns at once and skips the entity and identifier queries.
        if (employeesIds.isEmpty()) {
            return Collections.emptyList();
        }

        // The two extra queries only preload vehicles and blocking rules into the session
        List<EmployeeDO> employeeDOs = employeeRepository.getAllWithCustomFields(employeesIds, sort);
        employeeRepository.getAllWithVehicles(employeesIds, sort);
        employeeRepository.getAllWithBlockingRule(employeesIds, sort);

        // List results carry the Base64 preview image rather than the full photo.
        List<Employee> employees = employeeDOs.stream().map(employeeDO -> this.wrap(employeeDO, false)).toList();

        // The named "full" type map converts the service-level AccessIdentifier into the web
        // controller's AccessIdentifier type.
        TypeMap<AccessIdentifier, com.dralevel.proxy.web.controller.accessidentifier.AccessIdentifier> typeMap = modelMapper.getTypeMap(
                AccessIdentifier.class,
                com.dralevel.proxy.web.controller.accessidentifier.AccessIdentifier.class,
                "full"
        );
        // The identifier service is keyed by int, so the Long ids are narrowed with intValue, and
        // the resulting map is keyed by Integer.
        Map<Integer, List<com.dralevel.proxy.web.controller.accessidentifier.AccessIdentifier>> identifiers = accessIdentifierService.get(employeesIds.stream().map(Long::intValue).toList()).entrySet()
                .stream()
                .collect(Collectors.toMap(
                        Map.Entry::getKey,
                        e -> e.getValue().stream().map(typeMap::map).toList()
                ));

        // The lookup narrows the id to int again; an employee with no entry in the map gets null
        // rather than an empty list.
        employees.forEach(employee -> employee.setIdentifiers(identifiers.get(employee.getId().intValue())));

        // Zone names are attached last, with one zone query for the whole list.
        return attachLocationName(employees);
    }

    /**
     * Passes the combined specification together with the offset-based pageable to the
     * repository's id query.
     */
    private Set<Long> getIds(EmployeeFilter filter) throws ValidationException {
        return employeeRepository.getIds(getSpecification(filter), filter.getPageable());
    }

    /**
     * Builds one Specification per filter criterion and joins them with AND; criteria missing from
     * the filter add nothing. count uses this too, so counts and lists match on the same filter.
     */
    private Specification<EmployeeDO> getSpecification(EmployeeFilter filter) throws ValidationException {
        List<Specification<EmployeeDO>> specifications = new ArrayList<>();
        // The status predicate is added unconditionally: AVAILABLE only, or AVAILABLE and FIRED
        // when fired employees are requested.
        specifications.add((root, cq, cb) -> filter.getIncludeFired()
                ? cb.in(root.get(EmployeeDO_.status)).value(EntityStatus.AVAILABLE).value(EntityStatus.FIRED)
                : cb.equal(root.get(EmployeeDO_.status), EntityStatus.AVAILABLE));

        // The id list becomes an IN clause on the employee id.
        InFilter.from(filter.getIds()).<EmployeeDO>noneFromEmpty(specifications::add,
                identifiers -> (root, cq, cb) -> {
                    CriteriaBuilder.In<Long> in = cb.in(root.get(EmployeeDO_.id));
                    identifiers.forEach(in::value);
                    return in;
                });

        // Case-insensitive prefix match: a name filter "Iv" turns into lower(name) like 'iv%'.
        Optional.ofNullable(filter.getName())
                .ifPresent(n -> specifications.add((root, cq, cb) -> cb.like(cb.lower(root.get(EmployeeDO_.name)), n.toLowerCase() + "%")));

        InFilter.from(filter.getDepartmentIds()).<EmployeeDO>noneFromEmpty(specifications::add,
                departmentIds -> (root, cq, cb) -> {
                    // In recursive mode the match is on the hierarchy's parent-department id, so
                    // employees of sub-departments are included; otherwise a left join to the
                    // department is used, so employees with no department row are still evaluated.
                    Path<Long> departmentIdPath = filter.getIsRecursive()
                            ? root.join(EmployeeDO_.departmentHierarchy).get(EmployeeDepartmentHierarchyDO_.departmentParentId)
                            : root.join(EmployeeDO_.department, JoinType.LEFT).get(DepartmentDO_.id);

                    // a recursive search may match the same employee several times
                    if (filter.getIsRecursive()) {
                        cq.distinct(true);
                    }

                    CriteriaBuilder.In<Long> in = cb.in(departmentIdPath);
                    departmentIds.forEach(in::value);

                    // In non-recursive mode, id 0 also matches employees with no department: ids
                    // {0, 5} give "department id in (0, 5) or department id is null". Recursive
                    // mode uses the plain IN.
                    return departmentIds.contains(0L) && !filter.getIsRecursive()
                            ? cb.or(in, cb.isNull(departmentIdPath))
                            : in;
                });

        InFilter.from(filter.getPositionIds()).<EmployeeDO>noneFromEmpty(specifications::add,
                identifiers -> (root, cq, cb) -> {
                    // A left join on position, matched by IN on the position id.
                    CriteriaBuilder.In<Long> in = cb.in(root.join(EmployeeDO_.position, JoinType.LEFT).get(PositionDO_.id));
                    identifiers.forEach(in::value);
                    return in;
                });

        // Three-way flag: null adds no filter, true requires at least one blocking rule, and false
        // requires none.
        Optional.ofNullable(filter.getIsBlocked()).ifPresent(
                blocked -> specifications.add((root, cq, cb) -> blocked
                        ? cb.isNotEmpty(root.get(EmployeeDO_.blockingRules))
                        : cb.isEmpty(root.get(EmployeeDO_.blockingRules))));

        Optional.ofNullable(filter.getTabIdFilter())
                .ifPresent(tabIdFilter -> specifications.add((root, cq, cb) -> {
                    // EQ compares the tab id exactly and case-sensitively, while STARTS_WITH is a
                    // case-insensitive prefix match. Any other operation is logged and becomes an
                    // always-true conjunction, so it does not narrow the result.
                    switch (tabIdFilter.getOperation()) {
                    case EQ:
                        return cb.equal(root.get(EmployeeDO_.tabId), tabIdFilter.getValue());
                    case STARTS_WITH:
                        return cb.like(cb.lower(root.get(EmployeeDO_.tabId)), tabIdFilter.getValue().toLowerCase() + "%");
                    default:
                        log.warn("Unsupported operation for tabId filter: {}. Ignoring", tabIdFilter.getOperation());
                        return cb.conjunction();
                    }
                }));

        if (filter.getFilterExpression() != null) {
            // A custom-field filter expression is turned into a specification by the custom-field
            // service, scoped to the EMPLOYEES entity.
            specifications.add(customFieldSpecificationsService.createSpecification(filter.getFilterExpression(), CustomFieldEntity.EMPLOYEES));
        }

        // Reduction starts from Specification.where(null), which adds no condition, so the result
        // is the AND of every collected specification.
        return specifications.stream().reduce(Specification.where(null), Specification::and);
    }

    /**
     * Returns a value only for an AVAILABLE employee; a missing or fired employee gives an empty
     * Optional. The photo is full or preview depending on the flag.
     */
    @Override
    public Optional<Employee> getById(Long id, boolean withFullPhoto) {
        return employeeRepository.findById(id)
                .filter(employeeDO -> employeeDO.getStatus() == EntityStatus.AVAILABLE)
                .map(employeeDO -> wrap(employeeDO, withFullPhoto))
                .map(employee -> {
                    TypeMap<AccessIdentifier, com.dralevel.proxy.web.controller.accessidentifier.AccessIdentifier> typeMap = modelMapper.getTypeMap(
                            AccessIdentifier.class,
                            com.dralevel.proxy.web.controller.accessidentifier.AccessIdentifier.class,
                            "full"
                    );
                    // The single-id identifier lookup returns a list directly, and each element is
                    // mapped through the same "full" type map.
                    List<com.dralevel.proxy.web.controller.accessidentifier.AccessIdentifier> identifiers = accessIdentifierService.get(employee.getId()
                                    .intValue()).stream()
                            .map(typeMap::map)
                            .toList();
                    employee.setIdentifiers(identifiers);
                    return employee;
                })
                .map(this::attachLocationName);
    }

    @Override
    @Transactional(transactionManager = "mainTransactionManager", rollbackFor = ServiceException.class)
    public Employee create(Employee employee) throws ValidationException, ObjectNotFoundException,
            AuthenticationException {
        // Uses the default creation options.
        return create(employee, EmployeeCreationOptions.DEFAULT);
    }

    @Override
    @Transactional(transactionManager = "mainTransactionManager", rollbackFor = ServiceException.class)
    public Employee create(Employee employee, EmployeeCreationOptions options) throws ValidationException, ObjectNotFoundException,
            AuthenticationException {
        // bulkCreate returns its results in input order, so element 0 is the employee just
        // created.
        return bulkCreate(List.of(employee), options).get(0);
    }

    @Override
    @Transactional(transactionManager = "mainTransactionManager", rollbackFor = ServiceException.class)
    public List<Employee> bulkCreate(List<Employee> employees) throws ValidationException, ObjectNotFoundException,
            AuthenticationException {
        return bulkCreate(employees, EmployeeCreationOptions.DEFAULT);
    }

    /**
     * Every validation message for the batch is gathered by validateCreate and thrown together,
     * before any entity is built.
     */
    @Override
    @Transactional(transactionManager = "mainTransactionManager", rollbackFor = ServiceException.class)
    public List<Employee> bulkCreate(List<Employee> employees, EmployeeCreationOptions options) throws ValidationException,
            ObjectNotFoundException, AuthenticationException {
        // An empty batch returns an empty list, with no validation, events or notifications.
        if (employees.isEmpty()) {
            return Collections.emptyList();
        }

        List<LocalizationMessage> errors = validateCreate(employees);
        if (!errors.isEmpty()) {
            throw new ValidationException(errors);
        }

        List<Employee> createdEmployees = new ArrayList<>(employees.size());

        for (Employee employee : employees) {
            EmployeeDO employeeDO = new EmployeeDO();

            employeeDO.setCreatedTime(LocalDateTime.now());
            // New employees start AVAILABLE and not as system users; updateOperatorInfo below can
            // switch the flag on.
            employeeDO.setStatus(EntityStatus.AVAILABLE);
            employeeDO.setName(employee.getName());
            // A null or 0 department id gives the root placeholder; an unknown or non-AVAILABLE
            // department throws ObjectNotFoundException.
            employeeDO.setDepartment(getDepartmentById(employee.getDepartmentId()));
            // A null or 0 position id leaves the employee without a position.
            employeeDO.setPosition(getPositionById(employee.getPositionId()));
            employeeDO.setIsSystemUser(false);
            employeeDO.setContactDetails(employee.getContactDetails());
            // Runs after setIsSystemUser(false), so an "enable" value in the operator JSON takes
            // precedence.
            updateOperatorInfo(employee.getOperator(), employeeDO);
            employeeDO.setDescription(employee.getDescription());
            employeeDO.setTabId(employee.getTabId());
            // Each new employee starts in zone 0.
            employeeDO.setZoneId(0L);
            // A supplied pin has already passed validateCreate; without one, the generator
            // produces a pin.
            var verificationPin = Optional.ofNullable(employee.getVerificationPin())
                    .orElseGet(verificationPinGenerator::generate);
            employeeDO.setPinCode(verificationPin);
            // A missing access start time defaults to now; the end time may stay null, which
            // leaves access open-ended.
            employeeDO.setAccessStartTime(employee.getAccessStartTime() != null
                    ? employee.getAccessStartTime()
                    : LocalDateTime.now());
            employeeDO.setAccessEndTime(employee.getAccessEndTime());

            // The first save yields the id that the default-rule step, the created event, the
            // photo processor, the access-point assignment and the log entries all use.
            employeeDO = employeeRepository.save(employeeDO);
            // The default rule is attached only when the options ask for it and the repository has
            // one; the second save stores the binding.
            if (options.isAssignDefaultRule()) {
                AccessRuleDO defaultRule = accessRuleRepository.getDefaultRule();
                if (defaultRule != null) {
                    employeeDO.addRule(defaultRule);
                    employeeDO = employeeRepository.save(employeeDO);
                }
            }
            // The created event carries only the id and is published before the photo, access
            // points and custom fields are processed.
            eventPublisher.publishEvent(new EmployeeCreatedEvent(employeeDO.getId()));

            // The photo processor receives the new id; when it returns a photo entity, that entity
            // is set on the employee.
            employeePhotoProcessor.process(employeeDO.getId(), employee.getPhoto()).ifPresent(employeeDO::setPhoto);
            assignAccessPoints(employeeDO);
            if (options.isAssignCustomFields()) {
                customFieldValueService.createCustomFields(employeeDO, employee.getCustomFields());
            }

            // The returned DTO carries the full photo, not the preview.
            Employee createdEmployee = wrap(employeeDO, true);

            // Default payment accounts are created with the DTO's id, and one log entry is written
            // per account type.
            createDefaultPaymentAccounts(createdEmployee);
            // The log text depends on the department: id 0 uses the root message with only the
            // name; any other id adds the department name. The log result is optional, and when
            // present it is published as a UserLogCreatedEvent.
            userLogService.log(
                            createdEmployee.getId(),
                            createdEmployee.getDepartmentId().equals(0L)
                                    ? UserLogMessage.EMPLOYEE_CREATED_IN_ROOT.apply(createdEmployee.getName())
                                    : UserLogMessage.EMPLOYEE_CREATED.apply(createdEmployee.getDepartmentName(), createdEmployee.getName())
                    )
                    .map(UserLogCreatedEvent::new)
                    .ifPresent(eventPublisher::publishEvent);
            createdEmployees.add(createdEmployee);
        }

        // Zone names for the whole batch are resolved with a single zone query after the loop.
        createdEmployees = attachLocationName(createdEmployees);

        // A single PersonalUpdatedEvent covers the whole batch, followed by one CREATE websocket
        // notification per employee.
        eventPublisher.publishEvent(new PersonalUpdatedEvent());
        createdEmployees.forEach(createdEmployee -> webSocketSender.notifyAll(createdEmployee, ActionType.CREATE, Employee.class.getSimpleName()));

        return createdEmployees;
    }

    @Override
    @Transactional(transactionManager = "mainTransactionManager", rollbackFor = ServiceException.class)
    public Employee update(Long id, EmployeeUpdate employee) throws ValidationException, ObjectNotFoundException {
        // Uses the default update options.
        return update(id, employee, EmployeeUpdateOptions.DEFAULT);
    }

    @Override
    @Transactional(transactionManager = "mainTransactionManager", rollbackFor = ServiceException.class)
    public Employee update(Long id, EmployeeUpdate employee, EmployeeUpdateOptions options) throws ValidationException, ObjectNotFoundException {
        // withId puts the id argument onto the update, so the bulk checks work on that id.
        return bulkUpdate(List.of(employee.withId(id)), options).get(0);
    }

    @Override
    @Transactional(transactionManager = "mainTransactionManager", rollbackFor = ServiceException.class)
    public List<Employee> bulkUpdate(List<EmployeeUpdate> employees) throws ValidationException, ObjectNotFoundException {
        return bulkUpdate(employees, EmployeeUpdateOptions.DEFAULT);
    }

    /**
     * Unlike creation, the validation block stops at the first failure and throws a single
     * message.
     */
    @Override
    @Transactional(transactionManager = "mainTransactionManager", rollbackFor = ServiceException.class)
    public List<Employee> bulkUpdate(List<EmployeeUpdate> employees, EmployeeUpdateOptions options) throws ValidationException, ObjectNotFoundException {
        if (employees.isEmpty()) {
            return Collections.emptyList();
        }

        // Validation start
        List<Long> ids = employees.stream().filter(Objects::nonNull).map(EmployeeUpdate::getId).collect(Collectors.toList());
        if (ids.size() != employees.size()) {
            throw new ValidationException(ErrorMessage.BULK_UPDATE_CONTAINS_NULL.apply());
        }
        // Non-null updates that lack an id are reported separately.
        if (ids.stream().anyMatch(Objects::isNull)) {
            throw new ValidationException(ErrorMessage.EMPLOYEE_BULK_ID_REQUIRED.apply());
        }
        // Duplicates are rejected: ids [4, 4, 7] have 2 distinct values against 3 entries.
        if (ids.stream().distinct().count() < ids.size()) {
            throw new ValidationException(ErrorMessage.EMPLOYEE_BULK_DUPLICATE_ID.apply());
        }

        // Only AVAILABLE employees are kept, so a fired employee is reported as not found; the map
        // is keyed by id for the loop below.
        Map<Long, EmployeeDO> existingEmployees = employeeRepository.getAllWithBlockingRule(ids, Sort.unsorted())
                .stream()
                .filter(employeeDO -> employeeDO.getStatus() == EntityStatus.AVAILABLE)
                .collect(Collectors.toMap(EmployeeDO::getId, Function.identity()));

        // The ids are already known to be distinct, so fewer loaded entities means some ids are
        // missing; exactly those ids are listed in the error.
        if (existingEmployees.size() < employees.size()) {
            List<Long> unknownIds = ids.stream().filter(id -> existingEmployees.get(id) == null).collect(Collectors.toList());
            throw new ObjectNotFoundException(ErrorMessage.EMPLOYEE_BULK_NOT_FOUND.apply(unknownIds));
        }

        // A null name means "keep the current name", but a non-null blank name is rejected.
        if (employees.stream().map(EmployeeUpdate::getName).filter(Objects::nonNull).anyMatch(String::isBlank)) {
            throw new ValidationException(ErrorMessage.EMPLOYEE_NAME_CANNOT_BE_EMPTY.apply());
        }

        if (employees.stream().map(EmployeeUpdate::getName).filter(Objects::nonNull).filter(Predicate.not(String::isBlank)).map(String::length).anyMatch(len -> len > MAX_NAME_LEN)) {
            throw new ValidationException(ErrorMessage.EMPLOYEE_NAME_IS_TOO_LONG.apply(MAX_NAME_LEN));
        }

        // No update may move an employee into the default QR department; the error carries that
        // department's name and id.
        DepartmentDO qrDepartment = departmentRepository.getDefaultQrDepartment();
        if (qrDepartment != null
            && employees.stream().map(EmployeeUpdate::getDepartmentId)
                .anyMatch(departmentId -> qrDepartment.getId().equals(departmentId))) {
            throw new ValidationException(ErrorMessage.DEPARTMENT_SYSTEM_CANNOT_POPULATE
                    .apply(qrDepartment.getName(),
                            qrDepartment.getId()));
        }

        // Each supplied pin must pass both the pattern rule and the non-zero-digit rule. The
        // ThrowingValidationRule wrapper is used here, whereas validateCreate collects the
        // messages instead.
        employees.stream().map(EmployeeUpdate::getVerificationPin).filter(Objects::nonNull)
                .forEach(pin -> {
                    new ThrowingValidationRule<>(
                            new ComplexValidationRule<>(List.of(
                                    new MatchesPattern(),
                                    new ContainsNonZeroDigit()
                            ))
                    ).validate(pin);
                });
        // Validation end

        List<Employee> updatedEmployees = new ArrayList<>(employees.size());

        for (EmployeeUpdate employee : employees) {
            EmployeeDO employeeDO = existingEmployees.get(employee.getId());
            // The event's DTO is built before any field changes, so listeners receive the
            // employee's prior values.
            eventPublisher.publishEvent(new EmployeeUpdatedEvent(this.wrap(employeeDO, true)));
            // Uses the system-user flag as it was before this update changes the operator info.
            if (employeeDO.getIsSystemUser()) {
                eventPublisher.publishEvent(new OperatorChangedEvent(employeeDO.getId()));
            }

            // A null field in the update means "leave unchanged"; the same rule applies to
            // description, tab id, contact details and pin below.
            Optional.ofNullable(employee.getName()).ifPresent(employeeDO::setName);

            Long newDepartmentId = employee.getDepartmentId();
            // Gives a department-less employee the root placeholder, so the
            // getDepartment().getId() calls that follow always have a department to read.
            Optional.ofNullable(employeeDO.getDepartment())
                    .ifPresentOrElse(departmentDO -> {
                        // do nothing
                    }, () -> employeeDO.setDepartment(getRootDepartment()));

            // The department is reloaded only when the requested id differs from the current one;
            // a requested 0 gives the root placeholder.
            if (newDepartmentId != null && !newDepartmentId.equals(employeeDO.getDepartment().getId())) {
                employeeDO.setDepartment(getDepartmentById(newDepartmentId));
            }

            Long newPositionId = employee.getPositionId();
            // Compares against the current position id, which is null when there is none:
            // requesting 0 for an employee at position 12 makes getPositionById return null, which
            // clears the position.
            if (newPositionId != null && !Objects.equals(Optional.ofNullable(employeeDO.getPosition()).map(PositionDO::getId).orElse(null), newPositionId)) {
                employeeDO.setPosition(getPositionById(newPositionId));
            }

            if (employee.getContactDetails() != null) {
                employeeDO.setContactDetails(employee.getContactDetails());
            }

            Optional.ofNullable(employee.getDescription()).ifPresent(employeeDO::setDescription);
            Optional.ofNullable(employee.getTabId()).ifPresent(employeeDO::setTabId);

            // This pin has already passed the pattern and digit checks above.
            if (employee.getVerificationPin() != null) {
                employeeDO.setPinCode(employee.getVerificationPin());
            }

            // The operator JSON can switch system-user status, change the username or set a new
            // password.
            updateOperatorInfo(employee.getOperator(), employeeDO);

            // AccessPeriodUtil compares the requested times with the stored ones; when it returns
            // a value, both bounds are replaced, and an empty result leaves the period as it is.
            Optional<AccessPeriodUpdated> accessPeriodOpt = AccessPeriodUtil
                    .getUpdatedAccessPeriod(employee.getAccessStartTime(), employee.getAccessEndTime(),
                            employeeDO.getAccessStartTime(), employeeDO.getAccessEndTime());
            if (accessPeriodOpt.isPresent()) {
                AccessPeriodUpdated accessPeriod = accessPeriodOpt.get();
                employeeDO.setAccessStartTime(accessPeriod.accessStartTime());
                employeeDO.setAccessEndTime(accessPeriod.accessEndTime());
            }

            // Saved before the root-department call and before the photo and custom-field steps.
            employeeRepository.save(employeeDO);

            // Employees on the root placeholder (id 0) get an extra setRootDepartment call after
            // the save.
            if (employeeDO.getDepartment().getId().equals(0L)) {
                employeeRepository.setRootDepartment(employeeDO.getId());
            }

            // The photo processor runs after the save, with the id taken from the update.
            employeePhotoProcessor.process(employee.getId(), employee.getPhoto()).ifPresent(employeeDO::setPhoto);
            if (options.isUpdateCustomFields()) {
                customFieldValueService.updateCustomFields(employeeDO, employee.getCustomFields());
            }

            // Unlike the event above, this DTO reflects the applied changes and is what the method
            // returns.
            Employee updatedEmployee = this.wrap(employeeDO, true);
            // OBJECT_UPDATED is logged only when a non-blank name or a position id was supplied;
            // updates that touch other fields alone write no such entry.
            if (StringUtils.isNotBlank(employee.getName()) || employee.getPositionId() != null) {
                userLogService.log(employee.getId(), UserLogMessage.OBJECT_UPDATED.apply())
                        .map(UserLogCreatedEvent::new)
                        .ifPresent(eventPublisher::publishEvent);
            }
            // Any supplied department id is logged as a move, even one equal to the current
            // department: 0 logs a move to root, any other id names the new department.
            if (employee.getDepartmentId() != null) {
                userLogService.log(employee.getId(),
                                employee.getDepartmentId().equals(0L)
                                        ? UserLogMessage.OBJECT_MOVED_TO_ROOT.apply()
                                        : UserLogMessage.OBJECT_MOVED.apply(updatedEmployee.getDepartmentName()))
                        .map(UserLogCreatedEvent::new)
                        .ifPresent(eventPublisher::publishEvent);
            }
            updatedEmployees.add(updatedEmployee);
        }

        // Zone names for the batch are resolved with one query.
        updatedEmployees = attachLocationName(updatedEmployees);

        // One batch-wide event, then one UPDATE websocket notification per employee.
        eventPublisher.publishEvent(new PersonalUpdatedEvent());
        updatedEmployees.forEach(updatedEmployee -> webSocketSender.notifyAll(updatedEmployee, ActionType.UPDATE, Employee.class.getSimpleName()));
        return updatedEmployees;
    }

    @Override
    @Transactional(transactionManager = "mainTransactionManager", rollbackFor = ServiceException.class)
    public Employee delete(Long id) throws ValidationException, ObjectNotFoundException {
        // Uses the default removal options.
        return delete(id, EmployeeRemovalOptions.DEFAULT);
    }

    @Override
    @Transactional(transactionManager = "mainTransactionManager", rollbackFor = ServiceException.class)
    public Employee delete(Long id, EmployeeRemovalOptions options) throws ValidationException, ObjectNotFoundException {
        // Duplicates cannot arise with a single id, so element 0 is that employee.
        return bulkDelete(List.of(id), options).get(0);
    }

    @Override
    @Transactional(transactionManager = "mainTransactionManager", rollbackFor = ServiceException.class)
    public List<Employee> bulkDelete(Collection<Long> ids) throws ObjectNotFoundException, ValidationException {
        return bulkDelete(ids, EmployeeRemovalOptions.DEFAULT);
    }

    @Override
    @Transactional(transactionManager = "mainTransactionManager", rollbackFor = ServiceException.class)
    public List<Employee> bulkDelete(Collection<Long> ids, EmployeeRemovalOptions options) throws ValidationException, ObjectNotFoundException {
        // Duplicate ids collapse: [3, 3] removes employee 3 once and returns a single element.
        Set<Long> uniqueIds = new HashSet<>(ids);
        // Only AVAILABLE employees qualify; an already fired employee counts as not found.
        Map<Long, EmployeeDO> existingEmployees = employeeRepository.getAllWithBlockingRule(uniqueIds, Sort.unsorted())
                .stream()
                .filter(employeeDO -> employeeDO.getStatus() == EntityStatus.AVAILABLE)
                .collect(Collectors.toMap(EmployeeDO::getId, Function.identity()));

        // Just to load the objects in one hibernate session
        employeeRepository.getAllWithRuleBindings(uniqueIds);

        // The check uses the de-duplicated size, and the error lists every id that did not load.
        if (existingEmployees.size() < uniqueIds.size()) {
            List<Long> unknownIds = uniqueIds.stream().filter(id -> existingEmployees.get(id) == null).collect(Collectors.toList());
            throw new ObjectNotFoundException(ErrorMessage.EMPLOYEE_BULK_NOT_FOUND.apply(unknownIds));
        }

        // If one employee in the batch holds the Administrator username, nothing in the batch is
        // deleted.
        if (existingEmployees.values().stream().map(EmployeeDO::getUsername).anyMatch(username -> ADMINISTRATOR.equals(username))) {
            throw new ValidationException(ErrorMessage.EMPLOYEE_IS_ADMINISTRATOR.apply());
        }

        // With a current user in context, that user cannot delete their own record; with no
        // context, this check is skipped.
        if (CurrentUserContext.get().isPresent()) {
            long currentUserId = CurrentUserContext.get().get().id();
            if (existingEmployees.values().stream().map(EmployeeDO::getId).anyMatch(employeeId -> employeeId.equals(currentUserId))) {
                throw new ValidationException(ErrorMessage.EMPLOYEE_IS_CURRENT_USER.apply());
            }
        }

        // The batch is blocked only when waybillExists returns exactly 1.
        if (employeeRepository.waybillExists(existingEmployees.keySet()) == 1) {
            throw new ValidationException(ErrorMessage.EMPLOYEE_WAYBILL_EXISTS.apply());
        }

        List<Employee> deletedEmployees = new ArrayList<>(existingEmployees.size());
        // Follows the map's iteration order, so results need not match the order of the input ids.
        for (EmployeeDO employeeDO : existingEmployees.values()) {
            boolean isSystemUser = employeeDO.getIsSystemUser();

            // Gives a department-less employee the root placeholder, so the DTO and the
            // department-id check below have one to read.
            Optional.ofNullable(employeeDO.getDepartment())
                    .ifPresentOrElse(departmentDO -> {
                        // do nothing
                    }, () -> employeeDO.setDepartment(getRootDepartment()));

            // The DTO is built before the fields are cleared; its vehicle list drives the vehicle
            // deletion and logging below.
            Employee deletedEmployee = wrap(employeeDO, false);

            // Revokes operator access and frees the username before marking the employee fired
            // with the current time.
            employeeDO.setIsSystemUser(false);
            employeeDO.setUsername(null);
            employeeDO.setStatus(EntityStatus.FIRED);
            employeeDO.setFiredTime(LocalDateTime.now());
            employeeDO.getVehicles().clear();
            Set<RuleBindingDO> ruleBindings = employeeDO.getRuleBindings();

            // When the option is set, every rule binding is cleared. Otherwise, bindings are
            // removed if their rule has no external id or has an external source id other than 0.
            // Only bindings with an external id and source 0 survive: external id set and source 0
            // stays, source 2 goes.
            if (options.isUnassignQuarantineAccessRules()) {
                ruleBindings.clear();
            } else {
                ruleBindings.removeIf(r -> r.getAccessRuleDO().getExternalId() == null
                        || r.getAccessRuleDO().getExternalSourceId() != 0);
            }

            // Saved before the root-department call and the repository clean-up calls that follow.
            employeeRepository.save(employeeDO);

            if (employeeDO.getDepartment().getId().equals(0L)) {
                employeeRepository.setRootDepartment(employeeDO.getId());
            }

            // Custom fields, access points, images, justification documents and monitoring items
            // are removed for this employee id.
            customFieldValueService.deleteCustomFields(employeeDO);
            unassignAccessPoints(deletedEmployee);
            deleteImages(deletedEmployee);
            deleteJustificationDocuments(deletedEmployee);
            deleteMonitoringItems(deletedEmployee);

            // System users get an extra OBJECT_UPDATED entry; the log results in this method are
            // not published as events.
            if (isSystemUser) {
                userLogService.log(deletedEmployee.getId(), UserLogMessage.OBJECT_UPDATED.apply());
            }

            userLogService.log(deletedEmployee.getId(), UserLogMessage.OBJECT_DELETED.apply(deletedEmployee.getName()));
            // Vehicles are removed by their ids in one call, then each one gets a binding-removed
            // entry and a deletion entry.
            employeeVehicleService.deleteVehicles(
                    deletedEmployee.getVehicles().stream()
                            .map(EmployeeVehicle::getId)
                            .collect(Collectors.toSet())
            );
            deletedEmployee.getVehicles()
                    .forEach(vehicle -> {
                        userLogService.log(UserLogMessage.EMPLOYEE_VEHICLE_BINDING_REMOVED.apply(vehicle.getLpNumber()));
                        userLogService.log(vehicle.getId(), UserLogMessage.OBJECT_DELETED.apply(vehicle.getLpNumber()));
                    });

            // The operator change is announced after all clean-up for that employee.
            if (isSystemUser) {
                eventPublisher.publishEvent(new OperatorChangedEvent(deletedEmployee.getId()));
            }

            deletedEmployees.add(deletedEmployee);
        }

        // The returned DTOs hold the pre-deletion values with zone names attached.
        deletedEmployees = attachLocationName(deletedEmployees);
        eventPublisher.publishEvent(new PersonalUpdatedEvent());
        // One DELETE websocket notification per removed employee.
        deletedEmployees.forEach(deletedEmployee -> webSocketSender.notifyAll(deletedEmployee, ActionType.DELETE, Employee.class.getSimpleName()));
        return deletedEmployees;
    }

    @Override
    @Transactional(transactionManager = "mainTransactionManager", rollbackFor = ObjectNotFoundException.class)
    public Employee unfire(Long id) throws ObjectNotFoundException {
        // Element 0 of the one-element batch is that employee.
        return unfire(List.of(id)).get(0);
    }

    /**
     * Restores fired employees to AVAILABLE; the vehicles, rule bindings and custom fields removed
     * during deletion are not recreated here.
     */
    @Override
    @Transactional(transactionManager = "mainTransactionManager", rollbackFor = ObjectNotFoundException.class)
    public List<Employee> unfire(Collection<Long> ids) throws ObjectNotFoundException {
        HashSet<Long> uniqueIds = new HashSet<>(ids);
        // Only FIRED employees qualify; an AVAILABLE id is reported as not found, like a missing
        // one.
        Map<Long, EmployeeDO> existingEmployees = employeeRepository.getAllWithBlockingRule(uniqueIds, Sort.unsorted())
                .stream()
                .filter(employeeDO -> employeeDO.getStatus() == EntityStatus.FIRED)
                .collect(Collectors.toMap(EmployeeDO::getId, Function.identity()));

        // The error lists every de-duplicated id that is not a fired employee.
        if (existingEmployees.size() < uniqueIds.size()) {
            List<Long> unknownIds = uniqueIds.stream().filter(Predicate.not(existingEmployees::containsKey)).collect(Collectors.toList());
            throw new ObjectNotFoundException(ErrorMessage.EMPLOYEE_BULK_NOT_FOUND.apply(unknownIds));
        }

        List<Employee> unfiredEmployees = new ArrayList<>();
        for (EmployeeDO employeeDO : existingEmployees.values()) {
            // A fired employee without a department is placed in the root placeholder, so the
            // department-id check below has one to read.
            if (employeeDO.getDepartment() == null) {
                employeeDO.setDepartment(getRootDepartment());
            }

            // Restores the status and clears the fired time before saving.
            employeeDO.setStatus(EntityStatus.AVAILABLE);
            employeeDO.setFiredTime(null);
            employeeRepository.save(employeeDO);

            if (employeeDO.getDepartment().getId().equals(0L)) {
                employeeRepository.setRootDepartment(employeeDO.getId());
            }

            eventPublisher.publishEvent(new EmployeeUnfiredEvent(employeeDO.getId()));
            // Access points are assigned again, as they are on creation.
            assignAccessPoints(employeeDO);
            unfiredEmployees.add(wrap(employeeDO, true));
        }

        unfiredEmployees = attachLocationName(unfiredEmployees);
        eventPublisher.publishEvent(new PersonalUpdatedEvent());
        // Restored employees are announced with the CREATE action rather than UPDATE.
        unfiredEmployees.forEach(unfiredEmployee -> webSocketSender.notifyAll(unfiredEmployee, ActionType.CREATE, Employee.class.getSimpleName()));
        return unfiredEmployees;
    }

    /**
     * Counts use the same specification as getAll, and no paging is applied here.
     */
    @Override
    @Transactional(transactionManager = "mainTransactionManager", readOnly = true)
    public List<EmployeeCount> count(EmployeeCountOptions options) throws ValidationException {
        return employeeRepository.count(options, getSpecification(options.filter()));
    }

    /**
     * A null node does nothing. Each key is applied only when present and not JSON null:
     * {"enable": true, "username": "op1"} sets the flag and username and leaves the password as it
     * is.
     */
    private void updateOperatorInfo(JsonNode operator, EmployeeDO to) {
        if (operator == null) {
            return;
        }

        Optional.ofNullable(operator.get("enable")).filter(Predicate.not(JsonNode::isNull)).map(JsonNode::asBoolean).ifPresent(to::setIsSystemUser);
        Optional.ofNullable(operator.get("username")).filter(Predicate.not(JsonNode::isNull)).map(JsonNode::asText).ifPresent(to::setUsername);
        // The password text is encrypted with PasswordUtils, and the result is stored as a String
        // built from it.
        Optional.ofNullable(operator.get("password")).filter(Predicate.not(JsonNode::isNull)).map(JsonNode::asText)
                .ifPresent(password -> to.setPassword(new String(PasswordUtils.encrypt(password))));
    }

    /**
     * Package-private. Creates one account per default type in a single repository call using the
     * set of type ids, then writes one log entry per type name.
     */
    void createDefaultPaymentAccounts(Employee employee) {
        List<PaymentAccountType> types = paymentAccountTypeService.getDefault();
        employeeRepository.createPaymentAccounts(employee.getId(), types.stream().map(PaymentAccountType::getId).collect(Collectors.toSet()));
        types.stream()
                .map(PaymentAccountType::getName)
                .forEach(name -> userLogService.log(employee.getId(), UserLogMessage.PAYMENT_ACCOUNT_CREATED.apply(name)));
    }

    private void assignAccessPoints(EmployeeDO employee) {
        employeeRepository.assignAccessPoints(employee.getId());
    }

    private void unassignAccessPoints(Employee employee) {
        employeeRepository.unassignAccessPoints(employee.getId());
    }

    private void deleteImages(Employee employee) {
        employeeRepository.deleteImages(employee.getId());
    }

    private void deleteJustificationDocuments(Employee employee) {
        employeeRepository.deleteJustificationDocuments(employee.getId());
    }

    private void deleteMonitoringItems(Employee employee) {
        employeeRepository.deleteMonitoringItems(employee.getId());
    }

    /**
     * A null or 0 id gives the root placeholder; otherwise the department must exist and be
     * AVAILABLE, or ObjectNotFoundException is thrown.
     */
    private DepartmentDO getDepartmentById(Long departmentId) throws ObjectNotFoundException {
        if (departmentId == null || departmentId.equals(0L)) {
            return getRootDepartment();
        }

        return departmentRepository.findById(departmentId)
                .filter(dep -> dep.getStatus() == EntityStatus.AVAILABLE)
                .orElseThrow(() -> new ObjectNotFoundException(ErrorMessage.OBJECT_NOT_FOUND.apply()));
    }

    /**
     * Returns a new DepartmentDO with only id 0 set; it is not read from the repository.
     */
    private DepartmentDO getRootDepartment() {
        DepartmentDO departmentDO = new DepartmentDO();
        departmentDO.setId(0L);
        return departmentDO;
    }

    /**
     * A null or 0 id means no position; any other id must exist, or ObjectNotFoundException is
     * thrown.
     */
    private PositionDO getPositionById(Long positionId) throws ObjectNotFoundException {
        if (positionId == null || positionId.equals(0L)) {
            return null; // no position
        }

        return positionRepository.findById(positionId)
                .orElseThrow(() -> new ObjectNotFoundException(ErrorMessage.OBJECT_NOT_FOUND.apply()));
    }

    /**
     * Maps all fields with ModelMapper, then replaces the photo with Base64 text of the full image
     * or the preview. Without a photo entity, the photo keeps whatever the mapping produced.
     */
    private Employee wrap(EmployeeDO employeeDO, boolean withFullPhoto) {
        Employee employee = modelMapper.map(employeeDO, Employee.class);
        Optional.ofNullable(employeeDO.getPhoto())
                .ifPresent(photo ->
                        employee.setPhoto(Base64.getEncoder().encodeToString(withFullPhoto ? photo.getPhoto().getImage() : photo.getPhoto().getPreview())));
        return employee;
    }

    /**
     * Collects zone ids from the employees that have a location; if there are none, the same list
     * is returned without a query. Otherwise a single findAllByIdIn call loads the zones, and each
     * matching zone name is written into the employee's location, while unmatched zones are left
     * as they are.
     */
    private List<Employee> attachLocationName(List<Employee> employees) {
        List<Long> zoneIds = employees.stream()
                .map(Employee::getLocation)
                .filter(Objects::nonNull)
                .map(Location::getZoneId)
                .collect(Collectors.toList());
        if (zoneIds.isEmpty()) {
            return employees;
        }

        Map<Long, ZoneDO> zones = zoneRepository.findAllByIdIn(zoneIds)
                .stream()
                .collect(Collectors.toMap(ZoneDO::getId, Function.identity()));

        return employees.stream()
                .peek(employee -> Optional.ofNullable(employee.getLocation())
                        .map(Location::getZoneId).map(zones::get).map(ZoneDO::getName)
                        .ifPresent(zoneName -> employee.getLocation().setZoneName(zoneName))
                )
                .collect(Collectors.toList());
    }

    /**
     * Delegates to the list version with a one-element list.
     */
    private Employee attachLocationName(Employee employee) {
        return attachLocationName(List.of(employee)).get(0);
    }

    /**
     * Collects error messages instead of throwing; bulkCreate throws them all together if the list
     * is not empty.
     */
    private List<LocalizationMessage> validateCreate(List<Employee> employees) throws AuthenticationException {
        List<LocalizationMessage> errors = new ArrayList<>(4);

        // StringUtils.isBlank treats null as blank, so a missing name and a whitespace-only name
        // both give the "name" mandatory error.
        if (employees.stream().map(Employee::getName).anyMatch(StringUtils::isBlank)) {
            errors.add(ErrorMessage.EMPLOYEE_FIELD_MANDATORY.apply("name"));
        }

        // Only non-blank names are measured, so a blank name gets only the mandatory error.
        if (employees.stream().map(Employee::getName).filter(Predicate.not(StringUtils::isBlank)).map(String::length).anyMatch(len -> len > MAX_NAME_LEN)) {
            errors.add(ErrorMessage.EMPLOYEE_NAME_IS_TOO_LONG.apply(MAX_NAME_LEN));
        }

        // Unlike the create loop, where a null department id falls back to root, validation
        // requires the field to be present.
        if (employees.stream().map(Employee::getDepartmentId).anyMatch(Objects::isNull)) {
            errors.add(ErrorMessage.EMPLOYEE_FIELD_MANDATORY.apply("departmentId"));
        }

        // The restriction check receives the distinct department ids of the batch, which may
        // include null.
        departmentRestrictionChecker.checkRestriction(
                employees.stream().map(Employee::getDepartmentId).collect(Collectors.toSet())
        ).ifPresent(errors::add);

        // The same default-QR-department ban as in bulkUpdate, added to the list instead of
        // thrown.
        DepartmentDO qrDepartment = departmentRepository.getDefaultQrDepartment();
        if (qrDepartment != null
                && employees.stream().map(Employee::getDepartmentId)
                .anyMatch(departmentId -> qrDepartment.getId().equals(departmentId))) {
            errors.add(ErrorMessage.DEPARTMENT_SYSTEM_CANNOT_POPULATE
                    .apply(qrDepartment.getName(),
                            qrDepartment.getId()));
        }

        // The first invalid pin returns at once with the errors gathered so far, so pin and time
        // problems of later employees are not reported.
        for (Employee employee : employees) {
            String pin = employee.getVerificationPin();
            if (pin != null) {
                List<LocalizationMessage> pinErrors = new ComplexValidationRule<>(List.of(
                        new MatchesPattern(),
                        new ContainsNonZeroDigit())).validate(pin);
                if (!pinErrors.isEmpty()) {
                    errors.addAll(pinErrors);
                    return errors;
                }
            }

            // A missing start time is treated as now: an end time of yesterday with no start time
            // fails this check.
            LocalDateTime accessStartTime = employee.getAccessStartTime() == null ? LocalDateTime.now() : employee.getAccessStartTime();
            LocalDateTime accessEndTime = employee.getAccessEndTime();
            if (accessEndTime != null && accessStartTime.isAfter(accessEndTime)) {
                errors.add(ErrorMessage.ACCESS_OBJECT_START_TIME_AFTER_EXPIRATION_TIME.apply());
            }
        }

        return errors;
    }

}
