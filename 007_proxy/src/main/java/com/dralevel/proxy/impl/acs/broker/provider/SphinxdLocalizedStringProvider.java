/*
 * Fetches localized strings for SphinxdLocalizedStringKey constants from the Sphinxd service over
 * the broker and caches them. Each request gets a generated id, and pendingKeys maps that id to
 * the ordered key set it asked for. process looks up the set by the reply's request id and pairs
 * the returned strings with the keys by position. A request for every key goes out when the Spring
 * context refreshes, and on a cache miss getLocalizedString sends a single-key request and waits
 * up to five seconds.
 */
package com.dralevel.proxy.impl.acs.broker.provider;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.dralevel.common.broker.client.MessageBrokerConnection;
import com.dralevel.common.broker.client.MessageBrokerSender;
import com.dralevel.common.broker.client.core.uni.QueueSubscription;
import com.dralevel.common.broker.client.core.uni.UnifiedHandler;
import com.dralevel.common.broker.client.core.uni.UnifiedMessageHandler;
import com.dralevel.common.broker.client.dto.RequestMessage;
import com.dralevel.common.broker.client.dto.ResponseMessage;
import com.dralevel.common.entities.DataRequestOptions;
import com.dralevel.common.json.mapper.JsonHelper;
import com.dralevel.proxy.impl.acs.enums.SphinxdLocalizedStringKey;

import io.vavr.Tuple;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.context.event.EventListener;

public class SphinxdLocalizedStringProvider implements UnifiedMessageHandler {

    private static final Logger log = LoggerFactory.getLogger(SphinxdLocalizedStringProvider.class);

    private static final String SPHINXD_REQUEST_TOPIC = "sphinxd.request.locale.strings";
    private static final String SPHINXD_RESPONSE_TYPE = "sphinxd.locale.strings";

    /**
     * Cap on outstanding request ids in pendingKeys. An id leaves the map when its reply is
     * processed, when the reply's size does not match, or when a lookup for one of its keys fails.
     */
    private static final int MAX_PENDING_QUEUE_SIZE = 50;

    private static final TypeReference<List<String>> LIST_OF_STRINGS_TYPE = new TypeReference<>() {
    };

    private final MessageBrokerSender messageBrokerSender;

    private final String queueName;
    private final String routingKey;

    private final Map<SphinxdLocalizedStringKey, String> localizedStrings;
    private final Map<SphinxdLocalizedStringKey, CompletableFuture<String>> futures;
    /**
     * One lock per enum constant, filled in the constructor so monitors.get finds an entry for
     * every constant.
     */
    private final Map<SphinxdLocalizedStringKey, Object> monitors;
    /**
     * Request id to the keys it asked for. Each set's iteration order must match the order of the
     * strings in the request body, because replies are matched back by position.
     */
    private final Map<String, Set<SphinxdLocalizedStringKey>> pendingKeys;

    public SphinxdLocalizedStringProvider(final MessageBrokerConnection messageBrokerConnection, final String serviceId) {
        this.messageBrokerSender = new MessageBrokerSender(messageBrokerConnection);
        this.queueName = "sphinxd.locale.strings." + serviceId;
        this.routingKey = "sphinxd.response.locale.strings." + serviceId;
        this.localizedStrings = new ConcurrentHashMap<>(SphinxdLocalizedStringKey.size());
        this.futures = new ConcurrentHashMap<>(SphinxdLocalizedStringKey.size());
        this.monitors = new ConcurrentHashMap<>(SphinxdLocalizedStringKey.size());
        this.pendingKeys = new ConcurrentHashMap<>(MAX_PENDING_QUEUE_SIZE);
        Stream.of(SphinxdLocalizedStringKey.values()).forEach(k -> monitors.put(k, new Object()));
    }

    @EventListener(ContextRefreshedEvent.class)
    public void onContextRefreshed() {
        // LinkedHashSet keeps enum declaration order, so the request's strings array and the later
        // zip in process follow the same order.
        requestLocalizedStrings(Stream.of(SphinxdLocalizedStringKey.values()).collect(Collectors.toCollection(LinkedHashSet::new)));
    }

    /**
     * On a miss, at most one thread per key at a time sends a request and waits. Threads queued on
     * the same lock recheck the cache before requesting again.
     */
    public String getLocalizedString(final SphinxdLocalizedStringKey key) {
        if (localizedStrings.get(key) == null) {
            synchronized (monitors.get(key)) {
                if (localizedStrings.get(key) == null) {
                    // Created before sending so a fast reply can complete it. If the wait fails,
                    // the future stays in the map and the next miss for this key reuses it.
                    final var future = futures.computeIfAbsent(key, k -> new CompletableFuture<>());
                    // Only the missing key is requested, as a one-element set.
                    requestLocalizedStrings(Set.of(key));
                    try {
                        future.get(5, TimeUnit.SECONDS);
                    } catch (final InterruptedException | TimeoutException | ExecutionException e) {
                        if (e instanceof InterruptedException) {
                            Thread.currentThread().interrupt();
                        }
                        log.error("Error extracting localized string of type {} from Sphinxd", key);
                        // Drops every pending request that contains this key, including the
                        // startup request for all keys if it is still open, which discards that
                        // request's other keys too. A late reply to a dropped id is then logged as
                        // unknown and ignored, and the method returns the cached value, or null if
                        // none arrived.
                        pendingKeys.values().removeIf(pending -> pending.contains(key));
                    }
                }
            }
        }
        return localizedStrings.get(key);
    }

