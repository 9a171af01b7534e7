/*
 * Undoes guest card custom field changes after the transaction that published a guest card event
 * rolls back. Each of the two handlers runs after rollback, or at once if the event was published
 * outside any transaction. Each runs in its own REQUIRES_NEW transaction on the main transaction
 * manager, since the original transaction has already completed. A rolled-back creation deletes
 * the card's custom field values by id and the GUEST_CARDS table id. A rolled-back update replaces
 * the stored custom fields with those in the event's GuestCard.
 */
package com.dralevel.proxy.impl.acs.listener;

import com.dralevel.common.custom.fields.enums.CustomFieldEntity;
import com.dralevel.common.exception.ValidationException;
import com.dralevel.proxy.impl.acs.model.repository.main.CustomFieldValueWRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.GuestCardRepository;
import com.dralevel.proxy.impl.acs.service.customfields.CustomFieldValueService;
import com.dralevel.proxy.impl.acs.util.CustomFieldsUtils;
import com.dralevel.proxy.service.dto.event.GuestCardCreatedEvent;
import com.dralevel.proxy.service.dto.event.GuestCardUpdatedEvent;
import com.dralevel.proxy.service.dto.guest.GuestCard;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.event.TransactionPhase;
import org.springframework.transaction.event.TransactionalEventListener;

public class GuestCardEventListener {

    private static final Logger log = LoggerFactory.getLogger(GuestCardEventListener.class);
    private final GuestCardRepository guestCardRepository;
    private final CustomFieldValueWRepository customFieldValueWRepository;
    private final CustomFieldValueService customFieldValueService;

    public GuestCardEventListener(final GuestCardRepository guestCardRepository,
            final CustomFieldValueWRepository customFieldValueWRepository,
            final CustomFieldValueService customFieldValueService) {
        this.guestCardRepository = guestCardRepository;
        this.customFieldValueWRepository = customFieldValueWRepository;
        this.customFieldValueService = customFieldValueService;
    }

    @TransactionalEventListener(
            classes = GuestCardCreatedEvent.class,
            phase = TransactionPhase.AFTER_ROLLBACK,
            fallbackExecution = true
    )
    @Transactional(transactionManager = "mainTransactionManager", propagation = Propagation.REQUIRES_NEW)
    public void rollback(final GuestCardCreatedEvent event) {
        log.debug("Performing rollback for guest card with id {}", event.getId());
        // Only custom field values are removed here; the guest card row itself is not touched by
        // this handler.
        customFieldValueWRepository.deleteAllById_EntityIdAndId_TableId(event.getId(),
                CustomFieldsUtils.getTableId(CustomFieldEntity.GUEST_CARDS));
    }

    @TransactionalEventListener(
            classes = GuestCardUpdatedEvent.class,
            phase = TransactionPhase.AFTER_ROLLBACK,
            fallbackExecution = true
    )
    @Transactional(transactionManager = "mainTransactionManager", propagation = Propagation.REQUIRES_NEW)
    public void rollback(final GuestCardUpdatedEvent event) {
        final GuestCard guestCard = event.getGuestCard();
        log.debug("Performing rollback for a guest card with id {}", guestCard.getId());
        // Both the id and the values to restore come from the event's GuestCard. If no guest card
        // with that id exists, the handler does nothing.
        guestCardRepository.findById(guestCard.getId()).ifPresent(guestCardDO -> {
            // Deleting before creating makes the restored set replace the stored one instead of
            // adding to it.
            try {
                customFieldValueService.deleteCustomFields(guestCardDO);
                customFieldValueService.createCustomFields(guestCardDO, guestCard.getCustomFields());
            } catch (final ValidationException e) {
                log.error("Error reverting custom fields", e);
            }
        });
    }
}
