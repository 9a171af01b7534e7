/*
 * Consumes erasure requests from the service's request queue, converts each body into a Payload,
 * and erases a visitor's personal data in saved saturated events when the entity type is a
 * visitor. The erasure is handed to a single-thread executor, so the broker callback returns at
 * once and erasures run one at a time in submission order. The replacement text comes from the
 * request's placeholders, or from a default-built Placeholders when the request gives none. No
 * reply is sent through the broker sender. The executor is shut down when the bean is destroyed.
 */
package com.dralevel.events.broker;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.common.broker.client.MessageBrokerSender;
import com.dralevel.common.broker.client.core.uni.QueueSubscription;
import com.dralevel.common.broker.client.core.uni.UnifiedHandler;
import com.dralevel.common.broker.client.core.uni.UnifiedMessageHandler;
import com.dralevel.common.broker.client.dto.RequestMessage;
import com.dralevel.common.json.mapper.JsonHelper;
import com.dralevel.events.configuration.ServiceProperties;
import com.dralevel.events.entity.erasure.Placeholders;
import com.dralevel.events.model.repo.SaturatedEventRepository;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class PersonalInformationErasureRequestHandler implements UnifiedMessageHandler {
    private static final Logger log = LoggerFactory.getLogger(PersonalInformationErasureRequestHandler.class);

    private static final String TYPE = "PersonalInformationErasureRequest";
    private static final String ROUTING_KEY = "request.data.erase";

    private final SaturatedEventRepository saturatedEventRepository;
    private final ExecutorService executorService;

    public PersonalInformationErasureRequestHandler(SaturatedEventRepository saturatedEventRepository) {
        this.saturatedEventRepository = saturatedEventRepository;
        // One worker thread keeps erasures from running against the repository at the same time;
        // later requests queue behind a slow one.
        this.executorService = Executors.newSingleThreadExecutor();
    }

    @Override
    public UnifiedHandler getHandler() {
        // The queue subscription receives only messages with this routing key, and the type
        // predicate then accepts any casing of TYPE, so "personalinformationerasurerequest" also
        // reaches process.
        return UnifiedHandler
                .builder()
                .addRequestQueueSubscription(QueueSubscription
                        .builder(ServiceProperties.getRequestQueue(), List.of(ROUTING_KEY))
                        .build())
                .addRequestHandler(
                        RequestMessage.class,
                        this::process,
                        TYPE::equalsIgnoreCase)
                .build();
    }

    private void process(MessageBrokerSender brokerSender, RequestMessage message) {
        // Unknown body fields are dropped because Payload ignores unknown properties.
        var payload = JsonHelper.MAPPER.convertValue(message.getBody(), Payload.class);

        // Unlike the message type, this check is case-sensitive: only exactly "VISITOR" is acted
        // on, and any other entity type is ignored without a log entry.
        if (payload.getEntityType().equals("VISITOR")) {
            log.debug("Erasing personal information of a visitor with id {}", payload.getEntityId());

            // Fire and forget: the handler returns before the erasure finishes, so an erasure
            // failure never reaches the broker.
            executorService.submit(() -> {
                try {
                    saturatedEventRepository.eraseVisitorPersonalInformation(payload.getEntityId(), payload.getPlaceholders().getStringPlaceholder());
                } catch (RuntimeException e) {
                    log.error("Failed to erase personal information of a visitor with id {}", payload.getEntityId(), e);
                }
            });
        }
    }

    @PreDestroy
    private void stop() {
        // shutdown lets tasks that are already queued run but accepts no new ones, and it does not
        // wait for them to finish.
        executorService.shutdown();
    }

    /**
     * Carries the fields the handler reads, built through the annotated constructor;
     * "configuration" is read only for its nested "placeholders" node.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    private static class Payload {

        private final Long entityId;
        private final String entityType;
        private final Placeholders placeholders;

        public Payload(@JsonProperty("entityId") Long entityId,
                       @JsonProperty("entityType") String entityType,
                       @JsonProperty("configuration") JsonNode configuration) {
            this.entityId = entityId;
            this.entityType = entityType;

            // A missing or JSON-null "placeholders" node falls back to an empty builder result,
            // e.g. configuration {"placeholders": null} gives Placeholders.builder().build().
            this.placeholders = Optional.ofNullable(configuration.get("placeholders"))
                    .filter(Predicate.not(JsonNode::isNull))
                    .map(placeholders -> JsonHelper.MAPPER.convertValue(placeholders, Placeholders.class))
                    .orElseGet(() -> Placeholders.builder().build());
        }

        public Long getEntityId() {
            return entityId;
        }

        public String getEntityType() {
            return entityType;
        }

        public Placeholders getPlaceholders() {
            return placeholders;
        }
    }
}
