/*
 * Stores incoming user notifications and moves them from NEW to READ or DELETED, pushing every
 * change to the owning user over a web socket. handle validates the details, saves a NEW row and
 * queues a CREATE push. Each mark method loads the matching rows with a JPA criteria specification
 * and stamps a time and a new state on each row. It then passes the changed list to notifyBulk,
 * which groups the rows by username. Every push runs on one shared single-thread executor, off the
 * caller's thread, in the order it was queued; destroy shuts that executor down.
 */
package com.dralevel.notification.service;

import com.dralevel.common.broker.client.enums.ActionType;
import com.dralevel.common.broker.client.helpers.WebSocketSender;
import com.dralevel.common.entities.Count;
import com.dralevel.common.entities.notification.Notification;
import com.dralevel.common.entities.notification.NotificationEntityType;
import com.dralevel.common.entities.notification.NotificationType;
import com.dralevel.common.entities.notification.user.UserNotificationDetails;
import com.dralevel.notification.enums.UserNotificationState;
import com.dralevel.notification.model.core.OffsetBasedPageRequest;
import com.dralevel.notification.model.entities.UserNotificationDO;
import com.dralevel.notification.model.entities.UserNotificationDO_;
import com.dralevel.notification.model.repositories.UserNotificationRepository;
import com.dralevel.notification.service.dto.UserNotificationDTO;
import com.dralevel.notification.service.dto.UserNotificationRawDetails;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import javax.annotation.PreDestroy;
import javax.validation.constraints.NotNull;

