/*
 * Answers discovery requests. Each registered DataProvider supplies its discovery info, and the
 * results are returned together as one JSON array. getHandler subscribes the requests queue to
 * "request.entities" and sends provideEntities the messages whose type parses to
 * DISCOVERY_REQUEST. A type that does not parse is refused through the orElse(false) fallback, not
 * by an exception.
 */
package com.dralevel.proxy.impl.acs.broker.request;

import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.common.broker.client.MessageBrokerSender;
import com.dralevel.common.broker.client.core.uni.QueueSubscription;
import com.dralevel.common.broker.client.core.uni.UnifiedHandler;
import com.dralevel.common.broker.client.core.uni.UnifiedMessageHandler;
import com.dralevel.common.broker.client.dto.RequestMessage;
import com.dralevel.common.broker.client.dto.ResponseMessage;
import com.dralevel.common.entities.EntityDiscoveryInfo;
import com.dralevel.common.enums.DataExchangeType;
import com.dralevel.common.json.mapper.JsonHelper;
import com.dralevel.common.utils.OptTry;
import com.dralevel.data.provider.api.DataProvider;
import com.dralevel.proxy.configuration.ServiceProperties;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;

@Component
public class EntitiesRequestHandler implements UnifiedMessageHandler {
    /**
     * Filled by the constructor with every DataProvider bean. The response array keeps this list's
     * order, and an empty list gives an empty array.
     */
    private final List<DataProvider> dataProviders;

    @Override
    public UnifiedHandler getHandler() {
        return UnifiedHandler.builder()
                             .addRequestQueueSubscription(
                                 QueueSubscription.builder(ServiceProperties.getRequestsQueue(),
                                                          List.of("request.entities"))
                                                  .build())
                             .addRequestHandler(RequestMessage.class, this::provideEntities,
                                 messageType -> DataExchangeType.fromString(messageType)
                                                                .map(type -> type == DataExchangeType.DISCOVERY_REQUEST)
                                                                .orElse(false))
                             .build();
    }

    /**
     * Collects one EntityDiscoveryInfo per provider, in list order.
     */
    private void provideEntities(MessageBrokerSender brokerSender, RequestMessage requestMessage) {
        final List<EntityDiscoveryInfo> entities = dataProviders.stream()
                                                                .map(DataProvider::getDiscoveryInfo)
                                                                .collect(Collectors.toList());
        // The JSON conversion runs inside OptTry. The reply is built and sent only if the
        // conversion yields a value; otherwise the request goes unanswered.
        OptTry.of(() -> JsonHelper.MAPPER.convertValue(entities, JsonNode.class))
              .ifPresent(entityDiscoveryInfo -> {
                  // The request's response topic is used both as the routing key and as the send
                  // target. There is no fallback topic, unlike the other handlers in this package.
                  final ResponseMessage response = ResponseMessage
                      .builder()
                      .routingKey(requestMessage.getResponseTopic())
                      .type(DataExchangeType.DISCOVERY_RESPONSE.name())
                      .body(entityDiscoveryInfo)
                      .build();
                  brokerSender.send(response, requestMessage.getResponseTopic());
              });
    }

    /**
     * Spring passes in the list of all DataProvider beans.
     */
    public EntitiesRequestHandler(List<DataProvider> dataProviders) {
        this.dataProviders = dataProviders;
    }

}
