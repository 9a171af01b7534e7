/*
 * Compensates position changes when the transaction that published a created or updated event
 * rolls back, or at once when no transaction was active. Each handler runs in a new transaction on
 * the main transaction manager, because the publishing one is already over. A created position is
 * deleted along with its custom field values. An updated one has its name and custom fields reset
 * from the copy in the event.
 */
package com.dralevel.proxy.impl.acs.listener;

import com.dralevel.common.custom.fields.enums.CustomFieldEntity;
import com.dralevel.common.exception.ValidationException;
import com.dralevel.proxy.impl.acs.model.repository.main.CustomFieldValueWRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.PositionRepository;
import com.dralevel.proxy.impl.acs.service.customfields.CustomFieldValueService;
import com.dralevel.proxy.impl.acs.util.CustomFieldsUtils;
import com.dralevel.proxy.service.dto.Position;
import com.dralevel.proxy.service.dto.event.PositionCreatedEvent;
import com.dralevel.proxy.service.dto.event.PositionUpdatedEvent;

import lombok.RequiredArgsConstructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.event.TransactionPhase;
import org.springframework.transaction.event.TransactionalEventListener;

@RequiredArgsConstructor
public class PositionEventListener {

    private static final Logger log = LoggerFactory.getLogger(PositionEventListener.class);

    private final PositionRepository positionRepository;

    private final CustomFieldValueWRepository customFieldValueWRepository;

    private final CustomFieldValueService customFieldValueService;

    /**
     * Custom field values keyed by the position id and the POSITIONS table id are removed before
     * the position row itself.
     */
    @TransactionalEventListener(classes = PositionCreatedEvent.class, phase = TransactionPhase.AFTER_ROLLBACK, fallbackExecution = true)
    @Transactional(transactionManager = "mainTransactionManager", propagation = Propagation.REQUIRES_NEW)
    public void rollback(PositionCreatedEvent event) {
        log.debug("Performing rollback for position with id {}", event.getId());
        // Custom fields
        customFieldValueWRepository.deleteAllById_EntityIdAndId_TableId(event.getId(), CustomFieldsUtils.getTableId(CustomFieldEntity.POSITIONS));
        // Position
        positionRepository.deleteById(event.getId());
    }

    @TransactionalEventListener(classes = PositionUpdatedEvent.class, phase = TransactionPhase.AFTER_ROLLBACK, fallbackExecution = true)
    @Transactional(transactionManager = "mainTransactionManager", propagation = Propagation.REQUIRES_NEW)
    public void rollback(PositionUpdatedEvent event) {
        final Position position = event.getPosition();
        log.debug("Performing rollback for position with id {}", position.getId());
        // A position that no longer exists is left alone.
        positionRepository.findById(position.getId())
                .ifPresent(positionDO -> {
                    // The name is saved only when it differs from the event's. For example, stored
                    // "Guard" and event "Porter" writes "Porter", while equal names cause no save.
                    if (!positionDO.getName().equals(position.getName())) {
                        positionDO.setName(position.getName());
                        positionRepository.save(positionDO);
                    }
                    try {
                        // Deleting first makes the event's custom fields replace the current ones
                        // instead of adding to them. A ValidationException is only logged, so the
                        // method returns normally and the new transaction commits. The restored
                        // name and any deletion already done stay in place.
                        customFieldValueService.deleteCustomFields(positionDO);
                        customFieldValueService.createCustomFields(positionDO, position.getCustomFields());
                    } catch (ValidationException e) {
                        log.error("Error reverting custom fields", e);
                    }
                });
    }

}
