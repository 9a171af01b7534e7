/*
 * Consumes raw events from the broker, enriches them and stores them in batches, settling each
 * delivery only once its outcome is known. A delivery is parsed by parseRawEvent, deduplicated by
 * log id through the shared cache, saturated by AdditionalInfoProvider, batched, saved through
 * SaturatedEventService and then forwarded with ReactiveBrokerClient.sendEvents. Invalid and
 * duplicate deliveries are acked and dropped. Failures nack with requeue and evict the log id so
 * the redelivery is not taken for a duplicate.
 */
package com.dralevel.events.service;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.common.cache.Cache;
import com.dralevel.common.utils.functional.tuples.Tuple;
import com.dralevel.common.utils.functional.tuples.Tuple2;
import com.dralevel.events.broker.ReactiveBrokerClient;
import com.dralevel.events.entity.EventType;
import com.dralevel.events.entity.ParsedEvent;
import com.dralevel.events.entity.RawEvent;
import com.dralevel.events.entity.SaturatedEvent;
import com.dralevel.events.parser.Parser;
import com.dralevel.events.service.additional.field.ParsedDataAppender;
import com.dralevel.events.service.additional.info.AdditionalInfoProvider;

import java.time.DateTimeException;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.Optional;
import java.util.logging.Level;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.apache.commons.codec.DecoderException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

import reactor.core.Disposable;
import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;
import reactor.rabbitmq.AcknowledgableDelivery;

@Component
public class EventHandler {
    private static final Logger log = LoggerFactory.getLogger(EventHandler.class);
    private final AdditionalInfoProvider additionalInfoProvider;
    private final ParsedDataAppender parsedDataAppender;
    private final ReactiveBrokerClient reactiveBrokerClient;
    private final SaturatedEventService saturatedEventService;
    /**
     * Holds log ids already accepted; the byte value is only a marker, and presence is what
     * counts.
     */
    private final Cache<Long, Byte> cache;
    private final Parser parser;
    /**
     * Subscription of the running pipeline, kept so shutdown can dispose it.
     */
    private Disposable eventHandlingStream;

    public EventHandler(AdditionalInfoProvider additionalInfoProvider,
                        ParsedDataAppender parsedDataAppender,
                        ReactiveBrokerClient reactiveBrokerClient,
                        SaturatedEventService saturatedEventService, Cache<Long, Byte> cache,
                        Parser parser) {
        this.additionalInfoProvider = additionalInfoProvider;
        this.parsedDataAppender = parsedDataAppender;
        this.reactiveBrokerClient = reactiveBrokerClient;
        this.saturatedEventService = saturatedEventService;
        this.cache = cache;
        this.parser = parser;
    }