    @Override
    public UnifiedHandler getHandler() {
        return UnifiedHandler
                .builder()
                .addResponseQueueSubscription(QueueSubscription
                                                      .builder(queueName, List.of(routingKey))
                                                      .build())
                .addResponseHandler(ResponseMessage.class,
                                    this::process,
                                    type -> SPHINXD_RESPONSE_TYPE.equalsIgnoreCase((String) type))
                .build();
    }

    private void requestLocalizedStrings(final Set<SphinxdLocalizedStringKey> keys) {
        final ArrayNode array = JsonHelper.MAPPER.createArrayNode();
        getSphinxdKeys(keys).forEach(array::add);
        final ObjectNode body = (ObjectNode) JsonHelper.MAPPER
                .createObjectNode()
                .set("strings", array);
        final var id = String.valueOf(DataRequestOptions.generateID());
        final var requestMessage = RequestMessage
                .builder()
                .id(id)
                .body(body)
                .responseTopic(routingKey)
                .build();
        // Registering the id before sending guarantees the reply finds its keys. When 50 ids are
        // already pending, the request is neither registered nor sent, so a waiting caller times
        // out after five seconds.
        if (pendingKeys.size() < MAX_PENDING_QUEUE_SIZE) {
            pendingKeys.put(id, keys);
            log.debug("Requesting localized strings from Sphinxd: {}", getSphinxdKeys(keys).collect(Collectors.toList()));
            this.messageBrokerSender.send(requestMessage, SPHINXD_REQUEST_TOPIC);
        } else {
            log.error("Queue size exceeded, request is ignored for keys: {}", getSphinxdKeys(keys).collect(Collectors.toList()));
        }
    }

    private void process(final MessageBrokerSender brokerSender, final ResponseMessage responseMessage) {
        // A reply whose id was never registered or has already been removed is logged and dropped
        // without touching the cache.
        final var keys = pendingKeys.get(responseMessage.getRequestId());

        if (keys == null) {
            log.error("No pending keys found for request id: {}", responseMessage.getRequestId());
            return;
        }

        final List<String> strings = JsonHelper.MAPPER.convertValue(responseMessage.getBody().get("strings"), LIST_OF_STRINGS_TYPE);

        // A length mismatch makes positional pairing impossible, so nothing is stored and the id
        // is freed; for example, three keys requested and two strings returned store nothing, and
        // the waiting callers time out.
        if (keys.size() != strings.size()) {
            log.error("Size mismatch. Pending keys were: {}, but localized strings received: {}", keys, strings);
            pendingKeys.remove(responseMessage.getRequestId());
            return;
        }

        // zip pairs the i-th key in the set's iteration order with the i-th string of the reply.
        final var localizedStringsTuples = io.vavr.collection.Stream.ofAll(keys).zip(strings);

        // blank translations are replaced by the key's fallback message
        localizedStringsTuples
                .map(t -> t._2.isBlank() ? Tuple.of(t._1, t._1.getFallbackMessage()) : t)
                .forEach(t -> localizedStrings.put(t._1, t._2));

        // Frees this id's slot under MAX_PENDING_QUEUE_SIZE after the cache has been updated.
        pendingKeys.remove(responseMessage.getRequestId());

        keys.forEach(key -> {
            final var future = futures.remove(key);
            if (future != null && !future.isDone() && !future.isCompletedExceptionally()) {
                // Waiters get the value now in the cache, so they see the fallback message rather
                // than a blank translation.
                future.complete(this.localizedStrings.get(key));
            }
            log.debug("Localized message updated for key {}", key);
        });
    }

    /**
     * Converts constants to the key strings sent to Sphinxd, keeping the set's iteration order.
     */
    private Stream<String> getSphinxdKeys(final Set<SphinxdLocalizedStringKey> keys) {
        return keys.stream().map(SphinxdLocalizedStringKey::getKey);
    }

    /**
     * Stops the sender built in the constructor when the container destroys the bean.
     */
    @PreDestroy
    public void stop() {
        log.debug("Stopping Sphinxd Localized String Provider...");
        this.messageBrokerSender.stop();
        log.debug("Sphxind Localized String Provider stopped successfully");
    }
}
