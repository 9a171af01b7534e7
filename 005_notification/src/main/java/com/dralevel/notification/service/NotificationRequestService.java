/*
 * Validates each incoming notification request, gives it a new primary key, and then either sends
 * it at once, schedules it in memory, or only stores it. An hourly database poll, started in the
 * constructor, moves currentPeriodEnding one hour ahead and schedules every stored unsent request
 * due before then. Scheduled sends run on a two-thread executor, and the tasks set of ids stops
 * one request from being queued twice. Each send result is saved with its send time and outcome,
 * and a reply goes to the message broker when the request carries a request id.
 */
package com.dralevel.notification.service;

import com.dralevel.common.broker.client.MessageBrokerSender;
import com.dralevel.common.broker.client.dto.ResponseMessage;
import com.dralevel.common.entities.localization.LocalizedError;
import com.dralevel.common.entities.notification.Notification;
import com.dralevel.common.entities.notification.NotificationResult;
import com.dralevel.common.json.mapper.JsonHelper;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.common.localization.StandardLocalization;
import com.dralevel.notification.enums.ErrorMessage;
import com.dralevel.notification.enums.EventType;
import com.dralevel.notification.model.entities.NotificationRequestDO;
import com.dralevel.notification.model.repositories.NotificationRepository;
import com.dralevel.notification.service.dto.NotificationRequest;

import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.annotation.PreDestroy;

