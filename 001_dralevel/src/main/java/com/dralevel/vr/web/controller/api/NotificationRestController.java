/*
 * Exposes two authenticated JSON endpoints for sending an e-mail notification about a visit
 * request. Both first validate the posted id and document against the caller's stored user, which
 * is found from the security context. Sending loads the visit request and rejects it when it has
 * no e-mail, no QR code or fails the availability check. If it passes, the request goes to the
 * rate-limited sender. Checking only asks that sender for a timeout by id and document. In both
 * results a null timeout means success or availability; a non-null one is passed back as the time
 * the action becomes available.
 */
package com.dralevel.vr.web.controller.api;

import com.dralevel.common.exception.ObjectNotFoundException;
import com.dralevel.common.exception.ServiceRuntimeException;
import com.dralevel.common.exception.UnprocessableEntityException;
import com.dralevel.common.security.authentication.spring.UserIdentity;
import com.dralevel.vr.data.user.UserDO;
import com.dralevel.vr.data.user.UsersRepo;
import com.dralevel.vr.dto.VisitRequestDTO;
import com.dralevel.vr.enums.ErrorMessage;
import com.dralevel.vr.service.VisitForwarderService;
import com.dralevel.vr.service.notification.RateLimitedNotificationSender;
import com.dralevel.vr.service.qr.QrCodeToEmailAvailabilityChecker;
import com.dralevel.vr.web.ResponseMessages;
import com.dralevel.vr.web.dto.RequestAndDocs;
import com.dralevel.vr.web.validator.VisitRequestRequestValidator;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.security.SecurityRequirement;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import org.springframework.http.MediaType;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/vr/notify")
public class NotificationRestController {
    private final VisitForwarderService visitForwarderService;
    private final RateLimitedNotificationSender notificationSender;
    private final QrCodeToEmailAvailabilityChecker qrCodeToEmailAvailabilityChecker;
    private final UsersRepo usersRepo;

    public NotificationRestController(VisitForwarderService visitForwarderService, RateLimitedNotificationSender notificationSender, QrCodeToEmailAvailabilityChecker qrCodeToEmailAvailabilityChecker, UsersRepo usersRepo) {
        this.visitForwarderService = visitForwarderService;
        this.notificationSender = notificationSender;
        this.qrCodeToEmailAvailabilityChecker = qrCodeToEmailAvailabilityChecker;
        this.usersRepo = usersRepo;
    }

    @Operation(
            summary = "Send email notification",
            operationId = "sendEmail",
            tags = {"Email"},
            requestBody = @io.swagger.v3.oas.annotations.parameters.RequestBody(
                    description = "Request id and document",
                    required = true,
                    content = @Content(schema = @Schema(implementation = RequestAndDocs.class))
            ),
            responses = {
                    @ApiResponse(
                            responseCode = "200",
                            description = "OK",
                            content = @Content(schema = @Schema(implementation = NotificationResult.class))),

                    @ApiResponse(
                            responseCode = "422",
                            description = "Invalid request"),
            },
            security = @SecurityRequirement(name = "bearerAuth")
    )
    @PostMapping(value = "email",
                 consumes = MediaType.APPLICATION_JSON_VALUE,
                 produces = MediaType.APPLICATION_JSON_VALUE)
    public NotificationResult sendEmail(@org.springframework.web.bind.annotation.RequestBody RequestAndDocs requestAndDocs) throws UnprocessableEntityException, ObjectNotFoundException {
        // Validation runs before any lookup, using the caller's user record. getCurrentUser throws
        // when the token's username has no matching user.
        VisitRequestRequestValidator.validateBody(requestAndDocs, getCurrentUser());
        VisitRequestDTO request = visitForwarderService
                .getVisitRequest(requestAndDocs.getId(), requestAndDocs.getDocument())
                .orElseThrow(() -> new ObjectNotFoundException(ErrorMessage.VISIT_REQUEST_NOT_FOUND.apply()));
        // The checks run in a fixed order, so a request lacking both e-mail and QR code is
        // reported as NOTIFICATION_NO_EMAIL. The sender is called only after all three checks
        // pass.
        if (request.getEmail() == null) {
            throw new UnprocessableEntityException(ErrorMessage.NOTIFICATION_NO_EMAIL.apply());
        } else if (request.getQrCode() == null) {
            throw new UnprocessableEntityException(ErrorMessage.NOTIFICATION_NO_QR_CODE.apply());
        } else if (!qrCodeToEmailAvailabilityChecker.check(request)) {
            throw new ServiceRuntimeException(ResponseMessages.forGetStatusAction(request));
        }
        // A null return is treated as success. Any non-null value gives success=false, and that
        // value is echoed back as notificationWillBeAvailableAt.
        Long timeoutUntil = notificationSender.sendNotification(request);
        return new NotificationResult(timeoutUntil == null, timeoutUntil);
    }

