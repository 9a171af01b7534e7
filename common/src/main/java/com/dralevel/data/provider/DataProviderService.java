package com.dralevel.data.provider;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.dralevel.common.broker.client.MessageBrokerConnection;
import com.dralevel.common.broker.client.MessageBrokerSender;
import com.dralevel.common.broker.client.core.uni.UnifiedHandler;
import com.dralevel.common.broker.client.core.uni.UnifiedMessageHandler;
import com.dralevel.common.broker.client.dto.RequestMessage;
import com.dralevel.common.broker.client.dto.ResponseMessage;
import com.dralevel.common.entities.DataRequestOptions;
import com.dralevel.common.exception.ServiceRuntimeException;
import com.dralevel.common.json.mapper.JsonHelper;
import com.dralevel.data.provider.api.DataProvider;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Answers the data requests of the other services ({@link com.dralevel.data.extractor.DataExtractor}) with the
 * service's {@link DataProvider}s.
 * <p>
 * A request is a {@link RequestMessage} of type {@value #DATA_REQUEST} published with the routing key
 * {@value #REQUEST_ROUTING_KEY}, its body a {@link DataRequestOptions}. Every service with data providers binds its
 * data extractor request queue with that key, so each of them gets every request and answers only the requests for
 * its own entities: to the request's response topic, the {@link com.dralevel.common.entities.DataHead} (type
 * {@value #DATA_HEAD}), then the {@link com.dralevel.common.entities.DataChunk}s up to the end chunk (type
 * {@value #DATA_CHUNK}), or, when the request is refused or fails, an error (type {@value #DATA_ERROR}, body
 * {@code {"statusCode": ..., "message": ...}}).
 */
public class DataProviderService implements UnifiedMessageHandler {

    public static final String REQUEST_ROUTING_KEY = "data.extractor.request";
    public static final String DATA_REQUEST = "DATA_REQUEST";
    public static final String DATA_HEAD = "DATA_HEAD";
    public static final String DATA_CHUNK = "DATA_CHUNK";
    public static final String DATA_ERROR = "DATA_ERROR";

    private static final Logger LOGGER = LoggerFactory.getLogger(DataProviderService.class);

    /**
     * Entity names are case-insensitive, so "Orders" and "orders" are one provider, and a later
     * provider with the same name replaces the earlier one.
     */
    private final Map<String, DataProvider> providers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final MessageBrokerSender sender;

    /**
     * Answers with the sender of the client the requests come from.
     */
    public DataProviderService(List<DataProvider> dataProviders) {
        // A null sender makes process answer with the sender it is called with.
        this(null, dataProviders);
    }

    /**
     * Answers with a sender of its own on the connection, so that long answers don't hold the client's sender.
     */
    public DataProviderService(MessageBrokerConnection brokerConnection, List<DataProvider> dataProviders) {
        this.sender = brokerConnection == null ? null : new MessageBrokerSender(brokerConnection);
        dataProviders.forEach(provider -> providers.put(provider.getName(), provider));
    }

    @Override
    public UnifiedHandler getHandler() {
        return UnifiedHandler.builder()
                .addRequestHandler(RequestMessage.class, this::process, DATA_REQUEST::equalsIgnoreCase)
                .build();
    }

    private void process(MessageBrokerSender brokerSender, RequestMessage request) {
        DataRequestOptions options = JsonHelper.MAPPER.convertValue(request.getBody(), DataRequestOptions.class);
        // A null name becomes "" because a TreeMap with this comparator throws on a null key.
        DataProvider provider = providers.get(Optional.ofNullable(options.getEntityName()).orElse(""));
        if (provider == null) {
            LOGGER.debug("No provider of the entity {} here, request {} is left to the other services",
                    options.getEntityName(), request.getId());
            // No answer is sent here. If no service provides the entity, the extractor ends with
            // its timeout.
            return;
        }
        MessageBrokerSender replySender = sender != null ? sender : brokerSender;
        String responseTopic = request.getResponseTopic();
        try {
            // The head goes out before any chunk, on the topic the requester is bound to.
            replySender.send(response(request, DATA_HEAD, JsonHelper.MAPPER.valueToTree(provider.getDataHead(options))),
                    responseTopic);
            provider.getData(options, chunk -> replySender.send(
                    response(request, DATA_CHUNK, JsonHelper.MAPPER.valueToTree(chunk)), responseTopic));
        } catch (RuntimeException e) {
            LOGGER.error("Error answering the data request {} for the entity {}", request.getId(), provider.getName(), e);
            ObjectNode error = JsonHelper.MAPPER.createObjectNode()
                    .put("statusCode", e instanceof ServiceRuntimeException ? ((ServiceRuntimeException) e).getStatusCode() : 500)
                    .put("message", e.getMessage());
            // If sending the error fails too, that exception propagates out of process.
            replySender.send(response(request, DATA_ERROR, error), responseTopic);
        }
    }

    private static ResponseMessage response(RequestMessage request, String type, JsonNode body) {
        return ResponseMessage.builder()
                .requestId(request.getId())
                .type(type)
                .body(body)
                .build();
    }
}