import org.apache.commons.lang3.StringUtils;
import org.modelmapper.ModelMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class NotificationRequestService {

    private static final Logger log = LoggerFactory.getLogger(NotificationRequestService.class);

    /**
     * Set by scheduleFromDB to one hour after each poll; requests due before it are queued in
     * memory, and later ones wait for a later poll.
     */
    private ZonedDateTime currentPeriodEnding;

    private final SenderFacade senderFacade;

    private final NotificationRepository notificationRepository;

    private final ModelMapper modelMapper;

    private final MessageBrokerSender messageBrokerSender;

    private final List<NotificationValidator> notificationValidators;

    /**
     * Ids of requests queued but not yet sent. It is synchronized because the caller's thread, the
     * poll thread and the executor threads all touch it.
     */
    private final Set<Long> tasks = Collections.synchronizedSet(new HashSet<>());

    private final ScheduledExecutorService executorService = Executors.newScheduledThreadPool(2);

    private final ScheduledExecutorService dbScheduler = Executors.newSingleThreadScheduledExecutor();

    public NotificationRequestService(SenderFacade senderFacade,
                                      NotificationRepository notificationRepository,
                                      ModelMapper modelMapper,
                                      MessageBrokerSender messageBrokerSender,
                                      List<NotificationValidator> notificationValidators) {
        this.senderFacade = senderFacade;
        this.notificationRepository = notificationRepository;
        this.modelMapper = modelMapper;
        this.messageBrokerSender = messageBrokerSender;
        this.notificationValidators = notificationValidators;

        // The first poll runs immediately, then hourly. Catching RuntimeException matters because
        // scheduleAtFixedRate cancels all later runs after an uncaught exception.
        dbScheduler.scheduleAtFixedRate(() -> {
            try {
                scheduleFromDB();
            } catch (RuntimeException e) {
                log.error("Loading scheduled notifications failed", e);
            }
        }, 0, 1, TimeUnit.HOURS);
    }

    public void handle(NotificationRequest notificationRequest) {
        List<LocalizationMessage> errors = validate(notificationRequest.getNotification());
        // Invalid requests get an error reply and are neither given a key nor stored.
        if (!errors.isEmpty()) {
            sendResponse(notificationRequest, errors);
            return;
        }

        notificationRequest.setId(notificationRepository.newPk());

        // A request with no send time, or one not in the future, is sent on the caller's thread,
        // and sendAndLog stores it.
        if (isSendNow(notificationRequest.getNotification().getSendTime())) {
            sendAndLog(notificationRequest);
        } else {
            // Future requests are always stored, and those due before the window end are also
            // queued now. For example, with the window ending at 11:00, a 10:30 request is queued
            // in memory, while an 11:30 one is only stored for the next poll.
            if (isScheduleNow(notificationRequest.getNotification().getSendTime())) {
                schedule(notificationRequest);
            }

            NotificationRequestDO notificationRequestDO = modelMapper.map(notificationRequest, NotificationRequestDO.class);
            notificationRepository.save(notificationRequestDO);
        }
    }

    private boolean isScheduleNow(ZonedDateTime dateTime) {
        return dateTime == null || dateTime.isBefore(currentPeriodEnding);
    }

    private static boolean isSendNow(ZonedDateTime dateTime) {
        // A send time equal to now counts as due.
        return dateTime == null || ! dateTime.isAfter(ZonedDateTime.now());
    }

    private void schedule(NotificationRequest notificationRequest) {
        // Skips ids already queued, so a poll does not requeue a request that handle or an earlier
        // poll scheduled.
        if (! tasks.contains(notificationRequest.getId())) {
            ZonedDateTime sendTime = notificationRequest.getNotification().getSendTime();
            // Overdue times get zero delay; for example, a send time 90 seconds ahead gives a
            // delay of 90000 ms.
            long delay = isSendNow(sendTime) ? 0 : ChronoUnit.MILLIS.between(ZonedDateTime.now(), sendTime);
            tasks.add(notificationRequest.getId());
            executorService.schedule(() -> {
                try {
                    sendAndLog(notificationRequest);
                } catch (RuntimeException e) {
                    // Releasing the id lets a later poll queue the request again if its stored row
                    // is still unsent.
                    tasks.remove(notificationRequest.getId());
                    log.error("Scheduled notification sending failed: " + notificationRequest.getId(), e);
                }
            }, delay, TimeUnit.MILLISECONDS);
        }
    }

    private void sendAndLog(NotificationRequest notificationRequest) {
        Notification notification = notificationRequest.getNotification();
        Optional<Sender> senderOpt = senderFacade.resolveByType(notification.getType());
        // Returns without saving or replying when no sender supports the type.
        if (senderOpt.isEmpty()) {
            log.error("Sender is missing for the notification type: " + notification.getType().name());
            return;
        }

        Optional<LocalizationMessage> error = senderOpt.get().send(notification);

        // The id leaves tasks once the sender returns, whether it succeeded or not.
        tasks.remove(notificationRequest.getId());
        // Saving under the same id overwrites the stored request with the actual send time and
        // outcome, so the poll query, which selects only rows with a null send time, no longer
        // returns it.
        NotificationRequestDO notificationRequestDO = modelMapper.map(notificationRequest, NotificationRequestDO.class);
        notificationRequestDO.setSendTime(ZonedDateTime.now());
        notificationRequestDO.setSuccess(error.isEmpty());
        error.map(localizationMessage -> LocalizedError.fromLocalizationMessage(localizationMessage, StandardLocalization.DEFAULT))
                .ifPresent(notificationRequestDO::setError);

        notificationRepository.save(notificationRequestDO);

        sendResponse(notificationRequest, error.map(Collections::singletonList).orElseGet(Collections::emptyList));
    }

    private void sendResponse(NotificationRequest notificationRequest, List<LocalizationMessage> errors) {
        // Replies only when a request id is present; a blank responseTopic falls back to
        // notification.response.
        if (StringUtils.isNotBlank(notificationRequest.getRequestId())) {
            List<LocalizedError> localizedErrors = errors
                    .stream()
                    .map(lm -> LocalizedError.fromLocalizationMessage(lm, StandardLocalization.DEFAULT))
                    .collect(Collectors.toList());

            ResponseMessage responseMessage = ResponseMessage.builder()
                    .type(EventType.NOTIFICATION.name())
                    .requestId(notificationRequest.getRequestId())
                    .body(JsonHelper.MAPPER.valueToTree(new NotificationResult(localizedErrors.isEmpty(), localizedErrors)))
                    .build();

            String responseTopic = notificationRequest.getResponseTopic();
            messageBrokerSender.send(responseMessage,
                    StringUtils.isNotBlank(responseTopic) ? responseTopic : "notification.response");
        }
    }

    private void scheduleFromDB() {
        // The window end is moved before querying, so requests that handle receives during the
        // poll and that fall before it are queued at once.
        currentPeriodEnding = ZonedDateTime.now().plusHours(1);
        notificationRepository.getAllByScheduledTimeBeforeAndSendTimeIsNull(currentPeriodEnding)
                .stream()
                .map(notificationRequestDO -> modelMapper.map(notificationRequestDO, NotificationRequest.class))
                .forEach(this::schedule);
    }

    private List<LocalizationMessage> validate(Notification notification) {
        // The first validator supporting the type decides; if none does, the result is a single
        // generic validation error.
        return notificationValidators.stream()
                .filter(validator -> validator.supports(notification.getType()))
                .findFirst()
                .map(validator -> validator.validate(notification))
                .orElse(Collections.singletonList(ErrorMessage.NOTIFICATION_VALIDATION_FAILED.apply()));
    }

    @PreDestroy
    public void destroy() {
        // With the default policy, delayed sends already queued still run after shutdown, but no
        // new ones are accepted.
        executorService.shutdown();
        dbScheduler.shutdown();
    }
}
