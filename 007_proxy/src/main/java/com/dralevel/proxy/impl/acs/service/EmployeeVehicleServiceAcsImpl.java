/*
 * Manages vehicles bound to employees: creating, updating and soft-deleting them inside the main
 * transaction manager. Create and update validate their input, resolve the employee, and write the
 * vehicle entity. They then adjust the links around it: the employee's waybills, the binding
 * service, custom fields and access points. Each one finishes by writing user log entries and
 * broadcasting the result over the web socket. Update and delete find the vehicle only through the
 * waybills of an AVAILABLE employee, so a vehicle bound to someone else is reported as not found.
 * Department id 0 stands for the root department throughout: lookups turn it into a placeholder
 * entity, and wrap turns a missing department back into 0.
 */
package com.dralevel.proxy.impl.acs.service;

import com.dralevel.common.broker.client.enums.ActionType;
import com.dralevel.common.broker.client.helpers.WebSocketSender;
import com.dralevel.common.exception.AuthenticationException;
import com.dralevel.common.exception.ObjectNotFoundException;
import com.dralevel.common.exception.ValidationException;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.proxy.enums.ErrorMessage;
import com.dralevel.proxy.impl.acs.enums.EntityStatus;
import com.dralevel.proxy.impl.acs.enums.UserLogMessage;
import com.dralevel.proxy.impl.acs.model.entity.DepartmentDO;
import com.dralevel.proxy.impl.acs.model.entity.EmployeeDO;
import com.dralevel.proxy.impl.acs.model.entity.EmployeeVehicleDO;
import com.dralevel.proxy.impl.acs.model.entity.WaybillDO;
import com.dralevel.proxy.impl.acs.model.repository.main.AccessRuleRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.DepartmentRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.EmployeeRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.EmployeeVehicleRepository;
import com.dralevel.proxy.impl.acs.pin.PinGenerator;
import com.dralevel.proxy.impl.acs.service.customfields.CustomFieldValueService;
import com.dralevel.proxy.impl.acs.service.event.EventPublisher;
import com.dralevel.proxy.impl.acs.validator.pin.ContainsNonZeroDigit;
import com.dralevel.proxy.impl.acs.validator.pin.MatchesPattern;
import com.dralevel.proxy.service.EmployeeVehicleService;
import com.dralevel.proxy.service.dto.Department;
import com.dralevel.proxy.service.dto.EmployeeVehicle;
import com.dralevel.proxy.service.dto.PaymentAccountType;
import com.dralevel.proxy.service.dto.event.EmployeeVehicleCreateEvent;
import com.dralevel.proxy.service.dto.event.EmployeeVehicleUpdateEvent;
import com.dralevel.proxy.service.dto.event.sync.PersonalUpdatedEvent;
import com.dralevel.proxy.validator.ComplexValidationRule;
import com.dralevel.proxy.validator.ThrowingValidationRule;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.modelmapper.ModelMapper;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class EmployeeVehicleServiceAcsImpl implements EmployeeVehicleService {
    private final EmployeeRepository employeeRepository;
    private final EmployeeVehicleRepository employeeVehicleRepository;
    private final AccessRuleRepository accessRuleRepository;
    private final DepartmentRepository departmentRepository;
    private final CustomFieldValueService customFieldValueService;
    private final EmployeeVehicleBindingService employeeVehicleBindingService;
    private final ModelMapper modelMapper;
    private final EventPublisher eventPublisher;
    private final PaymentAccountTypeService paymentAccountTypeService;
    private final UserLogService userLogService;
    /**
     * Concrete department service, used only to find the default personal vehicles department when
     * create receives no department id.
     */
    private final DepartmentServiceAcsImpl departmentService;

    private final WebSocketSender webSocketSender;

    private final PersonalDepartmentRestrictionChecker departmentRestrictionChecker;
    /**
     * Generator selected by the "verification" qualifier; create uses it only when the caller
     * sends no verification PIN.
     */
    private final PinGenerator<String> verificationPinGenerator;

    public EmployeeVehicleServiceAcsImpl(
            EmployeeRepository employeeRepository,
            EmployeeVehicleRepository employeeVehicleRepository,
            AccessRuleRepository accessRuleRepository,
            DepartmentRepository departmentRepository,
            CustomFieldValueService customFieldValueService,
            EmployeeVehicleBindingService employeeVehicleBindingService,
            ModelMapper modelMapper,
            EventPublisher eventPublisher,
            PaymentAccountTypeService paymentAccountTypeService,
            UserLogService userLogService, DepartmentServiceAcsImpl departmentService,
            WebSocketSender webSocketSender,
            PersonalDepartmentRestrictionChecker departmentRestrictionChecker,
            @Qualifier("verification") PinGenerator<String> verificationPinGenerator
    ) {
        this.employeeRepository = employeeRepository;
        this.employeeVehicleRepository = employeeVehicleRepository;
        this.accessRuleRepository = accessRuleRepository;
        this.departmentRepository = departmentRepository;
        this.customFieldValueService = customFieldValueService;
        this.employeeVehicleBindingService = employeeVehicleBindingService;
        this.modelMapper = modelMapper;
        this.eventPublisher = eventPublisher;
        this.paymentAccountTypeService = paymentAccountTypeService;
        this.userLogService = userLogService;
        this.departmentService = departmentService;
        this.webSocketSender = webSocketSender;
        this.departmentRestrictionChecker = departmentRestrictionChecker;
        this.verificationPinGenerator = verificationPinGenerator;
    }

    /**
     * Validation runs before any write, so a bad request fails without touching the database.
     * ValidationException is a checked exception, so it is listed in rollbackFor to make the
     * transaction roll back when it is thrown from the later steps.
     */
    @Override
    @Transactional(transactionManager = "mainTransactionManager", rollbackFor = ValidationException.class)
    public EmployeeVehicle create(
            Long employeeId,
            EmployeeVehicle employeeVehicle
    ) throws ObjectNotFoundException, ValidationException, AuthenticationException {
        if (employeeVehicle.getDepartmentId() == null) { //if departmentId is null => set the personal vehicles department if it exists or root if not
            Optional<Department> personalVehiclesDepartment = departmentService.getDefaultPersonalVehiclesDepartment();
            // Example: with no personal vehicles department, the id becomes 0, which
            // getDepartmentById later turns into the root placeholder, and the log uses the
            // "created in root" message.
            employeeVehicle = personalVehiclesDepartment.isPresent() ? employeeVehicle.withDepartmentId(personalVehiclesDepartment.get().getId()) : employeeVehicle.withDepartmentId(0L);
        }
        List<LocalizationMessage> errors = validateCreate(employeeVehicle);

        if (!errors.isEmpty()) {
            throw new ValidationException(errors);
        }

        // The employee is loaded only after validation passes; a missing or non-AVAILABLE employee
        // ends the call with ObjectNotFoundException.
        EmployeeDO employeeDO = getEmployeeById(employeeId);
        Set<WaybillDO> waybills = employeeDO.getVehicles();

        EmployeeVehicleDO employeeVehicleDO = new EmployeeVehicleDO();
        employeeVehicleDO.setLpNumber(employeeVehicle.getLpNumber());
        employeeVehicleDO.setCreatedTime(LocalDateTime.now());
        employeeVehicleDO.setStatus(EntityStatus.AVAILABLE);
        employeeVehicleDO.setDepartment(getDepartmentById(employeeVehicle.getDepartmentId()));
        // The default rule may be null; the Optional stream then yields an empty set, otherwise a
        // one-element set.
        employeeVehicleDO.setAccessRules(Optional.ofNullable(accessRuleRepository
                .getDefaultRule()).stream().collect(Collectors.toSet()));

        // A PIN sent by the caller has already passed validateCreate's pattern and non-zero-digit
        // checks; otherwise a fresh one is generated.
        String verificationPin = Optional.ofNullable(employeeVehicle.getVerificationPin())
                .orElseGet(verificationPinGenerator::generate);

        employeeVehicleDO.setPinCode(verificationPin);
        // The saved instance is kept because its id is needed by the event, the access point
        // assignment, custom fields, the waybill and the payment accounts.
        employeeVehicleDO = employeeVehicleRepository.save(employeeVehicleDO);

        eventPublisher.publishEvent(new EmployeeVehicleCreateEvent(employeeVehicleDO.getId(), employeeId));

        // Only the id is read here, so the cheap wrap without custom fields is enough.
        assignAccessPoints(wrap(employeeVehicleDO, false));

        customFieldValueService.createCustomFields(employeeVehicleDO, employeeVehicle.getCustomFields());

        WaybillDO waybillDO = new WaybillDO();
        waybillDO.setEmployee(employeeDO);
        waybillDO.setVehicle(employeeVehicleDO);
        waybillDO.setCreatedDate(LocalDateTime.now());
        // The new waybill in the employee's vehicle set is what update and delete later search to
        // find this vehicle.
        waybills.add(waybillDO);

        employeeRepository.save(employeeDO);

        employeeVehicleBindingService.assignVehicleToEmployee(employeeDO, employeeVehicleDO);

        eventPublisher.publishEvent(new PersonalUpdatedEvent());

        // The full mapping is done only now, after custom fields exist, so the returned and
        // broadcast DTO includes them.
        EmployeeVehicle createdVehicle = wrap(employeeVehicleDO, true);

        createDefaultPaymentAccounts(createdVehicle);

        // Department id 0 selects the root message, which carries only the plate number because
        // the root placeholder has no name.
        userLogService.log(
                createdVehicle.getId(),
                createdVehicle.getDepartmentId().equals(0L)
                        ? UserLogMessage.VEHICLE_CREATED_IN_ROOT.apply(createdVehicle.getLpNumber())
                        : UserLogMessage.VEHICLE_CREATED.apply(createdVehicle.getDepartmentName(), createdVehicle.getLpNumber())
        );

        userLogService.log(
                employeeId, UserLogMessage.EMPLOYEE_VEHICLE_BINDING_CREATED.apply(createdVehicle.getLpNumber()));

        webSocketSender.notifyAll(
                createdVehicle, ActionType.CREATE, EmployeeVehicle.class.getSimpleName());

        return createdVehicle;
    }

    /**
     * Fields act as an optional patch: a blank plate number, a null department id or a null PIN
     * leaves that value as it is.
     */
    @Override
    @Transactional(transactionManager = "mainTransactionManager", rollbackFor = ValidationException.class)
    public EmployeeVehicle update(
            Long employeeId,
            Long vehicleId,
            EmployeeVehicle employeeVehicle
    ) throws ObjectNotFoundException, ValidationException {
        EmployeeDO employeeDO = getEmployeeById(employeeId);
        EmployeeVehicleDO employeeVehicleDO = getEmployeeVehicleById(employeeDO, vehicleId);

        // The event is built from the vehicle before any of the changes below are applied.
        eventPublisher.publishEvent(new EmployeeVehicleUpdateEvent(wrap(employeeVehicleDO, true)));

        DepartmentDO qrDepartment = departmentRepository.getDefaultQrDepartment();
        // Moving a vehicle into the default QR department is refused; the exception rolls back the
        // transaction.
        if (qrDepartment != null && qrDepartment.getId().equals(employeeVehicle.getDepartmentId())) {
            throw new ValidationException(
                    ErrorMessage.DEPARTMENT_SYSTEM_CANNOT_POPULATE
                            .apply(qrDepartment.getName(), qrDepartment.getName())
            );
        }

        if (employeeVehicle.getVerificationPin() != null) {
            // Same PIN rules as in validateCreate, but wrapped in ThrowingValidationRule; unlike
            // create, the result is not collected into an error list here.
            new ThrowingValidationRule<>(new ComplexValidationRule<>(List.of(
                    new MatchesPattern(),
                    new ContainsNonZeroDigit())))
                    .validate(employeeVehicle.getVerificationPin());
        }

        // Kept so the binding service can be told the old plate number if it changes below.
        String oldLpNumber = employeeVehicleDO.getLpNumber();

        if (StringUtils.isNotBlank(employeeVehicle.getLpNumber()) && !employeeVehicleDO.getLpNumber().equals(employeeVehicle.getLpNumber())) {
            employeeVehicleDO.setLpNumber(employeeVehicle.getLpNumber());
        }
        Long updatedDepartmentId = employeeVehicle.getDepartmentId();
        // A vehicle with no department counts as id 0. Example: stored in root and the request
        // sends 0, so nothing changes. If the request sends 5, department 5 must exist and be
        // AVAILABLE.
        if (updatedDepartmentId != null && !updatedDepartmentId.equals(
                Optional.ofNullable(employeeVehicleDO.getDepartment()).map(DepartmentDO::getId).orElse(0L))) {
            employeeVehicleDO.setDepartment(getDepartmentById(updatedDepartmentId));
        }

        if (employeeVehicle.getVerificationPin() != null) {
            employeeVehicleDO.setPinCode(employeeVehicle.getVerificationPin());
        }
        employeeVehicleDO = employeeVehicleRepository.save(employeeVehicleDO);
        // a vehicle without a department is attached to the root department
        if (employeeVehicleDO.getDepartment() == null) {
            employeeVehicleRepository.setRootDepartment(employeeVehicleDO.getId());
        }
        customFieldValueService.updateCustomFields(employeeVehicleDO, employeeVehicle.getCustomFields());

        // The binding service is called only when the plate number actually changed, with both the
        // old and the new value.
        if (!oldLpNumber.equals(employeeVehicleDO.getLpNumber())) {
            employeeVehicleBindingService.updateVehicleAssignment(employeeDO, oldLpNumber, employeeVehicleDO.getLpNumber());
        }

        eventPublisher.publishEvent(new PersonalUpdatedEvent());
        EmployeeVehicle updatedVehicle = wrap(employeeVehicleDO, true);

        // Log entries follow which fields were sent, not whether they changed. Sending the current
        // department id still logs a move.
        if (StringUtils.isNotBlank(employeeVehicle.getLpNumber())) {
            userLogService.log(updatedVehicle.getId(), UserLogMessage.OBJECT_UPDATED.apply());
        }

        if (employeeVehicle.getDepartmentId() != null) {
            userLogService.log(
                    updatedVehicle.getId(),
                    employeeVehicle.getDepartmentId().equals(0L)
                            ? UserLogMessage.OBJECT_MOVED_TO_ROOT.apply()
                            : UserLogMessage.OBJECT_MOVED.apply(updatedVehicle.getDepartmentName())
            );
        }
        webSocketSender.notifyAll(updatedVehicle, ActionType.UPDATE, EmployeeVehicle.class.getSimpleName());

        return updatedVehicle;
    }

    /**
     * The vehicle row is kept and marked as removed by deleteVehicle; the employee loses its
     * waybill and binding.
     */
    @Override
    @Transactional(transactionManager = "mainTransactionManager")
    public EmployeeVehicle delete(Long employeeId, Long vehicleId) throws ObjectNotFoundException, ValidationException {
        EmployeeDO employeeDO = getEmployeeById(employeeId);
        EmployeeVehicleDO employeeVehicleDO = getEmployeeVehicleById(employeeDO, vehicleId);

        // getEmployeeVehicleById has already proved that a waybill for this vehicle exists in the
        // set.
        WaybillDO waybillDO = employeeDO.getVehicles().stream()
                .filter(waybill -> waybill.getVehicle().getId().equals(vehicleId))
                .findFirst().get();

        // Snapshot taken before deleteVehicle changes status and access rules; it is what gets
        // logged, broadcast and returned.
        EmployeeVehicle employeeVehicle = wrap(employeeVehicleDO, true);

        employeeDO.getVehicles().remove(waybillDO);

        deleteVehicle(employeeVehicleDO);

        employeeRepository.save(employeeDO);

        employeeVehicleBindingService.unassignVehicleFromEmployee(employeeDO, employeeVehicleDO);

        eventPublisher.publishEvent(new PersonalUpdatedEvent());

        // The binding removal entry is logged without an object id, unlike the deletion entry
        // below.
        userLogService.log(UserLogMessage.EMPLOYEE_VEHICLE_BINDING_REMOVED.apply(employeeVehicle.getLpNumber()));

        userLogService.log(
                employeeVehicle.getId(),
                UserLogMessage.OBJECT_DELETED.apply(employeeVehicle.getLpNumber())
        );

        webSocketSender.notifyAll(
                employeeVehicle, ActionType.DELETE, EmployeeVehicle.class.getSimpleName());

        return employeeVehicle;
    }

    /**
     * Bulk soft delete by id. It does not touch waybills, employee bindings, events or user logs.
     * Ids with no matching vehicle are simply absent from findAllById's result and are skipped.
     */
    @Transactional(transactionManager = "mainTransactionManager")
    public void deleteVehicles(Set<Long> vehicleIds) {
        employeeVehicleRepository.findAllById(vehicleIds).forEach(this::deleteVehicle);
    }

    /**
     * Links the vehicle to every default payment account type in one repository call, then writes
     * one log entry per type name. An empty default list passes an empty id set and logs nothing.
     */
    private void createDefaultPaymentAccounts(EmployeeVehicle employeeVehicle) {
        List<PaymentAccountType> types = paymentAccountTypeService.getDefault();
        employeeVehicleRepository.createPaymentAccounts(
                employeeVehicle.getId(),
                types.stream().map(PaymentAccountType::getId).collect(Collectors.toSet())
        );

        types.stream()
                .map(PaymentAccountType::getName)
                .forEach(name -> userLogService.log(
                        employeeVehicle.getId(),
                        UserLogMessage.PAYMENT_ACCOUNT_CREATED.apply(name)
                ));
    }

    private void assignAccessPoints(EmployeeVehicle employeeVehicle) {
        employeeVehicleRepository.assignAccessPoints(employeeVehicle.getId());
    }

    /**
     * Soft delete: the row stays, with status FIRED, a fired time and no access rules. Dependent
     * data is then removed through the repository by vehicle id.
     */
    private void deleteVehicle(EmployeeVehicleDO employeeVehicleDO) {
        employeeVehicleDO.setStatus(EntityStatus.FIRED);
        employeeVehicleDO.setFiredTime(LocalDateTime.now());
        employeeVehicleDO.setAccessRules(Collections.emptySet());
        employeeVehicleDO = employeeVehicleRepository.save(employeeVehicleDO);
        // a vehicle without a department is attached to the root department
        if (employeeVehicleDO.getDepartment() == null) {
            employeeVehicleRepository.setRootDepartment(employeeVehicleDO.getId());
        }

        customFieldValueService.deleteCustomFields(employeeVehicleDO);

        // Only the id is needed by the cleanup calls below, so custom fields are not mapped.
        EmployeeVehicle employeeVehicle = wrap(employeeVehicleDO, false);

        unassignAccessPoints(employeeVehicle);
        deleteImages(employeeVehicle);
        deleteJustificationDocuments(employeeVehicle);
        deleteMonitoringItems(employeeVehicle);
    }

    private void unassignAccessPoints(EmployeeVehicle employeeVehicle) {
        employeeVehicleRepository.unassignAccessPoints(employeeVehicle.getId());
    }

    private void deleteImages(EmployeeVehicle employeeVehicle) {
        employeeVehicleRepository.deleteImages(employeeVehicle.getId());
    }

    private void deleteJustificationDocuments(EmployeeVehicle employeeVehicle) {
        employeeVehicleRepository.deleteJustificationDocuments(employeeVehicle.getId());
    }

    private void deleteMonitoringItems(EmployeeVehicle employeeVehicle) {
        employeeVehicleRepository.deleteMonitoringItems(employeeVehicle.getId());
    }

    /**
     * Employees that exist but are not AVAILABLE are reported exactly like missing ones.
     */
    private EmployeeDO getEmployeeById(Long id) throws ObjectNotFoundException {
        return employeeRepository
                .findById(id)
                .filter(employeeDO -> employeeDO.getStatus() == EntityStatus.AVAILABLE)
                .orElseThrow(() -> new ObjectNotFoundException(ErrorMessage.OBJECT_NOT_FOUND.apply()));
    }

    /**
     * Searches only this employee's waybills. A vehicle id that exists but belongs to another
     * employee yields EMPLOYEE_VEHICLE_NOT_FOUND.
     */
    private EmployeeVehicleDO getEmployeeVehicleById(EmployeeDO employeeDO, Long vehicleId) throws ObjectNotFoundException {
        return employeeDO.getVehicles().stream()
                .map(WaybillDO::getVehicle)
                .filter(vehicle -> vehicle.getId().equals(vehicleId))
                .findFirst()
                .orElseThrow(() -> new ObjectNotFoundException(ErrorMessage.EMPLOYEE_VEHICLE_NOT_FOUND.apply()));
    }

    /**
     * Null and 0 both mean root and skip the repository. Any other id must name an AVAILABLE
     * department.
     */
    private DepartmentDO getDepartmentById(Long departmentId) throws ObjectNotFoundException {
        if (departmentId == null || departmentId.equals(0L)) {
            return getRootDepartment();
        }

        return departmentRepository
                .findById(departmentId)
                .filter(dep -> dep.getStatus() == EntityStatus.AVAILABLE)
                .orElseThrow(() -> new ObjectNotFoundException(ErrorMessage.OBJECT_NOT_FOUND.apply()));
    }

    /**
     * An unsaved entity with only the id set; its name stays null, which is why root log messages
     * omit the department name.
     */
    private DepartmentDO getRootDepartment() {
        DepartmentDO departmentDO = new DepartmentDO();
        departmentDO.setId(0L);
        return departmentDO;
    }

    /**
     * Collects every problem instead of stopping at the first, so the caller gets all messages in
     * one ValidationException.
     */
    private List<LocalizationMessage> validateCreate(EmployeeVehicle vehicle) throws AuthenticationException {
        List<LocalizationMessage> errors = new ArrayList<>(2);

        if (StringUtils.isBlank(vehicle.getLpNumber())) {
            errors.add(ErrorMessage.MISSING_MANDATORY_FIELD.apply("lpNumber"));
        }

        // The department restriction check may throw AuthenticationException instead of returning
        // a message.
        departmentRestrictionChecker.checkRestriction(new HashSet<>(Collections.singleton(vehicle.getDepartmentId())))
                .ifPresent(errors::add);

        DepartmentDO qrDepartment = departmentRepository.getDefaultQrDepartment();
        if (qrDepartment != null && qrDepartment.getId().equals(vehicle.getDepartmentId())) {
            errors.add(ErrorMessage.DEPARTMENT_SYSTEM_CANNOT_POPULATE.apply(qrDepartment.getName(), qrDepartment.getId()));
        }

        if (vehicle.getVerificationPin() != null) {
            List<LocalizationMessage> pinErrors = new ComplexValidationRule<>(List.of(
                    new MatchesPattern(),
                    new ContainsNonZeroDigit())).validate(vehicle.getVerificationPin());

            errors.addAll(pinErrors);
        }

        return errors;
    }

    /**
     * With custom fields, ModelMapper builds the DTO. Otherwise a short DTO is built by hand,
     * where a null department becomes id 0 with a null name.
     */
    private EmployeeVehicle wrap(EmployeeVehicleDO employeeVehicleDO, boolean withCustomFields) {
        if (withCustomFields) {
            return modelMapper.map(employeeVehicleDO, EmployeeVehicle.class);
        }

        return new EmployeeVehicle(
                employeeVehicleDO.getId(),
                employeeVehicleDO.getLpNumber(),
                Optional.ofNullable(employeeVehicleDO.getDepartment()).map(DepartmentDO::getId).orElse(0L),
                Optional.ofNullable(employeeVehicleDO.getDepartment()).map(DepartmentDO::getName).orElse(null),
                employeeVehicleDO.getPinCode()
        );
    }

}
