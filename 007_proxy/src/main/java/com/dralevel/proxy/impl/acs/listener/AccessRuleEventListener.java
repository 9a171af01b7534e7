/*
 * Removes an access rule whose creation was rolled back. It reacts to AccessRuleCreatedEvent after
 * the publishing transaction rolls back and runs its cleanup in a new transaction on the main
 * transaction manager.
 */
package com.dralevel.proxy.impl.acs.listener;

import com.dralevel.proxy.impl.acs.model.repository.main.AccessRuleRepository;
import com.dralevel.proxy.service.dto.event.AccessRuleCreatedEvent;

import java.util.Collections;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.event.TransactionPhase;
import org.springframework.transaction.event.TransactionalEventListener;

public class AccessRuleEventListener {

    private static final Logger log = LoggerFactory.getLogger(AccessRuleEventListener.class);
    private final AccessRuleRepository accessRuleRepository;

    public AccessRuleEventListener(final AccessRuleRepository accessRuleRepository) {
        this.accessRuleRepository = accessRuleRepository;
    }

    /**
     * This also runs immediately when the event is published with no transaction active.
     */
    @TransactionalEventListener(
            classes = AccessRuleCreatedEvent.class,
            phase = TransactionPhase.AFTER_ROLLBACK,
            fallbackExecution = true
    )
    @Transactional(transactionManager = "mainTransactionManager", propagation = Propagation.REQUIRES_NEW)
    public void rollback(final AccessRuleCreatedEvent event) {
        log.debug("Performing rollback for access rule with id {}", event.getId());
        accessRuleRepository.findById(event.getId())
                .ifPresent(rule -> {
                    // Links are dropped before the rule itself. The folder binding goes first,
                    // then the access-point set is emptied and saved, so no associations remain
                    // when delete runs. A missing rule skips all four steps.
                    accessRuleRepository.deleteFolderBinding(rule.getId());
                    rule.setAccessPoints(Collections.emptySet());
                    accessRuleRepository.save(rule);
                    accessRuleRepository.delete(rule);
                });
    }
}
