/*
 * Tells other services over the message broker that an operator changed, once that change has
 * committed.
 */
package com.dralevel.proxy.impl.acs.listener;

import com.fasterxml.jackson.databind.node.LongNode;
import com.dralevel.common.broker.client.MessageBrokerSender;
import com.dralevel.common.broker.client.dto.EventMessage;
import com.dralevel.common.json.mapper.JsonHelper;
import com.dralevel.proxy.service.dto.event.OperatorChangedEvent;

import org.springframework.stereotype.Component;
import org.springframework.transaction.event.TransactionPhase;
import org.springframework.transaction.event.TransactionalEventListener;

@Component
public class OperatorEventListener {

    /**
     * Both strings go out with every update message: the first as the message type and the second
     * as the routing key.
     */
    private static final String OPERATOR_UPDATE_TYPE = "sphinxd.operators.update";
    private static final String OPERATOR_UPDATE_ROUTING_KEY = "sphinxd.event.operators.update";

    private final MessageBrokerSender messageBrokerSender;

    public OperatorEventListener(MessageBrokerSender messageBrokerSender) {
        this.messageBrokerSender = messageBrokerSender;
    }

    /**
     * Runs only after the publishing transaction commits, so a rolled-back change sends nothing;
     * with no transaction active it runs at once. The body holds only the id, for example operator
     * 42 gives {"id":42}.
     */
    @TransactionalEventListener(classes = OperatorChangedEvent.class, phase = TransactionPhase.AFTER_COMMIT, fallbackExecution = true)
    public void notify(OperatorChangedEvent event) {
        EventMessage message = EventMessage.builder()
                .type(OPERATOR_UPDATE_TYPE)
                .body(JsonHelper.MAPPER.createObjectNode().set("id", LongNode.valueOf(event.getId())))
                .build();
        messageBrokerSender.send(message, OPERATOR_UPDATE_ROUTING_KEY);
    }
}
