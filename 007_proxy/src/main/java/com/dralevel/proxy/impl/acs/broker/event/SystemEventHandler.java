/*
 * Fans out pass detected and pass deny events from the system log to subscribers inside this
 * process. Callers register and unregister through addSubscriber and removeSubscriber. getHandler
 * binds the events queue to both pass routing keys and routes matching event messages to process.
 * process converts each body to a SaturatedEvent and calls onEvent on every subscriber present at
 * that moment.
 */
package com.dralevel.proxy.impl.acs.broker.event;

import com.dralevel.common.broker.client.MessageBrokerSender;
import com.dralevel.common.broker.client.core.uni.QueueSubscription;
import com.dralevel.common.broker.client.core.uni.UnifiedHandler;
import com.dralevel.common.broker.client.core.uni.UnifiedMessageHandler;
import com.dralevel.common.broker.client.dto.EventMessage;
import com.dralevel.common.json.mapper.JsonHelper;
import com.dralevel.common.utils.OptTry;
import com.dralevel.proxy.configuration.ServiceProperties;
import com.dralevel.proxy.impl.acs.broker.event.dto.EventType;
import com.dralevel.proxy.impl.acs.broker.event.dto.SaturatedEvent;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.springframework.stereotype.Component;

@Component
public class SystemEventHandler implements UnifiedMessageHandler {

    private static final String ROUTING_KEY_ROOT = "event.saturated.systemlog.";
    /**
     * Static, so every instance of the handler shares one subscriber set. The copy-on-write set
     * lets process iterate while other threads add or remove subscribers, and adding an equal
     * subscriber twice has no effect.
     */
    private static final Set<SystemEventSubscriber> SUBSCRIBERS = new CopyOnWriteArraySet<>();

    private void process(final MessageBrokerSender brokerSender, final EventMessage eventMessage) {
        // Skips the JSON conversion entirely when nobody is listening.
        if (SUBSCRIBERS.isEmpty()) {
            return;
        }
        // Each subscriber receives the same converted event instance, in the order the subscribers
        // were added.
        OptTry.of(() -> JsonHelper.MAPPER.convertValue(eventMessage.getBody(), SaturatedEvent.class))
              .ifPresent(event -> SUBSCRIBERS.forEach(s -> s.onEvent(event)));
    }

    public void addSubscriber(final SystemEventSubscriber subscriber) {
        SUBSCRIBERS.add(subscriber);
    }

    public void removeSubscriber(final SystemEventSubscriber subscriber) {
        SUBSCRIBERS.remove(subscriber);
    }

    /**
     * Routing keys concatenate the enum constants, which use their default toString, giving for
     * example event.saturated.systemlog.PASS_DETECTED. The type predicate compares name() ignoring
     * case, so "pass_deny" also matches.
     */
    @Override
    public UnifiedHandler getHandler() {
        return UnifiedHandler
                .builder()
                .addEventQueueSubscription(QueueSubscription
                                                   .builder(ServiceProperties.getEventsQueue(),
                                                            List.of(ROUTING_KEY_ROOT + EventType.PASS_DETECTED,
                                                                    ROUTING_KEY_ROOT + EventType.PASS_DENY))
                                                   .build())
                .addEventHandler(EventMessage.class,
                                 this::process,
                                 t -> t.equalsIgnoreCase(EventType.PASS_DETECTED.name()) ||
                                         t.equalsIgnoreCase(EventType.PASS_DENY.name()))
                .build();
    }
}
