/*
 * Resolves extra details for event identifier fields by sending them as one JSON request over a
 * RabbitMQ RPC client and parsing the JSON reply. init runs after construction and opens the
 * client on the services.requests exchange with the event-saturation-requests routing key, and
 * deinit closes it at shutdown, so getData works only between those two calls. Callers can check a
 * name with supportsField, and getData drops unsupported fields and zero employee ids itself
 * before sending.
 */
package com.dralevel.events.service.additional.info.providers;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.NullNode;
import com.dralevel.events.broker.ReactiveBrokerClient;

import java.util.List;
import java.util.Set;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

import reactor.core.publisher.Mono;
import reactor.rabbitmq.RpcClient;

@Component
public class GigaProvider {

    private static final Logger log = LoggerFactory.getLogger(GigaProvider.class);

    private final Set<String> supportedFields = Set.of(
        "employeeId",
        "accessPointId",
        "zoneId",
        "alarmZoneId"
    );

    private final ReactiveBrokerClient rbc;

    private final ObjectMapper mapper;

    private RpcClient rpcClient;

    public GigaProvider(ReactiveBrokerClient rbc, ObjectMapper mapper) {
        this.rbc = rbc;
        this.mapper = mapper;
    }

    @PostConstruct
    void init() {
        this.rpcClient = rbc.getSender().rpcClient(
            "services.requests",
            "event-saturation-requests"
        );
    }

    @PreDestroy
    void deinit() {
        rpcClient.close();
    }

    public boolean supportsField(String fieldName) {
        return supportedFields.contains(fieldName);
    }

    @SneakyThrows
    public Mono<JsonNode> getData(List<InfoRequest> idFields) {
        // For example, [employeeId 0, zoneId 7, foo 3] becomes [zoneId 7]: foo is unsupported, and
        // id 0 is skipped only for employeeId, so other fields keep it.
        List<InfoRequest> filteredField = idFields
                .stream()
                .filter(f -> supportedFields.contains(f.fieldName)).filter(f -> !f.fieldName.equals("employeeId") || f.id.longValue() != 0)
                .toList();


        // When nothing is left, no RPC is made and the caller gets a JSON null, the same value a
        // broken reply yields below.
        if (filteredField.isEmpty()) {
            return Mono.just(NullNode.getInstance());
        }

        RpcClient.RpcRequest req = new RpcClient.RpcRequest(
                mapper.writeValueAsBytes(filteredField)
        );

        return rpcClient.rpc(Mono.just(req))
                .map(d -> {
                    try {
                        return mapper.readTree(d.getBody());
                    } catch (Exception e) {
                        log.error("Error while reading response body of additional event info, in attempt to resolve {}", idFields, e);
                        return NullNode.getInstance();
                    }
                });
    }

    public record InfoRequest(String fieldName, Long id) {}
}
