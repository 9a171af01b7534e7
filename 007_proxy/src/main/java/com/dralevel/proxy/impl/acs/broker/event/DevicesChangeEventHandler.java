/*
 * Reacts to device change events from the broker by reassigning access point blocking rules and
 * announcing that personnel data changed. getHandler binds the shared events queue to the
 * "sphinxd.event.devices.change" routing key. It also registers process for event messages whose
 * type equals "sphinxd.devices.change" in any case, so matching messages reach process.
 */
package com.dralevel.proxy.impl.acs.broker.event;

import com.dralevel.common.broker.client.MessageBrokerSender;
import com.dralevel.common.broker.client.core.uni.QueueSubscription;
import com.dralevel.common.broker.client.core.uni.UnifiedHandler;
import com.dralevel.common.broker.client.core.uni.UnifiedMessageHandler;
import com.dralevel.common.broker.client.dto.EventMessage;
import com.dralevel.proxy.configuration.ServiceProperties;
import com.dralevel.proxy.impl.acs.model.repository.main.AccessPointRepository;
import com.dralevel.proxy.impl.acs.service.event.EventPublisher;
import com.dralevel.proxy.service.dto.event.sync.PersonalUpdatedEvent;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class DevicesChangeEventHandler implements UnifiedMessageHandler {

    private static final Logger LOGGER = LoggerFactory.getLogger(DevicesChangeEventHandler.class);

    private final AccessPointRepository accessPointRepository;
    private final EventPublisher eventPublisher;

    public DevicesChangeEventHandler(final AccessPointRepository accessPointRepository,
                                     final EventPublisher eventPublisher) {
        this.accessPointRepository = accessPointRepository;
        this.eventPublisher = eventPublisher;
    }

    /**
     * The type predicate and the routing key differ in their middle segment, so the key used to
     * bind the queue cannot be reused as the type filter.
     */
    @Override
    public UnifiedHandler getHandler() {
        return UnifiedHandler
                .builder()
                .addEventHandler(EventMessage.class, this::process,
                                 type -> type.equalsIgnoreCase("sphinxd.devices.change"))
                .addEventQueueSubscription(QueueSubscription.builder(ServiceProperties.getEventsQueue(),
                                                                     List.of("sphinxd.event.devices.change"))
                                                            .build())
                .build();
    }

    /**
     * The message content is only logged. Every matching event triggers both rule assignments
     * whatever its body holds, and then one PersonalUpdatedEvent with no payload is published.
     */
    private void process(final MessageBrokerSender brokerSender, final EventMessage message) {
        LOGGER.debug("Devices change event: {}", message);
        accessPointRepository.assignBlockingRule();
        accessPointRepository.assignEarlyVisitRequestBlockingRule();
        // Publishing comes last, so the event goes out only after both repository calls have
        // returned; an exception thrown by either call stops the publish.
        eventPublisher.publishEvent(new PersonalUpdatedEvent());
    }
}
