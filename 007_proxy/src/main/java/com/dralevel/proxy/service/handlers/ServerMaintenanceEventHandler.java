package com.dralevel.proxy.service.handlers;

import com.dralevel.common.broker.client.MessageBrokerClient;
import com.dralevel.common.broker.client.MessageBrokerConnection;
import com.dralevel.common.broker.client.MessageBrokerSender;
import com.dralevel.common.broker.client.core.uni.QueueSubscription;
import com.dralevel.common.broker.client.core.uni.UnifiedHandler;
import com.dralevel.common.broker.client.core.uni.UnifiedMessageHandler;
import com.dralevel.common.broker.client.dto.EventMessage;
import com.dralevel.proxy.service.dto.event.ServerMaintenanceEvent;

import java.util.Collections;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationEventPublisher;

/**
 * The handler of Server Maintenance events from the message broker.
 */
public class ServerMaintenanceEventHandler {

    private static final Logger log = LoggerFactory.getLogger(ServerMaintenanceEventHandler.class);

    private final ApplicationEventPublisher eventPublisher;
    private final MessageBrokerConnection brokerConnection;

    private MessageBrokerClient client;

    private final String queue;

    /**
     * Creates a new {@code ServerMaintenanceEventHandler}.
     *
     * @param serviceId         the service identifier of the proxy server
     * @param eventPublisher    the event publisher
     * @param brokerConnection  the connection to the message broker
     */
    public ServerMaintenanceEventHandler(String serviceId, ApplicationEventPublisher eventPublisher,
                                         MessageBrokerConnection brokerConnection) {
        // Each service identifier gets its own queue name, so every proxy instance receives its
        // own copy of the event. For example, serviceId "proxy-1" gives
        // "service.maintenance.proxy-1".
        queue = "service.maintenance." + serviceId;

        this.eventPublisher = eventPublisher;
        this.brokerConnection = brokerConnection;
    }

    /**
     * Creates {@link MessageBrokerClient} and starts handling messages from the message broker.
     */
    @PostConstruct
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void init() {
        // Only messages whose routing key equals "sphinxd.maintenance.restart" reach process().
        // Messages with any other routing key on the subscribed queue are not handled here.
        UnifiedHandler handler = UnifiedHandler.builder()
                // Events
                .addEventHandler(EventMessage.class, this::process, routingKey -> "sphinxd.maintenance.restart".equals(routingKey))
                // Queue subscriptions
                .addEventQueueSubscription(QueueSubscription.builder(queue, Collections.singletonList("sphinxd.event.maintenance.restart")).build())
                .build();

        // The raw cast and lambda adapt the built handler to UnifiedMessageHandler; the unchecked
        // and rawtypes suppressions above exist for this.
        client = MessageBrokerClient.builder(brokerConnection)
                .messageHandlers(List.of((UnifiedMessageHandler) () -> handler))
                .build();
    }

    /**
     * Stops processing messages from the message broker and shuts the client down.
     */
    @PreDestroy
    public void destroy() {
        // The client is null if init() never ran or destroy() already ran. Clearing the field
        // makes a repeated destroy() a no-op.
        if (client != null) {
            client.stop();
        }
        client = null;
    }

    /**
     * The message content is only logged. Every matching message publishes a new, empty
     * ServerMaintenanceEvent, so listeners cannot tell one event from another.
     */
    private void process(MessageBrokerSender unused, EventMessage eventMessage) {
        log.debug("Sphinxd maintenance event: {}", eventMessage);

        eventPublisher.publishEvent(new ServerMaintenanceEvent());
    }
}
