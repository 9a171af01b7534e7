/*
 * Undoes department custom field changes in the main database once the transaction that published
 * a department event rolls back. Both handlers run after rollback, or immediately if no
 * transaction was active at publication. Each runs inside a new REQUIRES_NEW transaction on the
 * main transaction manager, since the original one is finished. A rolled-back creation deletes the
 * department's custom field values by id and the DEPARTMENTS table id. A rolled-back update
 * rewrites them from the Department carried by the event.
 */
package com.dralevel.proxy.impl.acs.listener;

import com.dralevel.common.custom.fields.enums.CustomFieldEntity;
import com.dralevel.common.exception.ValidationException;
import com.dralevel.proxy.impl.acs.model.repository.main.CustomFieldValueWRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.DepartmentRepository;
import com.dralevel.proxy.impl.acs.service.customfields.CustomFieldValueService;
import com.dralevel.proxy.impl.acs.util.CustomFieldsUtils;
import com.dralevel.proxy.service.dto.Department;
import com.dralevel.proxy.service.dto.event.DepartmentCreatedEvent;
import com.dralevel.proxy.service.dto.event.DepartmentUpdatedEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.event.TransactionPhase;
import org.springframework.transaction.event.TransactionalEventListener;

public class DepartmentEventListener {

    private static final Logger log = LoggerFactory.getLogger(DepartmentEventListener.class);
    private final DepartmentRepository departmentRepository;
    private final CustomFieldValueWRepository customFieldValueWRepository;
    private final CustomFieldValueService customFieldValueService;

    public DepartmentEventListener(final DepartmentRepository departmentRepository,
            final CustomFieldValueWRepository customFieldValueWRepository,
            final CustomFieldValueService customFieldValueService) {
        this.departmentRepository = departmentRepository;
        this.customFieldValueWRepository = customFieldValueWRepository;
        this.customFieldValueService = customFieldValueService;
    }

    @TransactionalEventListener(
            classes = DepartmentCreatedEvent.class,
            phase = TransactionPhase.AFTER_ROLLBACK,
            fallbackExecution = true
    )
    @Transactional(transactionManager = "mainTransactionManager", propagation = Propagation.REQUIRES_NEW)
    public void rollback(final DepartmentCreatedEvent event) {
        log.debug("Performing rollback for department with id {}", event.getId());
        // Pairing the id with the DEPARTMENTS table id limits the delete to department values.
        // Rows of other entity kinds that share the same numeric id are left in place.
        customFieldValueWRepository.deleteAllById_EntityIdAndId_TableId(event.getId(),
                CustomFieldsUtils.getTableId(CustomFieldEntity.DEPARTMENTS));
    }

    @TransactionalEventListener(
            classes = DepartmentUpdatedEvent.class,
            phase = TransactionPhase.AFTER_ROLLBACK,
            fallbackExecution = true
    )
    @Transactional(transactionManager = "mainTransactionManager", propagation = Propagation.REQUIRES_NEW)
    public void rollback(final DepartmentUpdatedEvent event) {
        final Department department = event.getDepartment();
        log.debug("Performing rollback for department with id {}", department.getId());
        // The order is delete, then create. The stored fields are cleared first, so the values
        // from the event's Department fully replace them rather than merging. A department that is
        // no longer present is skipped.
        departmentRepository.findById(department.getId()).ifPresent(departmentDO -> {
            try {
                customFieldValueService.deleteCustomFields(departmentDO);
                customFieldValueService.createCustomFields(departmentDO, department.getCustomFields());
            } catch (final ValidationException e) {
                log.error("Error reverting custom fields", e);
            }
        });
    }
}
