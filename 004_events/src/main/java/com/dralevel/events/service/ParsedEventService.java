package com.dralevel.events.service;

import com.dralevel.events.entity.EventType;
import com.dralevel.events.entity.ParsedEvent;
import com.dralevel.events.model.entity.ParsedEventDO;
import com.dralevel.events.model.repo.ParsedEventRepository;

import java.time.ZonedDateTime;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;
import reactor.core.scheduler.Schedulers;

@Service
public class ParsedEventService {
    private static final Logger log = LoggerFactory.getLogger(ParsedEventService.class);
    private final ParsedEventRepository parsedLogRepository;
    /**
     * Built from the events-saving transaction manager with REQUIRES_NEW, so each save commits or
     * rolls back on its own, apart from any transaction the caller holds.
     */
    private final TransactionTemplate transactionTemplate;

    public ParsedEventService(ParsedEventRepository parsedLogRepository,
                              @Qualifier("events-saving-transaction-manager")PlatformTransactionManager transactionManager) {
        this.parsedLogRepository = parsedLogRepository;
        this.transactionTemplate = new TransactionTemplate(transactionManager);
        transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRES_NEW);
    }

    public Mono<Void> saveAll(List<ParsedEvent> parsedEvents) {
        // An empty list completes at once, without a transaction or a thread switch.
        if (parsedEvents.isEmpty()) return Mono.empty();
        // Deferred until subscription; a returned Mono that is never subscribed stores nothing.
        return Mono.<Void>fromRunnable(() -> {
            log.debug("Saving {} ParsedEvents", parsedEvents.size());
            var events = parsedEvents.stream().map(this::toDO).toList();
            transactionTemplate.executeWithoutResult((status) -> parsedLogRepository.saveAll(events));
        }).subscribeOn(Schedulers.boundedElastic())
                .then();
    }

    Flux<ParsedEvent> getEvents() {
        // generate emits one list holding the first page of up to 500 events and then completes,
        // so each subscription reads at most 500, and a resubscription sees whatever comes first
        // after earlier deletions.
        return Flux.<List<ParsedEvent>>generate(sink -> {
            var parsedEventDOs = parsedLogRepository.findAll(PageRequest.of(0, 500)).stream()
                    .map(this::fromDO)
                    .toList();
            sink.next(parsedEventDOs);
            sink.complete();
        }).subscribeOn(Schedulers.boundedElastic())
                .flatMapIterable(Function.identity());
    }

    public void removeByLogIds(List<Long> logIds) {
        if (logIds.isEmpty()) return;
        log.debug("Removing {} parsed events", logIds.size());
        parsedLogRepository.deleteByLogIds(logIds);
    }

    private ParsedEventDO toDO(ParsedEvent parsedEvent) {
        ParsedEventDO parsedEventDO = new ParsedEventDO();
        parsedEventDO.setEventType(parsedEvent.getEventType());
        parsedEventDO.setParsedData(parsedEvent.getParsedData());
        parsedEventDO.setEventTimestamp(parsedEvent.getTimestamp());
        parsedEventDO.setReceivedTime(parsedEvent.getReceivedTime());
        parsedEventDO.setLogId(parsedEvent.getLogId());
        parsedEventDO.setId(parsedEvent.getId());
        return parsedEventDO;
    }

    private ParsedEvent fromDO(ParsedEventDO parsedEventDO) {
        return new ParsedEvent(parsedEventDO.getId(), parsedEventDO.getLogId(), parsedEventDO.getParsedData(),
                parsedEventDO.getEventType(), parsedEventDO.getEventTimestamp(), parsedEventDO.getReceivedTime());
    }

    public void removeOlderThan(List<EventType> applicableTypes, ZonedDateTime threshold) {
        log.info("Going to remove parsed events of types {} that are older than {}", applicableTypes, threshold);
        // When findMinId returns empty, nothing is removed.
        parsedLogRepository.findMinId()
                .ifPresent(minId -> {
                    long lowerBatchBound = minId;
                    Optional<Long> upperBatchBoundOpt;
                    do {
                        log.debug("Lower batch bound: {}", lowerBatchBound);
                        // Each round gets an upper id from findUpperBatchBound with batch size
                        // 10000 and deletes matching rows between the two bounds, so no single
                        // delete spans the whole table; the upper bound then becomes the next
                        // lower bound.
                        upperBatchBoundOpt = parsedLogRepository.findUpperBatchBound(lowerBatchBound, 10000);
                        if (upperBatchBoundOpt.isPresent()) {
                            long upperBatchBound = upperBatchBoundOpt.get();
                            log.debug("Upper batch bound: {}. Removing next batch", upperBatchBound);
                            parsedLogRepository.removeBatchOlderThanByType(lowerBatchBound, upperBatchBound,
                                    applicableTypes, threshold);
                            lowerBatchBound = upperBatchBound;
                        }
                        //no upper bound means the remaining events are fewer than a full batch, so the loop ends
                        try {
                            Thread.sleep(500); //pause between batches
                        } catch (InterruptedException e) {
                            log.error("Failed to sleep", e);
                            // Restoring the interrupt flag makes later sleeps in this loop throw
                            // at once, so the remaining batches run without pauses.
                            Thread.currentThread().interrupt();
                        }
                    } while (upperBatchBoundOpt.isPresent());
                    log.debug("Removing remaining events");
                    // Deletes matching events from the last lower bound up, covering the part too
                    // small for a full batch.
                    parsedLogRepository.removeRemainingOlderThanByType(lowerBatchBound, applicableTypes, threshold);
                });
        log.info("Removal completed");
    }
}
