/*
 * Undoes a vehicle's side effects once the transaction that published a created or updated event
 * rolls back, or right away when the event was published with no transaction. Each handler runs in
 * a new transaction on the main transaction manager, since the rolled-back one can no longer
 * write. A created event clears the vehicle's rule and point mappings, payment accounts and custom
 * field values. An updated event reloads the stored vehicle and rebuilds its custom fields from
 * those carried in the event.
 */
package com.dralevel.proxy.impl.acs.listener;

import com.dralevel.common.custom.fields.enums.CustomFieldEntity;
import com.dralevel.common.exception.ValidationException;
import com.dralevel.proxy.impl.acs.model.repository.main.CustomFieldValueWRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.OfficialVehicleRepository;
import com.dralevel.proxy.impl.acs.service.customfields.CustomFieldValueService;
import com.dralevel.proxy.impl.acs.util.CustomFieldsUtils;
import com.dralevel.proxy.service.dto.OfficialVehicle;
import com.dralevel.proxy.service.dto.event.OfficialVehicleCreatedEvent;
import com.dralevel.proxy.service.dto.event.OfficialVehicleUpdatedEvent;

import lombok.RequiredArgsConstructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.event.TransactionPhase;
import org.springframework.transaction.event.TransactionalEventListener;

@RequiredArgsConstructor
public class OfficialVehicleEventListener {

    private static final Logger log = LoggerFactory.getLogger(OfficialVehicleEventListener.class);

    private final OfficialVehicleRepository officialVehicleRepository;

    private final CustomFieldValueWRepository customFieldValueWRepository;

    private final CustomFieldValueService customFieldValueService;

    /**
     * Because of fallbackExecution, this cleanup also runs when the event is published outside a
     * transaction, even though nothing rolled back then.
     */
    @TransactionalEventListener(classes = OfficialVehicleCreatedEvent.class, phase = TransactionPhase.AFTER_ROLLBACK, fallbackExecution = true)
    @Transactional(transactionManager = "mainTransactionManager", propagation = Propagation.REQUIRES_NEW)
    public void rollback(OfficialVehicleCreatedEvent event) {
        log.debug("Performing rollback for official vehicle with id {}", event.getId());
        // Mappings master-detail
        officialVehicleRepository.unassignAccessRules(event.getId());
        officialVehicleRepository.unassignAccessPoints(event.getId());
        officialVehicleRepository.deletePaymentAccounts(event.getId());
        // Custom fields
        customFieldValueWRepository.deleteAllById_EntityIdAndId_TableId(event.getId(), CustomFieldsUtils.getTableId(CustomFieldEntity.VEHICLES));
    }

    @TransactionalEventListener(classes = OfficialVehicleUpdatedEvent.class, phase = TransactionPhase.AFTER_ROLLBACK, fallbackExecution = true)
    @Transactional(transactionManager = "mainTransactionManager", propagation = Propagation.REQUIRES_NEW)
    public void rollback(OfficialVehicleUpdatedEvent event) {
        // The event's vehicle holds the custom fields to restore, and its id selects the stored
        // record.
        final OfficialVehicle officialVehicle = event.getOfficialVehicle();
        log.debug("Performing rollback for official vehicle with id {}", officialVehicle.getId());
        // If no vehicle with that id exists, nothing is reverted.
        officialVehicleRepository.findById(officialVehicle.getId())
                .ifPresent(officialVehicleDO -> {
                    try {
                        // Existing values are cleared first, so afterwards the vehicle holds only
                        // the fields carried in the event.
                        customFieldValueService.deleteCustomFields(officialVehicleDO);
                        customFieldValueService.createCustomFields(officialVehicleDO, officialVehicle.getCustomFields());
                    } catch (ValidationException e) {
                        log.error("Error reverting custom fields", e);
                    }
                });
    }

}
