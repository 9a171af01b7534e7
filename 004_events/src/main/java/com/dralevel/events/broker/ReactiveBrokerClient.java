/*
 * Wraps Reactor RabbitMQ for the events service. It builds one connection factory shared by a
 * receiver and a sender. On init it declares a durable queue named after the service and binds it
 * to the events exchange with the incoming routing key, blocking until both succeed.
 * getServiceEvents streams manually acknowledged deliveries, unwraps each message's "body" into a
 * RawEvent and pairs it with its delivery so the caller can acknowledge after processing;
 * malformed messages are acknowledged and dropped here. The send methods wrap saturated or parsed
 * events in an EventMessage envelope and publish them under a routing key made from a per-kind
 * root plus the event type name.
 */
package com.dralevel.events.broker;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.ConnectionFactory;
import com.dralevel.common.broker.client.MessageBrokerConnection;
import com.dralevel.common.broker.client.core.connection.ConnectionProperties;
import com.dralevel.common.broker.client.dto.EventMessage;
import com.dralevel.common.json.mapper.JsonHelper;
import com.dralevel.common.utils.functional.tuples.Tuple;
import com.dralevel.common.utils.functional.tuples.Tuple2;
import com.dralevel.events.configuration.ServiceProperties;
import com.dralevel.events.entity.EventType;
import com.dralevel.events.entity.ParsedEvent;
import com.dralevel.events.entity.RawEvent;
import com.dralevel.events.entity.SaturatedEvent;

import java.io.IOException;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;
import reactor.rabbitmq.AcknowledgableDelivery;
import reactor.rabbitmq.BindingSpecification;
import reactor.rabbitmq.ConsumeOptions;
import reactor.rabbitmq.OutboundMessage;
import reactor.rabbitmq.QueueSpecification;
import reactor.rabbitmq.RabbitFlux;
import reactor.rabbitmq.Receiver;
import reactor.rabbitmq.ReceiverOptions;
import reactor.rabbitmq.Sender;
import reactor.rabbitmq.SenderOptions;

public class ReactiveBrokerClient {

    private static final Logger log = LoggerFactory.getLogger(ReactiveBrokerClient.class);

    private static final String EXCHANGE = "services.events";
    private static final String INCOMING_ROUTING_KEY = "sphinxd.event.systemlog.new";

    private static final String OUTGOING_ROUTING_KEY_ROOT_SATURATED_EVENTS = "event.saturated.systemlog.";
    private static final String OUTGOING_ROUTING_KEY_ROOT_PARSED_EVENTS = "events.parsed.systemlog.";

    /**
     * Computed when the class loads, so ServiceProperties must already know the service name by
     * then.
     */
    private static final String QUEUE = "events." + ServiceProperties.getServiceName() + ".systemlog";

    private final Receiver eventReceiver;
    private final Sender eventSender;
    /**
     * Used as the consumer QoS, which is the most unacknowledged deliveries the broker will push
     * to this consumer at once.
     */
    private final int prefetchCount;

    public ReactiveBrokerClient(MessageBrokerConnection brokerConnection,
                                boolean useSsl,
                                int prefetchCount) {
        ConnectionProperties connectionProperties = brokerConnection.getConnectionProperties();

        var receiverOptions = new ReceiverOptions();
        var senderOptions = new SenderOptions();

        var connectionFactory = new ConnectionFactory();
        connectionFactory.setHost(connectionProperties.getHost());
        connectionFactory.setUsername(connectionProperties.getUsername());
        connectionFactory.setPassword(connectionProperties.getPassword());
        connectionFactory.setPort(connectionProperties.getPort());
        // The virtual host is fixed at "/" and is not taken from the connection properties.
        connectionFactory.setVirtualHost("/");
        connectionFactory.useNio();

        if (useSsl) {
            // Builds the TLS context from the connection's SSL settings; errors surface as
            // MessageBrokerConnectionException from SslInitiator.
            connectionFactory.useSslProtocol(SslInitiator.initSslContext(connectionProperties.getSslProperties()));
        }

        // Receiver and sender get the same factory, so both use the same host, credentials and TLS
        // settings.
        receiverOptions.connectionFactory(connectionFactory);
        senderOptions.connectionFactory(connectionFactory);

        this.eventReceiver = RabbitFlux.createReceiver(receiverOptions);
        this.eventSender = RabbitFlux.createSender(senderOptions);

        this.prefetchCount = prefetchCount;
    }

    @PostConstruct
    public void init() {
        log.info("Creating event-service queue and binging it to the \"{}\" exchange with \"{}\" routing key",
                EXCHANGE, INCOMING_ROUTING_KEY);

        // retry() with no limit resubscribes on every error, so block() waits until the broker
        // accepts the declaration and the binding; startup stalls rather than fails while the
        // broker is unreachable.
        eventSender.declare(QueueSpecification.queue(QUEUE).durable(true).autoDelete(false))
                .retry()
                .log()
                .map(AMQP.Queue.DeclareOk::getQueue)
                .flatMap(queueName -> eventSender.bindQueue(
                        BindingSpecification.binding()
                                .queue(queueName)
                                .exchange(EXCHANGE)
                                .routingKey(INCOMING_ROUTING_KEY)
                ).retry())
                .block();
    }

