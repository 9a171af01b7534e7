/*
 * Turns each SphinxdSyncEvent into a broker request once the transaction that published it has
 * committed. The request carries only a fresh id and the event's response topic. The event's
 * routing key decides where the request is sent.
 */
package com.dralevel.proxy.impl.acs.broker.sync;

import com.dralevel.common.broker.client.MessageBrokerSender;
import com.dralevel.common.broker.client.dto.RequestMessage;
import com.dralevel.common.entities.DataRequestOptions;
import com.dralevel.proxy.service.dto.event.sync.SphinxdSyncEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.transaction.event.TransactionPhase;
import org.springframework.transaction.event.TransactionalEventListener;

@Component
public class SphinxdSynchronizer {
    private static final Logger log = LoggerFactory.getLogger(SphinxdSynchronizer.class);

    private final MessageBrokerSender messageBrokerSender;

    public SphinxdSynchronizer(MessageBrokerSender messageBrokerSender) {
        this.messageBrokerSender = messageBrokerSender;
    }

    /**
     * AFTER_COMMIT keeps the request from going out for changes that are later rolled back.
     * fallbackExecution makes the listener still run when the event is published with no
     * transaction active.
     */
    @TransactionalEventListener(classes = SphinxdSyncEvent.class, phase = TransactionPhase.AFTER_COMMIT, fallbackExecution = true)
    public void onSphinxdSyncEvent(SphinxdSyncEvent event) {
        RequestMessage requestMessage = RequestMessage.builder()
                .id(String.valueOf(DataRequestOptions.generateID()))
                .responseTopic(event.getResponseTopic())
                .build();

        log.debug("Sending a request to sync changes with Sphinxd. Event type: {}", event.getClass().getSimpleName());
        messageBrokerSender.send(requestMessage, event.getRoutingKey());
    }
}
