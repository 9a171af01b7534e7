/*
 * Turns side param type change events into custom field updates. getHandler binds the shared
 * events queue to "sphinxd.event.sideparamtypes" and routes event messages of type
 * "sideparamtypes" in any case to process. process reads the tableId array from the body and hands
 * a non-empty list of ids to CustomFieldUpdateService.update with the flag set to true.
 */
package com.dralevel.proxy.impl.acs.broker.event;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.common.broker.client.MessageBrokerSender;
import com.dralevel.common.broker.client.core.uni.QueueSubscription;
import com.dralevel.common.broker.client.core.uni.UnifiedHandler;
import com.dralevel.common.broker.client.core.uni.UnifiedMessageHandler;
import com.dralevel.common.broker.client.dto.EventMessage;
import com.dralevel.common.json.mapper.JsonHelper;
import com.dralevel.proxy.configuration.ServiceProperties;
import com.dralevel.proxy.impl.acs.service.customfields.CustomFieldUpdateService;

import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class SideParamTypesEventHandler implements UnifiedMessageHandler {

    private static final Logger LOGGER = LoggerFactory.getLogger(SideParamTypesEventHandler.class);
    /**
     * Type token that makes convertValue build a List of Integer rather than an untyped list; for
     * example, a tableId of [3, 7] yields a list holding 3 and 7.
     */
    private static final TypeReference<List<Integer>> TABLE_ID_TYPE = new TypeReference<>() {
    };

    private final CustomFieldUpdateService customFieldUpdateService;

    public SideParamTypesEventHandler(final CustomFieldUpdateService customFieldUpdateService) {
        this.customFieldUpdateService = customFieldUpdateService;
    }

    private void process(final MessageBrokerSender brokerSender, final EventMessage eventMessage) {
        try {
            // JsonNode.get returns null for a missing key, and an explicit JSON null arrives as a
            // node whose isNull is true. Both end as an empty Optional, so such events are
            // ignored.
            final var tableIdNode = Optional
                    .ofNullable(eventMessage.getBody()
                                            .get("tableId"))
                    .filter(Predicate.not(JsonNode::isNull));

            if (tableIdNode.isEmpty()) {
                return;
            }

            final List<Integer> tableIds = JsonHelper.MAPPER.convertValue(tableIdNode.get(), TABLE_ID_TYPE);
            // A tableId of [] is skipped, so update is never called with an empty list.
            if (tableIds.isEmpty()) {
                return;
            }

            // The ids keep the order in which they appear in the JSON array.
            customFieldUpdateService.update(tableIds, true);
        } catch (final IllegalArgumentException ex) {
            LOGGER.warn("Failed to parse side param types update event");
        }
    }

    @Override
    public UnifiedHandler getHandler() {
        return UnifiedHandler
                .builder()
                .addEventHandler(EventMessage.class,
                                 this::process,
                                 message -> message.equalsIgnoreCase("sideparamtypes"))
                .addEventQueueSubscription(QueueSubscription
                                                   .builder(ServiceProperties.getEventsQueue(),
                                                            List.of("sphinxd.event.sideparamtypes"))
                                                   .build())
                .build();
    }
}
