/*
 * Reverses employee vehicle changes in the main database after the transaction that published a
 * vehicle event rolls back. Both handlers run after rollback, or immediately when published with
 * no transaction active, inside a new REQUIRES_NEW transaction on the main transaction manager.
 * Creation rollback removes the vehicle's rule and point assignments, its waybill binding to the
 * employee, its payment accounts and its custom field values. Update rollback rewrites the custom
 * fields from the EmployeeVehicle in the event.
 */
package com.dralevel.proxy.impl.acs.listener;

import com.dralevel.common.custom.fields.enums.CustomFieldEntity;
import com.dralevel.common.exception.ValidationException;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Waybills;
import com.dralevel.proxy.impl.acs.model.repository.main.CustomFieldValueWRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.EmployeeVehicleRepository;
import com.dralevel.proxy.impl.acs.service.WaybillsService;
import com.dralevel.proxy.impl.acs.service.customfields.CustomFieldValueService;
import com.dralevel.proxy.impl.acs.util.CustomFieldsUtils;
import com.dralevel.proxy.service.dto.EmployeeVehicle;
import com.dralevel.proxy.service.dto.event.EmployeeVehicleCreateEvent;
import com.dralevel.proxy.service.dto.event.EmployeeVehicleUpdateEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.event.TransactionPhase;
import org.springframework.transaction.event.TransactionalEventListener;

public class EmployeeVehicleEventListener {

    private static final Logger log = LoggerFactory.getLogger(EmployeeVehicleEventListener.class);
    private final EmployeeVehicleRepository employeeVehicleRepository;
    private final CustomFieldValueWRepository customFieldValueWRepository;
    private final CustomFieldValueService customFieldValueService;
    private final WaybillsService waybillsService;

    public EmployeeVehicleEventListener(final EmployeeVehicleRepository employeeVehicleRepository,
            final CustomFieldValueWRepository customFieldValueWRepository,
            final CustomFieldValueService customFieldValueService,
            final WaybillsService waybillsService) {
        this.employeeVehicleRepository = employeeVehicleRepository;
        this.customFieldValueWRepository = customFieldValueWRepository;
        this.customFieldValueService = customFieldValueService;
        this.waybillsService = waybillsService;
    }

    @TransactionalEventListener(
            classes = EmployeeVehicleCreateEvent.class,
            phase = TransactionPhase.AFTER_ROLLBACK,
            fallbackExecution = true
    )
    @Transactional(transactionManager = "mainTransactionManager", propagation = Propagation.REQUIRES_NEW)
    public void rollback(final EmployeeVehicleCreateEvent event) {
        log.debug("Performing rollback for employee vehicle with id {}", event.getVehicleId());
        // All cleanup is keyed by the vehicle id; the employee id is used only to narrow the
        // waybill binding.
        employeeVehicleRepository.unassignAccessRules(event.getVehicleId());
        employeeVehicleRepository.unassignAccessPoints(event.getVehicleId());
        // The jOOQ condition matches waybill rows whose AUTO_ID is the vehicle and whose PERSON_ID
        // is the employee, so bindings of the same vehicle to other people stay. Math.toIntExact
        // throws ArithmeticException for ids outside the int range, e.g. 3000000000. That would
        // stop the handler before payment accounts and custom fields are cleared.
        waybillsService.deleteBindingByCondition(
                Waybills.WAYBILLS.AUTO_ID.eq(Math.toIntExact(event.getVehicleId()))
                        .and(Waybills.WAYBILLS.PERSON_ID.eq(Math.toIntExact(event.getEmployeeId())))
        );
        employeeVehicleRepository.deletePaymentAccounts(event.getVehicleId());
        // The VEHICLES table id confines the delete to vehicle custom field values, even when
        // another entity kind shares the same numeric id.
        customFieldValueWRepository.deleteAllById_EntityIdAndId_TableId(event.getVehicleId(),
                CustomFieldsUtils.getTableId(CustomFieldEntity.VEHICLES));
    }

    @TransactionalEventListener(
            classes = EmployeeVehicleUpdateEvent.class,
            phase = TransactionPhase.AFTER_ROLLBACK,
            fallbackExecution = true
    )
    @Transactional(transactionManager = "mainTransactionManager", propagation = Propagation.REQUIRES_NEW)
    public void rollback(final EmployeeVehicleUpdateEvent event) {
        final EmployeeVehicle employeeVehicle = event.getEmployeeVehicle();
        log.debug("Performing rollback for employee vehicle with id {}", employeeVehicle.getId());
        // Existing fields are deleted and then recreated from the event's values, so the restored
        // set replaces the stored one. A vehicle that no longer exists is skipped, and a
        // ValidationException is logged rather than rethrown.
        employeeVehicleRepository.findById(employeeVehicle.getId()).ifPresent(employeeVehicleDO -> {
            try {
                customFieldValueService.deleteCustomFields(employeeVehicleDO);
                customFieldValueService.createCustomFields(employeeVehicleDO, employeeVehicle.getCustomFields());
            } catch (final ValidationException e) {
                log.error("Error reverting custom fields", e);
            }
        });
    }
}