    @Operation(
            summary = "Check email notification availability",
            operationId = "checkEmailAvailability",
            tags = {"Email"},
            responses = {
                    @ApiResponse(
                            responseCode = "200",
                            description = "OK",
                            content = @Content(schema = @Schema(implementation = AvailabilityCheckResult.class))),

                    @ApiResponse(
                            responseCode = "422",
                            description = "Invalid request"),
            },
            security = @SecurityRequirement(name = "bearerAuth"),
            requestBody = @io.swagger.v3.oas.annotations.parameters.RequestBody(
                    description = "Request id and document",
                    required = true,
                    content = @Content(schema = @Schema(implementation = RequestAndDocs.class))
            )
    )
    @PostMapping(value = "email/check",
                 consumes = MediaType.APPLICATION_JSON_VALUE,
                 produces = MediaType.APPLICATION_JSON_VALUE)
    public AvailabilityCheckResult checkAvailability(@org.springframework.web.bind.annotation.RequestBody RequestAndDocs requestAndDocs) throws UnprocessableEntityException {
        VisitRequestRequestValidator.validateBody(requestAndDocs, getCurrentUser());
        // Unlike sendEmail, no visit request is loaded here. The answer rests only on what the
        // sender returns for this id and document.
        Long timeoutUntil = notificationSender.checkAvailability(requestAndDocs.getId(), requestAndDocs.getDocument());
        return new AvailabilityCheckResult(timeoutUntil == null, timeoutUntil);
    }

    /**
     * Expects an authenticated request whose principal is a UserIdentity, and links to the stored
     * user by username. A username missing from the repository ends in a plain RuntimeException,
     * which is not one of the types ExceptionMapping handles.
     */
    private UserDO getCurrentUser() {
        UserIdentity userIdentity = (UserIdentity) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
        String name = userIdentity.getUsername();
        return usersRepo.findByUsername(name).orElseThrow(() -> new RuntimeException("User not found. Invalid token?"));
    }

    /**
     * Response of the send endpoint. Lombok getters expose success and
     * notificationWillBeAvailableAt to JSON, and the latter is null whenever success is true.
     */
    @Getter
    @EqualsAndHashCode
    @ToString
    static class NotificationResult {
        private final boolean success;
        private final Long notificationWillBeAvailableAt;

        public NotificationResult(boolean success, Long notificationWillBeAvailableAt) {
            this.success = success;
            this.notificationWillBeAvailableAt = notificationWillBeAvailableAt;
        }
    }

    /**
     * Response of the check endpoint, built the same way: available is true exactly when
     * notificationWillBeAvailableAt is null.
     */
    @Getter
    @EqualsAndHashCode
    @ToString
    static class AvailabilityCheckResult {
        private final boolean available;
        private final Long notificationWillBeAvailableAt;

        public AvailabilityCheckResult(boolean available, Long notificationWillBeAvailableAt) {
            this.available = available;
            this.notificationWillBeAvailableAt = notificationWillBeAvailableAt;
        }
    }
}
