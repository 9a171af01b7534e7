package com.dralevel.data.extractor;

import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.common.broker.client.MessageBrokerConnection;
import com.dralevel.common.broker.client.MessageBrokerSender;
import com.dralevel.common.broker.client.core.codec.MessageCodec;
import com.dralevel.common.broker.client.core.exchanges.DefaultRequestExchange;
import com.dralevel.common.broker.client.dto.RequestMessage;
import com.dralevel.common.broker.client.dto.ResponseMessage;
import com.dralevel.common.broker.client.exception.MessageBrokerConnectionException;
import com.dralevel.common.entities.DataChunk;
import com.dralevel.common.entities.DataRequestOptions;
import com.dralevel.common.exception.ServiceRuntimeException;
import com.dralevel.common.exception.runtime.BadRequestRuntimeException;
import com.dralevel.common.json.mapper.JsonHelper;
import com.dralevel.common.localization.FixedMessage;
import com.dralevel.data.provider.DataProviderService;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.DefaultConsumer;
import com.rabbitmq.client.Envelope;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import reactor.core.publisher.Mono;
import reactor.core.publisher.MonoSink;

/**
 * Requests the rows of an entity from whichever service provides it ({@link DataProviderService} there).
 * <p>
 * The answers come to a response queue of this extractor: {@link #createExclusive exclusive} to this instance of the
 * service and gone with it, or {@link #createCommon common}, one durable queue of the service. An answer that
 * doesn't come within the reply timeout of the connection (nobody provides the entity) ends in a
 * {@link java.util.concurrent.TimeoutException}.
 */
public class DataExtractor {

    private static final Logger LOGGER = LoggerFactory.getLogger(DataExtractor.class);

    private final MessageBrokerConnection connection;
    private final MessageBrokerSender sender;
    private final String queueName;
    private final boolean exclusive;
    private final String responseTopic;
    private final Map<String, PendingRequest> pendingRequests = new ConcurrentHashMap<>();
    private Channel channel;

    private DataExtractor(MessageBrokerConnection connection, String queueName, boolean exclusive, String responseTopic) {
        this.connection = connection;
        this.sender = new MessageBrokerSender(connection);
        this.queueName = queueName;
        this.exclusive = exclusive;
        this.responseTopic = responseTopic;
    }

    /**
     * @param serviceId - id of the requesting service
     * @return an extractor whose answers come to a queue of its own, deleted when it disconnects
     */
    public static DataExtractor createExclusive(String serviceId, MessageBrokerConnection connection) {
        // The random suffix gives each exclusive extractor its own queue and topic, so two
        // instances of a service never receive each other's answers.
        String instance = serviceId + "." + UUID.randomUUID();
        return new DataExtractor(connection, "data.extractor.responses." + instance, true,
                "data.extractor.response." + instance);
    }

    /**
     * @param serviceId - id of the requesting service
     * @return an extractor whose answers come to the durable response queue of the service
     */
    public static DataExtractor createCommon(String serviceId, MessageBrokerConnection connection) {
        // All instances of the service share this queue and topic. An answer taken by an instance
        // without the pending request is logged and dropped in handle.
        return new DataExtractor(connection, "data.extractor.responses." + serviceId, false,
                "data.extractor.response." + serviceId);
    }

    /**
     * Requests the rows of an entity from the service that provides it.
     * @param options - the request; its id identifies the answer
     * @return one chunk with all the rows of the answer; an error when the provider refused the request or failed,
     *         or when no answer came in time
     */
    public Mono<DataChunk> fetchOne(DataRequestOptions options) {
        // Options ids must be unique among pending requests. A second put with the same id
        // replaces the first, whose answer is then lost.
        String id = String.valueOf(options.getId());
        return Mono.<DataChunk>create(sink -> {
                    // The request is registered before sending so that an answer arriving at once
                    // finds it.
                    pendingRequests.put(id, new PendingRequest(options.getId(), sink));
                    // The entry is removed on success, error, cancellation or timeout alike.
                    sink.onDispose(() -> pendingRequests.remove(id));
                    try {
                        // The response channel is opened lazily on the first request and reopened
                        // if it has closed.
                        startResponses();
                        sender.send(RequestMessage.builder()
                                .id(id)
                                .type(DataProviderService.DATA_REQUEST)
                                .responseTopic(responseTopic)
                                .body(JsonHelper.MAPPER.valueToTree(options))
                                .build(), DataProviderService.REQUEST_ROUTING_KEY);
                    } catch (RuntimeException e) {
                        // A subscribe or send failure errors the Mono immediately instead of
                        // waiting for the timeout.
                        sink.error(e);
                    }
                })
                .timeout(Duration.ofMillis(connection.getConnectionProperties().getReplyTimeout()));
    }