    @PostConstruct
    public void beginProcessing() {
        Flux<Tuple2<AcknowledgableDelivery, ParsedEvent>> parsedEvents = reactiveBrokerClient.getServiceEvents()
                .flatMap(t -> {
                    RawEvent rawEvent = t._2;
                    Optional<ParsedEvent> parsedEvent = parseRawEvent(rawEvent);
                    if (parsedEvent.isEmpty()) {
                        //we ack invalid event because we cant do anything with it
                        t._1.ack();
                        return Mono.empty();
                    }
                    return Mono.just(Tuple.of(t._1, parsedEvent.get()));
                })
                .filter(data -> data._2.getLogId() != null)
                .flatMap(data -> {
                    // The first delivery of a log id passes and records it; a later one with the
                    // same id is acked and discarded while the entry stays in the cache.
                    if (cache.getIfPresent(data._2.getLogId()) == null) {
                        log.debug("Adding logId {} to the cache",data._2.getLogId());
                        cache.put(data._2.getLogId(), (byte) 1);
                        return Mono.just(data);
                    }
                    log.warn("Duplicate logId {} received. Going to discard the event and ack the message",
                            data._2.getLogId());
                    data._1.ack();
                    return Mono.empty();
                })
                .log(EventHandler.class.getName(), Level.FINE)
                .onErrorContinue((error, elem) -> {
                    var t = (Tuple2<AcknowledgableDelivery, RawEvent>) elem;
                    log.error("Error while processing incoming event with logId {}. Re-queuing", t._2.getLogId(), error);
                    cache.invalidate(t._2.getLogId());
                    t._1.nack(true);
                });

        // Saturation runs for up to 64 events at once, each keeping its delivery alongside.
        Flux<Tuple2<AcknowledgableDelivery, SaturatedEvent>> saturatedEvents = parsedEvents.flatMap(data -> additionalInfoProvider.saturateSaveIfFailed(data._1, data._2)
                .map(saturatedEvent -> Tuple.of(data._1, saturatedEvent)), 64);

        eventHandlingStream = saturatedEvents
                .bufferTimeout(500, Duration.ofMillis(700))
                .onBackpressureBuffer()
                .flatMap(ts -> {
                    List<SaturatedEvent> events = ts.stream()
                            .map(Tuple2::_2)
                            .toList();
                    List<AcknowledgableDelivery> acks = ts.stream().map(Tuple2::_1).toList();
                    // Acks follow only a fully stored batch; on failure every delivery in it is
                    // nacked and its log id evicted, so the whole batch returns and passes the
                    // duplicate check again.
                    return saturatedEventService.saveAll(events)
                            .doOnSuccess(v -> acks.forEach(AcknowledgableDelivery::ack))
                            .doOnError(throwable -> {
                                log.error("Failed to save saturated events. Re-queuing", throwable);
                                ts.forEach(t -> {
                                    cache.invalidate(t._2.getLogId());
                                    t._1.nack(true);
                                });
                            })
                            .then(reactiveBrokerClient.sendEvents(Flux.fromIterable(events)));
                }, 1)
                .doOnCancel(() -> log.warn("Events stream consumer has been cancelled"))
                .onErrorContinue((error, elem) -> log.error("Error while processing incoming events", error))
                .delaySubscription(Duration.of(1, ChronoUnit.MINUTES))
                .subscribe();
        log.info("Processing begun");
    }

    /**
     * Decodes the payload with Parser, resolves the event time and appends extra fields; returns
     * empty when the payload or the time cannot be parsed, which makes the caller ack and drop the
     * delivery.
     */
    private Optional<ParsedEvent> parseRawEvent(RawEvent rawEvent) {
        log.debug("Received Event: {}", rawEvent);
        EventType eventType;
        JsonNode parsedData;
        try {
            Parser.ParsedData result = parser.parse(rawEvent.getLogData());
            eventType = result.getEventType();
            parsedData = result.getParsedData();
        } catch (DecoderException | IllegalArgumentException e) {
            log.error("Failed to parse event id - {}, identifying bytes {}", rawEvent.getLogId(),
                    rawEvent.getLogData().substring(0, Math.min(4, rawEvent.getLogData().length())));
            log.debug("Debug error:", e);
            return Optional.empty();
        }

        ZonedDateTime timestamp;
        // A missing time falls back to now, but a present one that does not match yyyy-MM-dd
        // HH:mm:ss, or an unknown zone name, rejects the event.
        if (rawEvent.getTime() == null) {
            log.warn("Event has no timestamp. event log id - {}\n Using current time instead", rawEvent.getLogId());
            timestamp = ZonedDateTime.now();
        } else {
            try {
                String sphinxdTzName = rawEvent.getSphinxdTzName();
                if (sphinxdTzName == null) {
                    log.warn("Event has no timezone name. Using system default");
                    // The text carries no zone, so it is placed in the sender's zone when given
                    // and in the JVM default otherwise; 10:00:00 read in a zone two hours ahead of
                    // UTC is 08:00 UTC.
                    timestamp = LocalDateTime.parse(rawEvent.getTime(), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                            .atZone(ZoneId.systemDefault());
                } else {
                    timestamp = LocalDateTime.parse(rawEvent.getTime(), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                            .atZone(ZoneId.of(rawEvent.getSphinxdTzName()));
                }
            } catch (DateTimeException e) {
                log.error("Failed to parse time of event id - {}", rawEvent.getLogId());
                log.debug("Debug error:", e);
                return Optional.empty();
            }
        }

        JsonNode extendedParsedData = parsedDataAppender.append(rawEvent, parsedData);
        return Optional.of(new ParsedEvent(null, rawEvent.getLogId(), extendedParsedData, eventType,
                timestamp));
    }

    @PreDestroy
    public void shutdown() {
        log.info("Shutting down event processing");
        // The null check covers shutdown before processing began and repeated calls.
        if (eventHandlingStream != null) {
            eventHandlingStream.dispose();
            eventHandlingStream = null;
        }
    }
}
