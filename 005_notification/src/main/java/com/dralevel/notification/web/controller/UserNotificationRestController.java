/*
 * Serves the calling user's notifications under /api/user: listing with optional paging, counting
 * by state, and marking chosen or all notifications as read or deleted, plus the list of
 * notification types whose sender is configured. Each notification endpoint takes the user id from
 * CurrentUserContext, never from the request body or path, and passes it to
 * UserNotificationService, which limits the rows to that user. In the test, marking with another
 * user's token leaves the counts unchanged. A call without an authenticated user ends in
 * AuthenticationException, which the test receives as 401.
 */
package com.dralevel.notification.web.controller;

import com.dralevel.common.entities.Count;
import com.dralevel.common.entities.notification.NotificationType;
import com.dralevel.common.exception.AuthenticationException;
import com.dralevel.common.security.context.CurrentUserContext;
import com.dralevel.licensing.annotation.ConditionalOnRestApiEnabled;
import com.dralevel.notification.enums.UserNotificationState;
import com.dralevel.notification.service.ConfigurationService;
import com.dralevel.notification.service.UserNotificationService;
import com.dralevel.notification.service.dto.UserNotificationDTO;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.security.SecurityRequirement;

import java.util.List;

import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

/**
 * Notifications of the user of the request's token, and the notification types the user can be notified by
 */
@ConditionalOnRestApiEnabled
@RestController
@RequestMapping("/api/user")
public class UserNotificationRestController {

    private final UserNotificationService userNotificationService;

    private final ConfigurationService configurationService;

    public UserNotificationRestController(UserNotificationService userNotificationService,
                                          ConfigurationService configurationService) {
        this.userNotificationService = userNotificationService;
        this.configurationService = configurationService;
    }

    @Operation(summary = "Notification types whose sender is configured", tags = {"User notifications"},
            security = @SecurityRequirement(name = "bearerAuth"))
    @GetMapping(value = "/notification/types", produces = MediaType.APPLICATION_JSON_VALUE)
    public List<NotificationType> getNotificationTypes() {
        // Uses the same service call as the configuration controller's list, so both endpoints
        // return the same types.
        return configurationService.getConfiguredTypes();
    }

    @Operation(summary = "Notifications of the user, newest first, deleted ones left out", tags = {"User notifications"},
            security = @SecurityRequirement(name = "bearerAuth"))
    @GetMapping(value = "/notifications", produces = MediaType.APPLICATION_JSON_VALUE)
    public List<UserNotificationDTO> getNotifications(
            @RequestParam(value = "limit", required = false) Integer limit,
            @RequestParam(value = "offset", required = false) Integer offset) throws AuthenticationException {
        // A missing limit or offset is passed on as null; the service decides how null pages.
        return userNotificationService.getAll(currentUserId(), limit, offset);
    }

    @Operation(summary = "Number of the notifications of the user in a state (all when no state is given)",
            tags = {"User notifications"}, security = @SecurityRequirement(name = "bearerAuth"))
    @GetMapping(value = "/notifications/count", produces = MediaType.APPLICATION_JSON_VALUE)
    public Count getCount(@RequestParam(value = "state", required = false) UserNotificationState state)
            throws AuthenticationException {
        // The state comes before the user id here, the reverse of the other service calls in this
        // class, so keep the order when either signature changes.
        return userNotificationService.getCount(state, currentUserId());
    }

    @Operation(summary = "Mark notifications of the user as read", tags = {"User notifications"},
            security = @SecurityRequirement(name = "bearerAuth"))
    @PostMapping(value = "/notifications/read", consumes = MediaType.APPLICATION_JSON_VALUE)
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void markAsRead(@RequestBody List<Long> ids) throws AuthenticationException {
        // Ids of other users' notifications are passed on as well; because the service also
        // receives the caller's id, the test sees them left untouched.
        userNotificationService.markAsReadByIds(currentUserId(), ids);
    }

    @Operation(summary = "Mark all the notifications of the user as read", tags = {"User notifications"},
            security = @SecurityRequirement(name = "bearerAuth"))
    @PostMapping("/notifications/read/all")
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void markAllAsRead() throws AuthenticationException {
        userNotificationService.markAllAsRead(currentUserId());
    }

    @Operation(summary = "Delete notifications of the user", tags = {"User notifications"},
            security = @SecurityRequirement(name = "bearerAuth"))
    @PostMapping(value = "/notifications/delete", consumes = MediaType.APPLICATION_JSON_VALUE)
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void markAsDeleted(@RequestBody List<Long> ids) throws AuthenticationException {
        // Deleting sets the DELETED state instead of removing the row: the test still counts the
        // notification with state=DELETED while the list no longer shows it.
        userNotificationService.markAsDeletedByIds(currentUserId(), ids);
    }

    @Operation(summary = "Delete all the notifications of the user", tags = {"User notifications"},
            security = @SecurityRequirement(name = "bearerAuth"))
    @PostMapping("/notifications/delete/all")
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void markAllAsDeleted() throws AuthenticationException {
        userNotificationService.markAllAsDeleted(currentUserId());
    }

    private static Long currentUserId() throws AuthenticationException {
        // getOrThrow throws AuthenticationException when the request has no authenticated user;
        // each endpoint evaluates this before the service is called.
        return CurrentUserContext.getOrThrow().id();
    }
}