    public Flux<Tuple2<AcknowledgableDelivery, RawEvent>> getServiceEvents() {
        // With manual ack, each emitted delivery must be acknowledged downstream; if prefetchCount
        // deliveries stay unacknowledged, the broker stops pushing more. flatMapSequential keeps
        // output in arrival order.
        return eventReceiver.consumeManualAck(QUEUE, new ConsumeOptions().qos(prefetchCount))
                .flatMapSequential(delivery -> {
                    try {
                        JsonNode jsonNode = JsonHelper.MAPPER.readTree(delivery.getBody());
                        // Expects an envelope whose "body" holds the event; a message like
                        // {"body": null} or one with no "body" is logged, acknowledged and
                        // skipped.
                        return Optional.ofNullable(jsonNode.get("body"))
                                .filter(Predicate.not(JsonNode::isNull))
                                .map(jn -> JsonHelper.MAPPER.convertValue(jn, RawEvent.class))
                                .map(Mono::just)
                                .orElseGet(() -> {
                                    log.error("Malformed event - body is null {}", jsonNode);
                                    delivery.ack();
                                    return Mono.empty();
                                }).map(rawEvent -> Tuple.of(delivery, rawEvent));
                    } catch (IOException | IllegalArgumentException e) {
                        log.error("An error occurred while processing an event", e);
                        delivery.ack();
                        return Mono.empty();
                    }
                });
    }

    public Sender getSender() {
        return eventSender;
    }

    /**
     * fromCallable delays serialization until subscription and turns a serialization failure into
     * an error on the returned Mono. Plain send completes once the message is written and does not
     * wait for broker confirmation.
     */
    public Mono<Void> sendEvent(SaturatedEvent saturatedEvent) {
        var message = Mono.fromCallable(() -> serializeEvent(saturatedEvent))
                .map(bytes -> new OutboundMessage(EXCHANGE,
                        routingKeyForType(saturatedEvent.getEventType(), Type.SATURATED),
                        new AMQP.BasicProperties.Builder()
                                .headers(Map.of("__TypeId__", EventMessage.class.getCanonicalName()))
                                .build(),
                        bytes));

        return eventSender.send(message);
    }

    public Mono<Void> sendEvents(Flux<SaturatedEvent> saturatedEvents) {
        // One properties object is built per batch and shared by every message in it.
        var headers = new AMQP.BasicProperties.Builder()
                .headers(Map.of("__TypeId__", EventMessage.class.getCanonicalName()))
                .build();

        // A serialization failure throws inside map and ends the Flux with an error; messages
        // emitted earlier may already have been published.
        var serialized = saturatedEvents
                .map(e -> Tuple.of(e, serializeEvent(e)))
                .map(t -> new OutboundMessage(EXCHANGE,
                        routingKeyForType(t._1.getEventType(), Type.SATURATED),
                        headers,
                        t._2
                ));

        // then() drops each OutboundMessageResult, so the Mono completes whether individual
        // messages were acked or nacked and only signals stream errors.
        return eventSender.sendWithPublishConfirms(serialized).then();
    }

    public Mono<Void> sendParsedEvents(Flux<ParsedEvent> parsedEvents) {
        var headers = new AMQP.BasicProperties.Builder()
                .headers(Map.of("__TypeId__", EventMessage.class.getCanonicalName()))
                .build();

        var serialized = parsedEvents
                .map(e -> Tuple.of(e, serializeEvent(e)))
                .map(t -> new OutboundMessage(EXCHANGE,
                        routingKeyForType(t._1().getEventType(), Type.PARSED),
                        headers,
                        t._2
                ));

        return eventSender.sendWithPublishConfirms(serialized).then();
    }

    /**
     * The envelope holds the event as a JSON tree, the same routing key used for publishing, and
     * the enum name as its type; for an event type named X the key is
     * "event.saturated.systemlog.X".
     */
    private byte[] serializeEvent(SaturatedEvent saturatedEvent) {
        var saturatedEventJson = JsonHelper.MAPPER.convertValue(saturatedEvent, JsonNode.class);
        var routingKey = routingKeyForType(saturatedEvent.getEventType(), Type.SATURATED);
        var build = EventMessage.builder()
                .body(saturatedEventJson)
                .routingKey(routingKey)
                .type(saturatedEvent.getEventType().name())
                .build();
        try {
            return JsonHelper.MAPPER.writeValueAsBytes(build);
        } catch (JsonProcessingException e) {
            // Rethrows unchecked so the method can be called inside Reactor lambdas.
            throw new RuntimeException("failed to serialize saturated event,", e);
        }
    }

    /**
     * Builds the same envelope for parsed events; only the routing-key root differs, e.g. X gives
     * "events.parsed.systemlog.X".
     */
    private byte[] serializeEvent(ParsedEvent parsedEvent) {
        var saturatedEventJson = JsonHelper.MAPPER.convertValue(parsedEvent, JsonNode.class);
        var routingKey = routingKeyForType(parsedEvent.getEventType(), Type.PARSED);
        var build = EventMessage.builder()
                .body(saturatedEventJson)
                .routingKey(routingKey)
                .type(parsedEvent.getEventType().name())
                .build();
        try {
            return JsonHelper.MAPPER.writeValueAsBytes(build);
        } catch (JsonProcessingException e) {
            throw new RuntimeException("failed to serialize parsed event,", e);
        }
    }

    private String routingKeyForType(EventType eventType, Type type) {
        switch (type) {
            case PARSED -> {
                return OUTGOING_ROUTING_KEY_ROOT_PARSED_EVENTS + eventType.name();
            }
            case SATURATED -> {
                return OUTGOING_ROUTING_KEY_ROOT_SATURATED_EVENTS + eventType.name();
            }
            // Unreachable while Type has only its two constants; a new constant without a case
            // would fail here at runtime.
            default -> throw new RuntimeException("non exhaustive match. that could've been prevented with java 17");
        }
    }

    /**
     * Selects which routing-key root routingKeyForType prepends.
     */
    static enum Type {
        PARSED,
        SATURATED
    }
}
