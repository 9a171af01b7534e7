/*
 * Reads, writes and purges saturated events through SaturatedEventRepository. getEvents turns each
 * non-null filter field into a JPA criteria predicate, joins them with AND, runs one paged query
 * and maps each row back through fromDO. saveAll maps events the other way through fromEvent and
 * writes them in a separate new transaction on a bounded-elastic thread, but only once the
 * returned Mono is subscribed. removeOlderThan deletes old events of given types by walking the id
 * range in batches, pausing between batches, and finishes with a call that covers the tail past
 * the last batch bound.
 */
package com.dralevel.events.service;

import com.dralevel.events.entity.EventType;
import com.dralevel.events.entity.SaturatedEvent;
import com.dralevel.events.model.entity.SaturatedEventDO;
import com.dralevel.events.model.entity.SaturatedEventDO_;
import com.dralevel.events.model.repo.SaturatedEventRepository;
import com.dralevel.events.web.dto.EventFilter;

import java.io.Serializable;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

import javax.persistence.criteria.Expression;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

import reactor.core.publisher.Mono;
import reactor.core.scheduler.Schedulers;

@Service
public class SaturatedEventService {

    private static final Logger log = LoggerFactory.getLogger(SaturatedEventService.class);

    private final SaturatedEventRepository saturatedLogRepository;
    /**
     * Built once in the constructor with REQUIRES_NEW, so each saveAll write commits or rolls back
     * on its own, separate from any transaction already open on the calling thread.
     */
    private final TransactionTemplate transactionTemplate;

