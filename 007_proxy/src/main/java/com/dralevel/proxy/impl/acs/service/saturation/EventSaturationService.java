/*
 * Answers RabbitMQ requests sent to the event-saturation-requests key: it decodes a JSON array of
 * field-name and id pairs, looks up each of four known ids through its own resolver, and replies
 * with one JSON object that holds only the entities that were found. The returned byte array is
 * the listener's reply. Up to three consumer threads run the handler at once and share the
 * injected resolvers and mapper. The handler keeps no other state.
 */
package com.dralevel.proxy.impl.acs.service.saturation;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import lombok.SneakyThrows;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.rabbit.annotation.Argument;
import org.springframework.amqp.rabbit.annotation.Exchange;
import org.springframework.amqp.rabbit.annotation.Queue;
import org.springframework.amqp.rabbit.annotation.QueueBinding;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.stereotype.Component;

@Component
public class EventSaturationService {
    private static final Logger log = LoggerFactory.getLogger(EventSaturationService.class);
    private final AccessObjectResolver accessObjectResolver;
    private final AccessPointResolver accessPointResolver;
    private final ZoneResolver zoneResolver;
    private final AlarmZoneResolver alarmZoneResolver;
    private final ObjectMapper objectMapper;
    /**
     * Type token that lets Jackson read the payload as a list of records; it is built once and
     * reused on every message.
     */
    private final TypeReference<List<InfoRequest>> requestTypeRef = new TypeReference<>() {
    };

    public EventSaturationService(AccessObjectResolver accessObjectResolver, AccessPointResolver accessPointResolver,
                                  ZoneResolver zoneResolver, AlarmZoneResolver alarmZoneResolver, ObjectMapper objectMapper) {
        this.accessObjectResolver = accessObjectResolver;
        this.accessPointResolver = accessPointResolver;
        this.zoneResolver = zoneResolver;
        this.alarmZoneResolver = alarmZoneResolver;
        this.objectMapper = objectMapper;
    }

    /**
     * SneakyThrows lets the IOException from readValue escape without a throws clause. Queued
     * messages expire after 120000 ms (two minutes). The topic exchange is not declared here, so
     * it must already exist.
     */
    @SneakyThrows
    @RabbitListener(
            ackMode = "AUTO",
            concurrency = "3",
            bindings = @QueueBinding(
                    value = @Queue(
                            name = "event-saturation-requests-proxy-handler",
                            arguments = {
                                    @Argument(name = "x-message-ttl", value = "120000", type = "java.lang.Integer")
                            }),
                    exchange = @Exchange(value = "services.requests", type = "topic",
                            declare = "false"),
                    key = "event-saturation-requests"
            )
    )
    byte[] saturationRequestHandler(byte[] request) {
        // Parsing happens outside the try, so malformed JSON fails without the error log below.
        List<InfoRequest> infoRequests = objectMapper.readerFor(requestTypeRef).readValue(request);
        try {
            // Collectors.toMap throws IllegalStateException when a fieldName repeats and
            // NullPointerException when an id is null; both are caught below. Example:
            // [{"fieldName":"zoneId","id":5}] becomes {zoneId=5}, and field names other than the
            // four read below are ignored.
            Map<String, Integer> requestMap = infoRequests.stream()
                    .collect(Collectors.toMap(InfoRequest::fieldName, InfoRequest::id));
            ObjectNode response = objectMapper.createObjectNode();
            // A missing key skips the resolver, and a JsonNode null from a resolver means no row
            // was found, so the key is left out. Example: zoneId 5 with no matching zone gives no
            // "zone" entry.
            Optional.ofNullable(requestMap.get("employeeId"))
                    .map(accessObjectResolver::resolveById)
                    .filter(Predicate.not(JsonNode::isNull))
                    .ifPresent(ao -> response.set("accessObject", ao));
            Optional.ofNullable(requestMap.get("accessPointId"))
                    .map(accessPointResolver::resolveById)
                    .filter(Predicate.not(JsonNode::isNull))
                    .ifPresent(ap -> response.set("accessPoint", ap));
            Optional.ofNullable(requestMap.get("zoneId"))
                    .map(zoneResolver::resolveById)
                    .filter(Predicate.not(JsonNode::isNull))
                    .ifPresent(zone -> response.set("zone", zone));
            Optional.ofNullable(requestMap.get("alarmZoneId"))
                    .map(alarmZoneResolver::resolveById)
                    .filter(Predicate.not(JsonNode::isNull))
                    .ifPresent(zone -> response.set("alarmZone", zone));
            // An empty request list yields "{}".
            return objectMapper.writeValueAsBytes(response);
        } catch (RuntimeException e) {
            // The exception is logged together with the parsed requests and then rethrown, so the
            // listener container still sees the failure.
            log.error("Error during event saturation, request {}", infoRequests, e);
            throw e;
        }
    }
}
