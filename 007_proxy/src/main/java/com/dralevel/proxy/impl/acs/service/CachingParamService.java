/*
 * Wraps another IParamService and caches single-parameter lookups by name in a ConcurrentHashMap.
 * String and integer lookups share that one map, keyed only by the parameter name. Entries are
 * dropped when a RabbitMQ event about a changed global arrives, and the next read fetches the
 * value from the delegate again. Prefix lookups always go straight to the delegate.
 */
package com.dralevel.proxy.impl.acs.service;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.dralevel.common.broker.client.dto.EventMessage;
import com.dralevel.proxy.service.IParamService;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import lombok.SneakyThrows;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.rabbit.annotation.Exchange;
import org.springframework.amqp.rabbit.annotation.Queue;
import org.springframework.amqp.rabbit.annotation.QueueBinding;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service
@Qualifier("caching-param-service")
public class CachingParamService implements IParamService {

    private static final Logger log = LoggerFactory.getLogger(CachingParamService.class);

    private static final String EVENT_ROUTING_KEY = "sphinxd.event.globals.#";

    private final IParamService delegate;

    private final ObjectMapper objectMapper;

    private final Map<String, Object> cache = new ConcurrentHashMap<>();

    @Override
    public Optional<String> getParamBByName(String name) {
        // When the delegate finds nothing, the mapping function returns null and ConcurrentHashMap
        // stores nothing, so missing names are queried again on every call.
        Object value = cache.computeIfAbsent(name, n -> delegate.getParamBByName(n).orElse(null));
        return Optional.ofNullable((String) value);
    }

    @Override
    public Optional<Integer> getParamIByName(String name) {
        Object value = cache.computeIfAbsent(name, n -> delegate.getParamIByName(n).orElse(null));
        return Optional.ofNullable((Integer) value);
    }

    @Override
    public Map<String, Object> getParamsWithPrefix(String prefix) {
        // Not cached, so the event handler has nothing to invalidate for prefix reads.
        return delegate.getParamsWithPrefix(prefix);
    }

    @SneakyThrows
    @RabbitListener(
            bindings = @QueueBinding(
                    value = @Queue(durable = "false", autoDelete = "true", exclusive = "true"),
                    exchange = @Exchange(
                            name = "services.events",
                            type = "topic",
                            declare = "false"
                    ),
                    key = EVENT_ROUTING_KEY
            ),
            ackMode = "AUTO"
    )
    void processParamChangeEvent(byte[] rawEvent) {
        EventMessage event = objectMapper.readerFor(EventMessage.class).readValue(rawEvent);
        log.debug("Param changed event: {}. Invalidating the params cache", event);
        String type = event.getType();
        if (type != null) {
            // The cache key is the event type after its first dot, for example "a.b.c" gives
            // "b.c". A type with no dot gives indexOf -1, and substring(0) keeps the whole type.
            String key = type.substring(type.indexOf('.') + 1);
            cache.remove(key);
        }
    }

    public CachingParamService(IParamService delegate, ObjectMapper objectMapper) {
        this.delegate = delegate;
        this.objectMapper = objectMapper;
    }

}