    public SaturatedEventService(SaturatedEventRepository saturatedLogRepository,
                                 @Qualifier("events-saving-transaction-manager") PlatformTransactionManager transactionManager) {
        this.saturatedLogRepository = saturatedLogRepository;
        this.transactionTemplate = new TransactionTemplate(transactionManager);
        this.transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRES_NEW);
    }

    /**
     * A null filter field adds no predicate, so an all-null filter is limited only by the
     * pageable. Start and end times are strict bounds, and lastId and lastLogId are strict lower
     * bounds: passing the last id seen returns only later rows, which lets callers page forward.
     */
    public List<SaturatedEvent> getEvents(EventFilter filter) {

        ArrayList<Specification<SaturatedEventDO>> specifications = new ArrayList<>();

        // The intersection cast makes each lambda both a Specification and Serializable.
        Optional.ofNullable(filter.getStartTime())
                .map(startTime -> (Specification<SaturatedEventDO> & Serializable)(root, cq, cb)
                        -> cb.greaterThan(root.get(SaturatedEventDO_.eventTimestamp), startTime))
                .ifPresent(specifications::add);

        Optional.ofNullable(filter.getEndTime())
                .map(endTime -> (Specification<SaturatedEventDO> & Serializable)(root, cq, cb)
                        -> cb.lessThan(root.get(SaturatedEventDO_.eventTimestamp), endTime))
                .ifPresent(specifications::add);

        Optional.ofNullable(filter.getEventType())
                .map(eventType -> (Specification<SaturatedEventDO> & Serializable)(root, cq, cb)
                        -> cb.equal(root.get(SaturatedEventDO_.eventType), eventType))
                .ifPresent(specifications::add);

        Optional.ofNullable(filter.getLastId())
                .map(lastId -> (Specification<SaturatedEventDO> & Serializable)(root, cq, cb)
                        -> cb.greaterThan(root.get(SaturatedEventDO_.id), lastId))
                .ifPresent(specifications::add);

        Optional.ofNullable(filter.getAccessPointId())
            .ifPresent(accessPointId -> specifications.add((Specification<SaturatedEventDO> & Serializable)(root, cq, cb) -> {
                // The database's json_contains function is called with the parsedData column, the
                // id's toString text and the path $.accessPointId, so an id of 42 becomes the JSON
                // candidate 42 at that path.
                Expression<Boolean> jsonContains = cb.function("json_contains", Boolean.class,
                        root.get(SaturatedEventDO_.parsedData), cb.literal(accessPointId.toString()),
                        cb.literal("$.accessPointId"));
                return cb.isTrue(jsonContains);
            }));

        Optional.ofNullable(filter.getAccessObjectId())
            .ifPresent(accessObjectId -> specifications.add((Specification<SaturatedEventDO> & Serializable)(root, cq, cb) -> {
                // Access object ids are matched against the $.employeeId path of parsedData, not
                // against a path of the same name.
                Expression<Boolean> jsonContains = cb.function("json_contains", Boolean.class,
                        root.get(SaturatedEventDO_.parsedData), cb.literal(accessObjectId.toString()),
                        cb.literal("$.employeeId"));
                return cb.isTrue(jsonContains);
            }));

        Optional.ofNullable(filter.getCardKey())
            .ifPresent(cardKey -> specifications.add((Specification<SaturatedEventDO> & Serializable)(root, cq, cb) -> {
                // The card key is uppercased and wrapped in double quotes so the candidate is a
                // JSON string: ab12 becomes "AB12", so lowercase input still matches an uppercase
                // stored key.
                Expression<Boolean> jsonContains = cb.function("json_contains", Boolean.class,
                        root.get(SaturatedEventDO_.parsedData), cb.literal("\"" + cardKey.toUpperCase() + "\""),
                        cb.literal("$.cardKey"));
                return cb.isTrue(jsonContains);
            }));

        Optional.ofNullable(filter.getLastLogId())
            .map(lastLogId -> (Specification<SaturatedEventDO> & Serializable)(root, cq, cb)
                -> cb.greaterThan(root.get(SaturatedEventDO_.logId), lastLogId))
            .ifPresent(specifications::add);

        // Every collected predicate is ANDed before the query runs, and each entity row is
        // converted to a SaturatedEvent in result order.
        return saturatedLogRepository.getAll(SpecificationUtils.conjoin(specifications), filter.getPageable())
                .stream()
                .map(this::fromDO)
                .toList();
    }

    /**
     * An empty list returns Mono.empty without scheduling any work. Otherwise the mapping and
     * blocking repository write run inside fromRunnable on boundedElastic only when subscribed,
     * and any exception from the transaction arrives as the Mono's error signal.
     */
    public Mono<Void> saveAll(List<SaturatedEvent> saturatedEvents) {

        if (saturatedEvents.isEmpty())
            return Mono.empty();

        return Mono.<Void>fromRunnable(() -> {
            log.debug("Saving {} SaturatedEvents", saturatedEvents.size());
            List<SaturatedEventDO> events = saturatedEvents.stream()
                    .map(this::fromEvent)
                    .toList();
            // The whole batch is written in one transaction, so a failure on any row rolls back
            // every row in the call.
            transactionTemplate.executeWithoutResult(status -> saturatedLogRepository.saveAll(events));

        }).subscribeOn(Schedulers.boundedElastic()).then();
    }

    /**
     * Copies every field one to one, including id and logId; fromDO is its inverse and follows the
     * SaturatedEvent constructor order: id, logId, data, additional info, type, timestamp,
     * received time.
     */
    private SaturatedEventDO fromEvent(SaturatedEvent saturatedEvent) {
        SaturatedEventDO saturatedEventDO = new SaturatedEventDO();
        saturatedEventDO.setEventType(saturatedEvent.getEventType());
        saturatedEventDO.setParsedData(saturatedEvent.getData());
        saturatedEventDO.setAdditionalInfo(saturatedEvent.getAdditionalData());
        saturatedEventDO.setReceivedTime(saturatedEvent.getReceivedTime());
        saturatedEventDO.setEventTimestamp(saturatedEvent.getTimestamp());
        saturatedEventDO.setLogId(saturatedEvent.getLogId());
        saturatedEventDO.setId(saturatedEvent.getId());
        return saturatedEventDO;
    }

    private SaturatedEvent fromDO(SaturatedEventDO saturatedEventDO) {
        return new SaturatedEvent(
                saturatedEventDO.getId(),
                saturatedEventDO.getLogId(),
                saturatedEventDO.getParsedData(),
                saturatedEventDO.getAdditionalInfo(),
                saturatedEventDO.getEventType(),
                saturatedEventDO.getEventTimestamp(),
                saturatedEventDO.getReceivedTime()
        );
    }

    /**
     * If findMinId finds nothing, nothing is removed. Each pass asks the repository for an upper
     * bound 10,000 steps ahead of the current lower bound, removes matching events between the two
     * bounds, and moves the lower bound up. The loop ends when no upper bound comes back, and
     * removeRemainingOlderThanByType then handles everything from the final lower bound onward.
     */
    public void removeOlderThan(List<EventType> applicableTypes, ZonedDateTime threshold) {
        log.info("Going to remove saturated events of types {} that are older than {}", applicableTypes, threshold);
        saturatedLogRepository.findMinId().ifPresent(lowerBatchBound -> {
            Optional<Long> upperBatchBoundOpt;
            do {
                log.debug("Lower batch bound: {}", lowerBatchBound);
                upperBatchBoundOpt = saturatedLogRepository.findUpperBatchBound(lowerBatchBound, 10_000);
                if (upperBatchBoundOpt.isPresent()) {
                    Long upperBatchBound = upperBatchBoundOpt.get();
                    log.debug("Upper batch bound: {}. Removing next batch", upperBatchBound);
                    saturatedLogRepository.removeBatchOlderThanByType(lowerBatchBound, upperBatchBound,
                            applicableTypes, threshold);
                    // The next batch starts where this one ended; without this the loop would keep
                    // asking for the same range.
                    lowerBatchBound = upperBatchBound;
                    // Pauses 500 ms between batches, so 100 batches spend 50 s sleeping.
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        log.error("Failed to sleep", e);
                        // The interrupt flag is restored and the loop keeps going; from then on
                        // each Thread.sleep throws at once, so the remaining batches run without
                        // pausing.
                        Thread.currentThread().interrupt();
                    }
                }
            } while (upperBatchBoundOpt.isPresent());
            log.debug("Removing remaining events");
            saturatedLogRepository.removeRemainingOlderThanByType(lowerBatchBound, applicableTypes, threshold);
        });
        log.info("Removal completed");
    }

    private static class SpecificationUtils {

        /**
         * Reduces with Specification.where(null) as the starting value, so an empty collection
         * yields a specification that adds no restriction.
         */
        public static Specification<SaturatedEventDO> conjoin(Collection<Specification<SaturatedEventDO>> specifications) {
            return specifications.stream().reduce(Specification.where(null), Specification::and);
        }
    }
}