    private synchronized void startResponses() {
        // The method is synchronized so concurrent first requests open only one channel.
        if (channel != null && channel.isOpen()) {
            return;
        }
        Channel ch = connection.createChannel();
        try {
            new DefaultRequestExchange().declare(ch);
            // The arguments are durable, exclusive and autoDelete. An exclusive queue is
            // non-durable and deleted with its connection, while the common one is durable and
            // kept.
            ch.queueDeclare(queueName, !exclusive, exclusive, exclusive, null);
            // Providers publish answers to the response topic, so the queue binds to the request
            // exchange with it as the routing key.
            ch.queueBind(queueName, DefaultRequestExchange.NAME, responseTopic);
            // With auto-ack, an answer counts as received on delivery and is never redelivered,
            // even if handling it fails.
            ch.basicConsume(queueName, true, new ResponseConsumer(ch));
        } catch (IOException e) {
            throw new MessageBrokerConnectionException("Can't subscribe to the data extractor responses " + queueName, e);
        }
        // The channel is assigned only after the subscription succeeds, so a failed attempt is
        // retried on the next request.
        channel = ch;
    }

    private void handle(ResponseMessage response) {
        // A missing requestId is treated like an unknown one.
        PendingRequest request = response.getRequestId() == null ? null : pendingRequests.get(response.getRequestId());
        if (request == null) {
            LOGGER.debug("Data extractor response to no pending request: {}", response);
            return;
        }
        // A null type becomes "null" and matches nothing. DATA_HEAD and unknown types are ignored.
        String type = String.valueOf(response.getType());
        if (DataProviderService.DATA_CHUNK.equalsIgnoreCase(type)) {
            DataChunk chunk = JsonHelper.MAPPER.convertValue(response.getBody(), DataChunk.class);
            // The end chunk completes the answer with all rows collected so far, as one chunk
            // numbered 1.
            if (chunk.isEnd()) {
                request.sink.success(DataChunk.chunk(request.id, 1, request.rows));
            } else if (chunk.getRows() != null) {
                // Deliveries on one channel are handled one at a time and in order, so rows keep
                // the provider's chunk order.
                request.rows.addAll(chunk.getRows());
            }
        } else if (DataProviderService.DATA_ERROR.equalsIgnoreCase(type)) {
            request.sink.error(toException(response.getBody()));
        }
    }

    private static ServiceRuntimeException toException(JsonNode error) {
        String message = error.path("message").asText("Data request failed");
        // Only statusCode 400 becomes a bad request. Any other code, or a missing one (read as 0),
        // becomes a generic service error.
        return error.path("statusCode").asInt() == 400
                ? new BadRequestRuntimeException(new FixedMessage(message))
                : new ServiceRuntimeException(message);
    }

    /**
     * Keeps the numeric request id to build the resulting chunk, plus the rows gathered until the
     * end chunk.
     */
    private static final class PendingRequest {
        private final long id;
        private final MonoSink<DataChunk> sink;
        private final List<JsonNode> rows = new ArrayList<>();

        private PendingRequest(long id, MonoSink<DataChunk> sink) {
            this.id = id;
            this.sink = sink;
        }
    }

    private final class ResponseConsumer extends DefaultConsumer {

        private ResponseConsumer(Channel channel) {
            super(channel);
        }

        @Override
        public void handleDelivery(String consumerTag, Envelope envelope, AMQP.BasicProperties properties, byte[] body) {
            try {
                // The message is already acknowledged, so an unreadable one is logged with an
                // abbreviated body and lost.
                handle(MessageCodec.convert(MessageCodec.read(body), ResponseMessage.class, envelope.getRoutingKey()));
            } catch (IOException | RuntimeException e) {
                LOGGER.error("Skipping a data extractor response that can't be read: {}", MessageCodec.abbreviate(body), e);
            }
        }
    }
}
