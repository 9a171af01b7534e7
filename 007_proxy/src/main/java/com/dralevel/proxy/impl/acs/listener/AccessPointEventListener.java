/*
 * Removes an access point whose creation was rolled back. The single handler reacts to
 * AccessPointCreatedEvent once the publishing transaction rolls back, and deletes the row with the
 * event's id if it exists.
 */
package com.dralevel.proxy.impl.acs.listener;

import com.dralevel.proxy.impl.acs.model.repository.main.AccessPointRepository;
import com.dralevel.proxy.service.dto.event.AccessPointCreatedEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.event.TransactionPhase;
import org.springframework.transaction.event.TransactionalEventListener;

public class AccessPointEventListener {

    private static final Logger log = LoggerFactory.getLogger(AccessPointEventListener.class);
    private final AccessPointRepository accessPointRepository;

    public AccessPointEventListener(final AccessPointRepository accessPointRepository) {
        this.accessPointRepository = accessPointRepository;
    }

    /**
     * This also fires at once if the event is published outside a transaction. REQUIRES_NEW opens
     * a fresh transaction on the main transaction manager, so the delete can commit after the
     * original transaction has ended.
     */
    @TransactionalEventListener(
            classes = AccessPointCreatedEvent.class,
            phase = TransactionPhase.AFTER_ROLLBACK,
            fallbackExecution = true
    )
    @Transactional(transactionManager = "mainTransactionManager", propagation = Propagation.REQUIRES_NEW)
    public void rollback(final AccessPointCreatedEvent event) {
        log.debug("Performing rollback for access point with id {}", event.getId());
        // A missing id is a no-op, so nothing fails if the row is already gone.
        accessPointRepository.findById(event.getId()).ifPresent(accessPointRepository::delete);
    }
}
