/*
 * Reverses employee changes in the main database after the transaction that published an employee
 * event rolls back, with one handler each for creation, update and unfiring. Each handler runs
 * after rollback, or at once if the event was published outside a transaction, in a new
 * REQUIRES_NEW transaction on the main transaction manager. Creation rollback strips everything
 * tied to the employee id. Update rollback restores the photo and custom fields from the Employee
 * in the event. Unfiring rollback only unassigns access points.
 */
package com.dralevel.proxy.impl.acs.listener;

import com.dralevel.common.custom.fields.enums.CustomFieldEntity;
import com.dralevel.common.exception.ValidationException;
import com.dralevel.proxy.impl.acs.model.repository.main.CustomFieldValueWRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.EmployeeRepository;
import com.dralevel.proxy.impl.acs.service.EmployeePhotoProcessor;
import com.dralevel.proxy.impl.acs.service.customfields.CustomFieldValueService;
import com.dralevel.proxy.impl.acs.util.CustomFieldsUtils;
import com.dralevel.proxy.service.dto.Employee;
import com.dralevel.proxy.service.dto.event.EmployeeCreatedEvent;
import com.dralevel.proxy.service.dto.event.EmployeeUnfiredEvent;
import com.dralevel.proxy.service.dto.event.EmployeeUpdatedEvent;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.event.TransactionPhase;
import org.springframework.transaction.event.TransactionalEventListener;

public class EmployeeEventListener {

    private static final Logger log = LoggerFactory.getLogger(EmployeeEventListener.class);
    private final EmployeeRepository employeeRepository;
    private final CustomFieldValueWRepository customFieldValueWRepository;
    private final EmployeePhotoProcessor employeePhotoProcessor;
    private final CustomFieldValueService customFieldValueService;

    public EmployeeEventListener(final EmployeeRepository employeeRepository,
            final CustomFieldValueWRepository customFieldValueWRepository,
            final EmployeePhotoProcessor employeePhotoProcessor,
            final CustomFieldValueService customFieldValueService) {
        this.employeeRepository = employeeRepository;
        this.customFieldValueWRepository = customFieldValueWRepository;
        this.employeePhotoProcessor = employeePhotoProcessor;
        this.customFieldValueService = customFieldValueService;
    }

    @TransactionalEventListener(
            classes = EmployeeCreatedEvent.class,
            phase = TransactionPhase.AFTER_ROLLBACK,
            fallbackExecution = true
    )
    @Transactional(transactionManager = "mainTransactionManager", propagation = Propagation.REQUIRES_NEW)
    public void rollback(final EmployeeCreatedEvent event) {
        log.debug("Performing rollback for employee with id {}", event.getId());
        // These steps take only the id and do no existence check, so they run whether or not an
        // employee row is found. Rule assignments, point assignments and payment accounts are
        // cleared before the photo and custom field values.
        employeeRepository.unassignAccessRules(event.getId());
        employeeRepository.unassignAccessPoints(event.getId());
        employeeRepository.deletePaymentAccounts(event.getId());
        employeePhotoProcessor.delete(event.getId());
        customFieldValueWRepository.deleteAllById_EntityIdAndId_TableId(event.getId(),
                CustomFieldsUtils.getTableId(CustomFieldEntity.EMPLOYEES));
    }

    @TransactionalEventListener(
            classes = EmployeeUpdatedEvent.class,
            phase = TransactionPhase.AFTER_ROLLBACK,
            fallbackExecution = true
    )
    @Transactional(transactionManager = "mainTransactionManager", propagation = Propagation.REQUIRES_NEW)
    public void rollback(final EmployeeUpdatedEvent event) {
        final Employee employee = event.getEmployee();
        log.debug("Performing rollback for employee with id {}", employee.getId());
        try {
            // StringUtils.isEmpty treats null and "" alike, so an event Employee without a photo
            // deletes the stored photo. A non-empty value is passed to the processor to store it
            // again.
            if (StringUtils.isEmpty(employee.getPhoto())) {
                employeePhotoProcessor.delete(employee.getId());
            } else {
                employeePhotoProcessor.process(employee.getId(), employee.getPhoto());
            }
        } catch (final ValidationException e) {
            log.error("Error reverting employee's photo", e);
        }
        // Custom fields are restored only if the employee still exists. Existing values are
        // deleted first, so the event's values replace them rather than adding to them.
        employeeRepository.findById(employee.getId()).ifPresent(employeeDO -> {
            try {
                customFieldValueService.deleteCustomFields(employeeDO);
                // Unlike the restores in the other listeners, this call passes an extra true
                // argument to createCustomFields.
                customFieldValueService.createCustomFields(employeeDO, employee.getCustomFields(), true);
            } catch (final ValidationException e) {
                // This is logged and not rethrown, so the handler returns normally even if
                // recreation fails after the delete.
                log.error("Error reverting custom fields", e);
            }
        });
    }

    @TransactionalEventListener(
            classes = EmployeeUnfiredEvent.class,
            phase = TransactionPhase.AFTER_ROLLBACK,
            fallbackExecution = true
    )
    @Transactional(transactionManager = "mainTransactionManager", propagation = Propagation.REQUIRES_NEW)
    public void rollback(final EmployeeUnfiredEvent event) {
        log.debug("Performing rollback for employee with id {}", event.getId());
        // Only access point assignments are removed here. Rules, payment accounts, photo and
        // custom fields are left as they are.
        employeeRepository.unassignAccessPoints(event.getId());
    }
}
