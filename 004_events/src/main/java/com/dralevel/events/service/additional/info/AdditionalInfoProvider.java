/*
 * Enriches parsed events with extra info from GigaProvider and recovers from failed enrichment.
 * saturate sends the fields that GigaProvider supports and builds a SaturatedEvent from the reply.
 * saturateSaveIfFailed adds a 15 s timeout and, on any error, hands the broker delivery and event
 * to a unicast sink instead of failing. The pipeline subscribed in initFailedPipeline batches
 * those pairs, saves the parsed events, acks on success or nacks with requeue on failure, and
 * after a successful save passes the events to the broker client. A single daemon thread
 * serializes emissions into the sink and is disposed on shutdown.
 */
package com.dralevel.events.service.additional.info;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.common.cache.Cache;
import com.dralevel.common.utils.functional.tuples.Tuple;
import com.dralevel.common.utils.functional.tuples.Tuple2;
import com.dralevel.events.broker.ReactiveBrokerClient;
import com.dralevel.events.entity.ParsedEvent;
import com.dralevel.events.entity.SaturatedEvent;
import com.dralevel.events.service.ParsedEventService;
import com.dralevel.events.service.additional.info.providers.GigaProvider;

import java.time.Duration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;
import java.util.stream.StreamSupport;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;
import reactor.core.publisher.Sinks;
import reactor.core.scheduler.Scheduler;
import reactor.core.scheduler.Schedulers;
import reactor.rabbitmq.AcknowledgableDelivery;

@Component
public class AdditionalInfoProvider {

    private static final Logger log = LoggerFactory.getLogger(AdditionalInfoProvider.class);

    private final ParsedEventService parsedEventService;
    private final GigaProvider gigaProvider;
    /**
     * Entries keyed by an event's logId are invalidated whenever that event's delivery is nacked
     * for requeue.
     */
    private final Cache<Long, Byte> cache;
    private final ReactiveBrokerClient reactiveBrokerClient;

    /**
     * A unicast sink allows exactly one subscriber, which initFailedPipeline provides. It buffers
     * emissions without bound until that subscriber consumes them.
     */
    private final Sinks.Many<Tuple2<AcknowledgableDelivery, ParsedEvent>> failedSaturationSink =
            Sinks.many().unicast().onBackpressureBuffer();
    /**
     * All tryEmitNext calls run on this one thread, since concurrent emissions into a sink can
     * fail with FAIL_NON_SERIALIZED.
     */
    private final Scheduler failedSaturationSinkEmitter = Schedulers.newSingle("failed-saturation-sink-emitter", true);

    public AdditionalInfoProvider(ParsedEventService parsedEventService, GigaProvider gigaProvider, Cache<Long, Byte> cache,
                                  ReactiveBrokerClient reactiveBrokerClient) {
        this.parsedEventService = parsedEventService;
        this.gigaProvider = gigaProvider;
        this.cache = cache;
        this.reactiveBrokerClient = reactiveBrokerClient;
    }

    @PostConstruct
    public void initFailedPipeline() {
        // A batch closes at 500 items or 700 ms after its first item, whichever comes first: 120
        // failures in quick succession become one batch of 120 after 700 ms.
        failedSaturationSink.asFlux()
            .bufferTimeout(500, Duration.ofMillis(700))
            .onBackpressureBuffer()
            .flatMap(batch -> {
                List<ParsedEvent> parsedEvents = batch.stream().map(Tuple2::_2).toList();
                List<AcknowledgableDelivery> acks = batch.stream().map(Tuple2::_1).toList();

                // With flatMap concurrency 1, batches are saved one after another. The
                // sendParsedEvents result is subscribed only after saveAll succeeds; on failure
                // the error skips it, every delivery in the batch is nacked with requeue, and
                // onErrorContinue logs the error and keeps the pipeline alive.
                return parsedEventService.saveAll(parsedEvents)
                    .doOnSuccess(v -> acks.forEach(AcknowledgableDelivery::ack))
                    .doOnError(e -> {
                        log.error("Failed to save parsed events. Re-queuing", e);
                        // Re-queue
                        batch.forEach(t -> {
                            cache.invalidate(t._2.getLogId());
                            t._1.nack(true);
                        });
                    }).then(reactiveBrokerClient.sendParsedEvents(Flux.fromIterable(parsedEvents)));
            }, 1) /* Save one batch at a time */
            .onErrorContinue((e, o) -> log.error("Error in failed events pipeline", e))
            .doOnCancel(() -> log.warn("Failed saturation sink's consumer has been cancelled"))
            .subscribe();
    }

    /**
     * Returns an empty Mono, with no SaturatedEvent, when the parsed data has no fields. Supported
     * fields are read with asLong, so Jackson turns a non-numeric value into 0 rather than
     * failing.
     */
    public Mono<SaturatedEvent> saturate(ParsedEvent event) {
        Iterator<Map.Entry<String, JsonNode>> fields = event.getParsedData().fields();
        if (fields == null || !fields.hasNext()) {
            log.error("Event with logId = {} has no parsed data fields\n{}", event.getLogId(), event);
            return Mono.empty();
        }

        // Wraps the already-checked iterator so it can be streamed; hasNext consumed nothing, and
        // the iterable works only for this one pass.
        Iterable<Map.Entry<String, JsonNode>> entries = () -> fields;
        List<GigaProvider.InfoRequest> infoRequests = StreamSupport.stream(entries.spliterator(), false)
                .filter(field -> gigaProvider.supportsField(field.getKey()))
                .map(field -> new GigaProvider.InfoRequest(field.getKey(), field.getValue().asLong()))
                .toList();

        return gigaProvider.getData(infoRequests)
                .map(additionalInfo -> new SaturatedEvent(
                        event.getId(),
                        event.getLogId(),
                        event.getParsedData(),
                        additionalInfo,
                        event.getEventType(),
                        event.getTimestamp(),
                        event.getReceivedTime()));
    }

    /**
     * Errors and timeouts never reach the caller: the result completes empty, and acking or
     * nacking the delivery is left to the failed pipeline. Emission is fire-and-forget on the
     * single emitter thread.
     */
    public Mono<SaturatedEvent> saturateSaveIfFailed(AcknowledgableDelivery acknowledgableDelivery, ParsedEvent event) {
        return saturate(event)
                .timeout(Duration.ofSeconds(15))
                .onErrorResume(exception -> {
                    if (exception instanceof TimeoutException) {
                        log.error("Timeout for additional data request for event with logId = {}", event.getLogId());
                    } else {
                        log.error("Error while retrieving additional data for event with logId = {}, ", event.getLogId(), exception);
                    }
                    Mono.fromRunnable(() -> {
                        Sinks.EmitResult result = failedSaturationSink.tryEmitNext(Tuple.of(acknowledgableDelivery, event));
                        // If the sink rejects the pair, the delivery is nacked with requeue and
                        // its cache entry cleared, so the broker redelivers the message.
                        if (result.isFailure()) {
                            log.error("Failed to emit event with logId = {} to failed saturation sink: {}", event.getLogId(), result);
                            cache.invalidate(event.getLogId());
                            acknowledgableDelivery.nack(true);
                        }
                    }).subscribeOn(failedSaturationSinkEmitter).subscribe();
                    return Mono.empty();
                });
    }

    @PreDestroy
    private void preDestroy() {
        // Disposing the emitter stops its daemon thread when the bean is destroyed.
        failedSaturationSinkEmitter.dispose();
    }
}