import org.modelmapper.ModelMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class UserNotificationService {

    private final static Logger log = LoggerFactory.getLogger(UserNotificationService.class);

    private final UserNotificationRepository userNotificationRepository;
    private final ModelMapper modelMapper;
    private final WebSocketSender webSocketSender;
    private final UserResolver userResolver;
    /**
     * This one worker thread is shared by notifyCreate and notifyBulk, so queued pushes run one at
     * a time in submission order.
     */
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();

    public UserNotificationService(UserNotificationRepository userNotificationRepository,
                                   ModelMapper modelMapper,
                                   WebSocketSender webSocketSender,
                                   UserResolver userResolver) {
        this.userNotificationRepository = userNotificationRepository;
        this.modelMapper = modelMapper;
        this.webSocketSender = webSocketSender;
        this.userResolver = userResolver;
    }

    /**
     * The cast means a notification carrying any other details type fails with a
     * ClassCastException before validation runs. Invalid details are logged with one reason per
     * line and dropped without being saved.
     */
    public void handle(Notification notification) {
        UserNotificationDetails details = (UserNotificationDetails) notification.getDetails();
        final List<String> errors = validate(details);
        if (!errors.isEmpty()) {
            log.error("Failed to handle the following user notification: {}\n\t" +
                    "Because of the following reasons: \n\t\t{}",
                details,
                errors.stream().reduce((s, s2) -> s + "\n\t\t" + s2).orElse(""));
            return;
        }

        final UserNotificationDO userNotificationDO = new UserNotificationDO();
        userNotificationDO.setCreateTime(ZonedDateTime.now());
        userNotificationDO.setDetails(new UserNotificationRawDetails(details.getDescription(), details.getFilters()));
        userNotificationDO.setEntityType(details.getEntityType());
        userNotificationDO.setSeverity(details.getSeverity());
        userNotificationDO.setState(UserNotificationState.NEW);
        // A username given in the details is used as is. Otherwise it is looked up by user ID,
        // which blocks this thread until the lookup ends. "unknown" is stored when the lookup
        // finds nothing or fails.
        userNotificationDO.setUsername(Optional.ofNullable(details.getUsername())
            .orElseGet(() -> userResolver.resolveUsername(details.getUserId()).orElse("unknown")));
        userNotificationDO.setUserId(details.getUserId());

        userNotificationRepository.save(userNotificationDO);

        // The push is queued only after save returns, so a failing save throws before any CREATE
        // event is sent.
        notifyCreate(userNotificationDO);
    }

    /**
     * Returns one page of a user's notifications, newest first, leaving out DELETED rows. A null
     * limit becomes 50 and a null offset becomes 0; for example, limit 20 with offset 40 skips the
     * 40 newest rows and returns the next 20. A null userId adds no user condition, so rows of
     * every user are paged.
     */
    public List<UserNotificationDTO> getAll(Long userId, Integer limit, Integer offset) {
        final OffsetBasedPageRequest pageable = new OffsetBasedPageRequest(
            Optional.ofNullable(limit).orElse(50), Optional.ofNullable(offset).orElse(0),
            Sort.by("createTime").descending());

        // With stateEquals set to false, the state condition becomes state <> DELETED instead of
        // an equality.
        final Specification<UserNotificationDO> assignFilters = getFilters(userId, null,
            UserNotificationState.DELETED, false);
        return userNotificationRepository.findAll(assignFilters, pageable).stream()
            .map(userNotificationDO -> modelMapper.map(userNotificationDO, UserNotificationDTO.class))
            .collect(Collectors.toList());
    }

    /**
     * Counts the user's rows that are exactly in the given state. A null state adds no state
     * condition, so all of the user's rows are counted, DELETED ones included.
     */
    public Count getCount(UserNotificationState state, @NotNull Long userId) {
        final Specification<UserNotificationDO> assignFilters = getFilters(userId, null, state, true);
        return new Count(userNotificationRepository.count(assignFilters));
    }

    @Transactional
    public void markAsReadByIds(Long userId, List<Long> ids) {
        if (ids == null || ids.isEmpty()) {
            return;
        }
        final Specification<UserNotificationDO> specification = (root, cq, cb) ->
            cb.and(cb.equal(root.get(UserNotificationDO_.userId), userId),
                cb.equal(root.get(UserNotificationDO_.state), UserNotificationState.NEW),
                root.get(UserNotificationDO_.id).in(ids));
        final List<UserNotificationDO> userNotificationDOs = userNotificationRepository.findAll(specification);
        userNotificationDOs.forEach(userNotificationDO -> {
            // now() is called once per row, so read times within one call can differ slightly. The
            // bulk event carries the first row's time.
            userNotificationDO.setReadTime(ZonedDateTime.now());
            userNotificationDO.setState(UserNotificationState.READ);
        });
        userNotificationRepository.saveAll(userNotificationDOs);

        if (!userNotificationDOs.isEmpty()) {
            notifyBulk(userNotificationDOs, UserNotificationState.READ,
                userNotificationDOs.get(0).getReadTime());
        }
    }

    @Transactional
    public void markAllAsRead(Long userId) {
        final Specification<UserNotificationDO> specification = (root, cq, cb) ->
            cb.and(cb.equal(root.get(UserNotificationDO_.userId), userId),
                cb.equal(root.get(UserNotificationDO_.state), UserNotificationState.NEW)
            );

        final List<UserNotificationDO> userNotificationDOs = userNotificationRepository.findAll(specification);
        userNotificationDOs.forEach(userNotificationDO -> {
            userNotificationDO.setReadTime(ZonedDateTime.now());
            userNotificationDO.setState(UserNotificationState.READ);
        });
        userNotificationRepository.saveAll(userNotificationDOs);

        if (!userNotificationDOs.isEmpty()) {
            notifyBulk(userNotificationDOs, UserNotificationState.READ,
                userNotificationDOs.get(0).getReadTime());
        }
    }

    @Transactional
    public void markAsDeletedByIds(Long userId, List<Long> ids) {
        if (ids == null || ids.isEmpty()) {
            return;
        }
        final Specification<UserNotificationDO> specification = (root, cq, cb) ->
            cb.and(cb.equal(root.get(UserNotificationDO_.userId), userId),
                cb.notEqual(root.get(UserNotificationDO_.state), UserNotificationState.DELETED),
                root.get(UserNotificationDO_.id).in(ids)
            );
        final List<UserNotificationDO> userNotificationDOs = userNotificationRepository.findAll(specification);
        userNotificationDOs.forEach(userNotificationDO -> {
            userNotificationDO.setDeleteTime(ZonedDateTime.now());
            userNotificationDO.setState(UserNotificationState.DELETED);
        });

        if (!userNotificationDOs.isEmpty()) {
            notifyBulk(userNotificationDOs, UserNotificationState.DELETED,
                userNotificationDOs.get(0).getDeleteTime());
        }
    }

    @Transactional
    public void markAllAsDeleted(Long userId) {

        final Specification<UserNotificationDO> specification = (root, cq, cb) ->
            cb.and(cb.equal(root.get(UserNotificationDO_.userId), userId),
                cb.notEqual(root.get(UserNotificationDO_.state), UserNotificationState.DELETED)
            );

        final List<UserNotificationDO> userNotificationDOs = userNotificationRepository.findAll(specification);
        userNotificationDOs.forEach(userNotificationDO -> {
            userNotificationDO.setDeleteTime(ZonedDateTime.now());
            userNotificationDO.setState(UserNotificationState.DELETED);
        });

        if (!userNotificationDOs.isEmpty()) {
            notifyBulk(userNotificationDOs, UserNotificationState.DELETED,
                userNotificationDOs.get(0).getDeleteTime());
        }
    }

    /**
     * ANDs together the conditions whose arguments are given and skips a null userId, a null
     * state, and null or empty ids. With no conditions, the where(null) seed matches every row.
     * For example, getFilters(7, null, DELETED, false) gives userId = 7 AND state <> DELETED.
     */
    private static Specification<UserNotificationDO> getFilters(Long userId, List<Long> ids,
                                                                UserNotificationState state,
                                                                boolean stateEquals) {
        final List<Specification<UserNotificationDO>> specifications = new ArrayList<>();

        if (userId != null) {
            specifications.add((notification, query, cb) -> cb.equal(notification.get("userId"), userId));
        }

        if (state != null) {
            specifications.add((notification, query, cb) -> stateEquals ? cb.equal(notification.get("state"), state) :
                cb.notEqual(notification.get("state"), state));
        }

        if (ids != null && !ids.isEmpty()) {
            specifications.add((notification, query, cb) -> notification.get("id").in(ids));
        }

        return specifications.stream().reduce(Specification.where(null), Specification::and);
    }

    /**
     * The DTO is mapped on the worker thread, so it reflects the entity as it is when the task
     * runs. The push goes to the DTO's username.
     */
    private void notifyCreate(UserNotificationDO userNotificationDO) {
        executorService.execute(() -> {
            final UserNotificationDTO dto = modelMapper.map(userNotificationDO, UserNotificationDTO.class);
            webSocketSender.notify(dto, ActionType.CREATE,
                NotificationType.USER_NOTIFICATION.name(), dto.getUsername());
        });
    }

    /**
     * READ becomes an UPDATE event and DELETED becomes a DELETE event; any other state returns
     * without sending. The grouping and the DTO mapping run here on the calling thread, inside the
     * caller's transaction, before the tasks are queued.
     */
    private void notifyBulk(List<UserNotificationDO> userNotificationDOs, UserNotificationState state,
                            ZonedDateTime changeTime) {
        if (userNotificationDOs.isEmpty()) {
            return;
        }

        final ActionType actionType = state == UserNotificationState.READ ? ActionType.UPDATE :
            state == UserNotificationState.DELETED ? ActionType.DELETE : null;
        if (actionType == null) {
            return;
        }

        // Per user: updates carry full DTOs, deletions only the IDs
        userNotificationDOs.stream()
            .collect(Collectors.groupingBy(UserNotificationDO::getUsername,
                Collectors.mapping(actionType == ActionType.UPDATE ?
                    userNotificationDO -> modelMapper.map(userNotificationDO, UserNotificationDTO.class) :
                    UserNotificationDO::getId, Collectors.toList())))
            .forEach((username, objects) -> {
                // One task is queued per username, with type "BULK_" followed by the user
                // notification type name. For example, three rows of one user and two rows of
                // another give two tasks, holding three and two items.
                executorService.execute(() -> webSocketSender.notify(objects, actionType,
                    "BULK_" + NotificationType.USER_NOTIFICATION.name(),
                    username));
            });
    }

    /**
     * Checks every rule instead of stopping at the first failure, so the log lists all the
     * reasons. A missing username is allowed here because handle resolves it. An empty list means
     * the details are valid.
     */
    private static List<String> validate(UserNotificationDetails details) {
        final List<String> errors = new ArrayList<>();

        if (details.getEntityType() == null || details.getEntityType() == NotificationEntityType.UNKNOWN) {
            errors.add("Notification entity type is not specified or unknown");
        }
        if (details.getSeverity() == null) {
            errors.add("Notification severity is not specified");
        }
        if (details.getUserId() == null) {
            errors.add("User ID is not specified");
        }
        if (details.getDescription() == null || details.getDescription().isEmpty()) {
            errors.add("Notification description is empty");
        }

        return errors;
    }

    @PreDestroy
    public void destroy() {
        executorService.shutdown();
    }

}
