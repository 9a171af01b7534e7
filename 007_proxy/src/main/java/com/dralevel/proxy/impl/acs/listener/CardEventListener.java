/*
 * Undoes card changes in the main database after the transaction that published a card event rolls
 * back. Each handler runs in its own REQUIRES_NEW transaction on the main transaction manager,
 * because the publishing transaction has already ended. Each also runs at once if the event was
 * published outside any transaction. A rolled-back creation only loses the card's custom field
 * values, found by card id and the CARDS table id. A rolled-back update replaces the stored custom
 * fields with those carried in the event's Card.
 */
package com.dralevel.proxy.impl.acs.listener;

import com.dralevel.common.custom.fields.enums.CustomFieldEntity;
import com.dralevel.common.exception.ValidationException;
import com.dralevel.proxy.impl.acs.model.repository.main.CardRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.CustomFieldValueWRepository;
import com.dralevel.proxy.impl.acs.service.customfields.CustomFieldValueService;
import com.dralevel.proxy.impl.acs.util.CustomFieldsUtils;
import com.dralevel.proxy.service.dto.Card;
import com.dralevel.proxy.service.dto.event.CardCreatedEvent;
import com.dralevel.proxy.service.dto.event.CardUpdatedEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.event.TransactionPhase;
import org.springframework.transaction.event.TransactionalEventListener;

public class CardEventListener {

    private static final Logger log = LoggerFactory.getLogger(CardEventListener.class);
    private final CardRepository cardRepository;
    private final CustomFieldValueWRepository customFieldValueWRepository;
    private final CustomFieldValueService customFieldValueService;

    public CardEventListener(final CardRepository cardRepository,
            final CustomFieldValueWRepository customFieldValueWRepository,
            final CustomFieldValueService customFieldValueService) {
        this.cardRepository = cardRepository;
        this.customFieldValueWRepository = customFieldValueWRepository;
        this.customFieldValueService = customFieldValueService;
    }

    @TransactionalEventListener(
            classes = CardCreatedEvent.class,
            phase = TransactionPhase.AFTER_ROLLBACK,
            fallbackExecution = true
    )
    @Transactional(transactionManager = "mainTransactionManager", propagation = Propagation.REQUIRES_NEW)
    public void rollback(final CardCreatedEvent event) {
        log.debug("Performing rollback for a card with id {}", event.getId());
        // Custom field values are keyed by entity id plus a table id. Using the CARDS table id
        // leaves untouched any values of other entity kinds that share the same numeric id.
        customFieldValueWRepository.deleteAllById_EntityIdAndId_TableId(event.getId(),
                CustomFieldsUtils.getTableId(CustomFieldEntity.CARDS));
    }

    @TransactionalEventListener(
            classes = CardUpdatedEvent.class,
            phase = TransactionPhase.AFTER_ROLLBACK,
            fallbackExecution = true
    )
    @Transactional(transactionManager = "mainTransactionManager", propagation = Propagation.REQUIRES_NEW)
    public void rollback(final CardUpdatedEvent event) {
        final Card card = event.getCard();
        log.debug("Performing rollback for a card with id {}", card.getId());
        // The event's Card supplies both the id to look up and the field values to restore. If the
        // card no longer exists, nothing is changed.
        cardRepository.findById(card.getId()).ifPresent(cardDO -> {
            try {
                customFieldValueService.deleteCustomFields(cardDO);
                customFieldValueService.createCustomFields(cardDO, card.getCustomFields());
            } catch (final ValidationException e) {
                log.error("Error reverting custom fields", e);
            }
        });
    }
}
