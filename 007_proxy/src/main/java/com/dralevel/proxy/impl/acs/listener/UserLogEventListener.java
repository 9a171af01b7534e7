/*
 * Removes a user log entry after the transaction that published its creation event rolls back, or
 * at once when no transaction was active.
 */
package com.dralevel.proxy.impl.acs.listener;

import com.dralevel.proxy.impl.acs.model.repository.main.UserLogRepository;
import com.dralevel.proxy.service.dto.UserLog;
import com.dralevel.proxy.service.dto.event.UserLogCreatedEvent;

import lombok.RequiredArgsConstructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.event.TransactionPhase;
import org.springframework.transaction.event.TransactionalEventListener;

@RequiredArgsConstructor
public class UserLogEventListener {

    private static final Logger log = LoggerFactory.getLogger(UserLogEventListener.class);

    private final UserLogRepository userLogRepository;

    /**
     * Runs in a new transaction on the main transaction manager because the publishing one has
     * ended. It logs the whole user log object at debug level, then deletes by the id that object
     * carries.
     */
    @TransactionalEventListener(classes = UserLogCreatedEvent.class, phase = TransactionPhase.AFTER_ROLLBACK, fallbackExecution = true)
    @Transactional(transactionManager = "mainTransactionManager", propagation = Propagation.REQUIRES_NEW)
    public void rollback(UserLogCreatedEvent event) {
        UserLog userLog = event.getUserLog();
        log.debug("Removing user log {}", userLog);
        userLogRepository.deleteAllById(userLog.getId());
    }

}
