/*
 * Once a day, deletes events that are older than the store time of the priority their type is
 * assigned to. It loads every priority association from PriorityService and, for each one, removes
 * saturated and then parsed events of those types older than the computed threshold.
 */
package com.dralevel.events.retention;

import com.dralevel.events.service.ParsedEventService;
import com.dralevel.events.service.SaturatedEventService;

import java.time.ZonedDateTime;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;

@Service
public class RetentionService {
    private static final Logger LOGGER = LoggerFactory.getLogger(RetentionService.class);
    private final PriorityService priorityService;
    private final SaturatedEventService saturatedEventService;
    private final ParsedEventService parsedEventService;

    public RetentionService(PriorityService priorityService, SaturatedEventService saturatedEventService,
                            ParsedEventService parsedEventService) {
        this.priorityService = priorityService;
        this.saturatedEventService = saturatedEventService;
        this.parsedEventService = parsedEventService;
    }

    /**
     * Spring cron with seconds first: runs daily at 00:05:00 in the server's time zone.
     */
    @Scheduled(cron = "0 5 0 * * *")
    public void removeByRetentionPolicy() {
        LOGGER.info("Starting events clearing");
        ZonedDateTime currentTime = ZonedDateTime.now();
        priorityService.getAllAssociations()
                .stream()
                .filter(pa -> pa.getPriority().getStoreTime() != null)
                .filter(pa -> !pa.getAssociatedTypes().isEmpty())
                .forEach(pa -> {
                    // With storeTime 30 the threshold is the run's start time minus 30 days; one
                    // currentTime is shared by all levels.
                    ZonedDateTime threshold = currentTime.minusDays(pa.getPriority().getStoreTime());
                    saturatedEventService.removeOlderThan(pa.getAssociatedTypes(), threshold);
                    parsedEventService.removeOlderThan(pa.getAssociatedTypes(), threshold);
                });
        LOGGER.info("Events clearing completed");
    }
}
