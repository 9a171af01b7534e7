/*
 * Retries saturation of parsed events kept by ParsedEventService. Starting 30 seconds after bean
 * creation, each cycle takes up to 500 parsed events, saturates up to 64 at once with a one-minute
 * limit each, and saves the results through SaturatedEventService. It then deletes the saved ones'
 * parsed copies by log id and repeats after another 30-second delay.
 */
package com.dralevel.events.service;

import com.dralevel.events.entity.SaturatedEvent;
import com.dralevel.events.service.additional.info.AdditionalInfoProvider;

import java.time.Duration;
import java.util.logging.Level;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

import reactor.core.publisher.Mono;

@Service
public class ResaturationService {
    private static final Logger log = LoggerFactory.getLogger(ResaturationService.class);
    private final ParsedEventService parsedEventService;
    private final SaturatedEventService saturatedEventService;
    private final AdditionalInfoProvider additionalInfoProvider;

    public ResaturationService(ParsedEventService parsedEventService,
                               SaturatedEventService saturatedEventService,
                               AdditionalInfoProvider additionalInfoProvider) {
        this.parsedEventService = parsedEventService;
        this.saturatedEventService = saturatedEventService;
        this.additionalInfoProvider = additionalInfoProvider;
    }

    @PostConstruct
    public void processParsedEvents() {
        parsedEventService.getEvents()
                .flatMap(parsedEvent -> additionalInfoProvider.saturate(parsedEvent)
                        .timeout(
                                Duration.ofMinutes(1),
                                Mono.fromRunnable(() -> log.warn("Timeout while getting additional info for event with logId = {} (resaturation)",
                                        parsedEvent.getLogId())
                                )
                        ), 64)
                .log(ResaturationService.class.getName(), Level.FINE)
                .buffer()
                .delayUntil(events -> saturatedEventService.saveAll(events)
                        .doOnSuccess(v -> parsedEventService.removeByLogIds(
                                events.stream().map(SaturatedEvent::getLogId).toList())
                        ))
                .onErrorContinue((exception, object) -> log.error("Error during events resaturation", exception))
                .onErrorResume(exception -> {
                    log.error("Error during events resaturation", exception);
                    return Mono.empty();
                })
                .delaySubscription(Duration.ofSeconds(30))
                .repeat()
                .subscribe();
    }
}
