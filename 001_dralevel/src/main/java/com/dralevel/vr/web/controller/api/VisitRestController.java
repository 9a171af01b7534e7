/*
 * Offers authenticated JSON endpoints to create a visit request and to fetch one by id and
 * document. Both resolve the caller's stored user from the security context and use its role,
 * either passing it to the service or using it to shape the answer. Each reply wraps the visit
 * request together with a translated status text and the message key chosen by ResponseMessages.
 * Creation requires an accepted licence header and then triggers a creation notification. Fetching
 * works out whether e-mail is ready and hides the QR code from guests.
 */
package com.dralevel.vr.web.controller.api;

import com.dralevel.common.exception.ObjectNotFoundException;
import com.dralevel.common.exception.UnprocessableEntityException;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.common.security.authentication.spring.UserIdentity;
import com.dralevel.vr.data.user.Role;
import com.dralevel.vr.data.user.UserDO;
import com.dralevel.vr.data.user.UsersRepo;
import com.dralevel.vr.dto.ClientRequestDTO;
import com.dralevel.vr.dto.VisitRequestDTO;
import com.dralevel.vr.enums.ErrorMessage;
import com.dralevel.vr.service.VisitForwarderService;
import com.dralevel.vr.service.notification.VisitRequestCreatedNotificationSender;
import com.dralevel.vr.service.qr.QrCodeToEmailAvailabilityChecker;
import com.dralevel.vr.web.ResponseMessages;
import com.dralevel.vr.web.dto.RequestAndDocs;
import com.dralevel.vr.web.validator.ClientRequestValidator;
import com.dralevel.vr.web.validator.VisitRequestRequestValidator;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponse;

import java.util.Locale;

import javax.validation.Valid;

import lombok.Data;

import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/vr/visit")
public class VisitRestController {
    private final VisitForwarderService visitForwarderService;
    private final UsersRepo usersRepo;
    private final QrCodeToEmailAvailabilityChecker qrCodeToEmailAvailabilityChecker;
    private final VisitRequestCreatedNotificationSender visitRequestCreatedNotificationSender;

    public VisitRestController(VisitForwarderService visitForwarderService, UsersRepo usersRepo, QrCodeToEmailAvailabilityChecker qrCodeToEmailAvailabilityChecker, VisitRequestCreatedNotificationSender visitRequestCreatedNotificationSender) {
        this.visitForwarderService = visitForwarderService;
        this.usersRepo = usersRepo;
        this.qrCodeToEmailAvailabilityChecker = qrCodeToEmailAvailabilityChecker;
        this.visitRequestCreatedNotificationSender = visitRequestCreatedNotificationSender;
    }

    @Operation(
            summary = "Create visit request",
            operationId = "createVisitRequest",
            tags = {"Visit"},
            requestBody = @io.swagger.v3.oas.annotations.parameters.RequestBody(
                    description = "Visit request",
                    required = true,
                    content = @Content(schema = @Schema(implementation = ClientRequestDTO.class))),
            responses = {
                    @ApiResponse(
                            responseCode = "200",
                            description = "OK",
                            content = @Content(schema = @Schema(implementation = Response.class))),

                    @ApiResponse(
                            responseCode = "422",
                            description = "Invalid request"),
                    @ApiResponse(
                            responseCode = "500",
                            description = "Visit request creation failed")
            }
    )
    @PostMapping()
    public Response createVisitRequest(
            @RequestHeader(
                    value = "X-License-Agreement-Accepted",
                    defaultValue = "false") Boolean licenseAgreementAccepted,
            @Valid @org.springframework.web.bind.annotation.RequestBody ClientRequestDTO clientRequestDTO,
            Locale locale) throws UnprocessableEntityException {
        if (!licenseAgreementAccepted) {
            throw new UnprocessableEntityException(ErrorMessage.LICENSE_AGREEMENT_FAIL.apply());
        }

        // Runs the static validator before the user lookup, so a rejected request never reaches
        // the repository or the service.
        ClientRequestValidator.validate(clientRequestDTO);
        UserDO user = getCurrentUser();
        Response response = visitForwarderService
                .createVisitRequest(clientRequestDTO, user.getRole())
                .map(vr -> {
                    vr.setEmailReady(false);
                    LocalizationMessage message = ResponseMessages.forCreateAction(vr);
                    return new Response(vr, message.getTranslatedMessage(locale), message.getKey());
                })
                .orElseThrow(() -> new RuntimeException("Visit request creation failed"));
        // The notification is sent only after the response is built. If sending throws, the visit
        // request already exists but the client receives an error instead of it.
        visitRequestCreatedNotificationSender.sendNotification(response.visitRequest);
        return response;
    }

    /**
     * The role is read once up front and reused in both the found and not-found branches.
     * validateBody triggers a second lookup of the same user.
     */
    @Operation(
            summary = "Get visit request by id and document",
            operationId = "getVisitRequest",
            tags = {"Visit"},
            requestBody = @io.swagger.v3.oas.annotations.parameters.RequestBody(
                    description = "Visit request id and document",
                    required = true,
                    content = @Content(schema = @Schema(implementation = RequestAndDocs.class)
                    )
            ),
            responses = {
                    @ApiResponse(
                            responseCode = "200",
                            description = "OK",
                            content = @Content(schema = @Schema(implementation = Response.class))),

                    @ApiResponse(
                            responseCode = "404",
                            description = "Visit request not found")
            }
    )
    @PostMapping(value = "/get")
    public Response getVisitRequest(@Valid @org.springframework.web.bind.annotation.RequestBody RequestAndDocs requestAndDocs, Locale locale) throws ObjectNotFoundException, UnprocessableEntityException {
        Role role = getCurrentUser().getRole();
        VisitRequestRequestValidator.validateBody(requestAndDocs, getCurrentUser());
        return visitForwarderService
                .getVisitRequest(requestAndDocs.getId(), requestAndDocs.getDocument())
                .map(vr -> {
                    // Readiness is computed before the QR code is cleared, so the checker sees the
                    // full record even for guests. Guests then get the readiness flag but no code.
                    boolean emailReady = qrCodeToEmailAvailabilityChecker.check(vr);
                    vr.setEmailReady(emailReady);
                    if (role == Role.GUEST) {
                        vr.setQrCode(null);
                    }

                    LocalizationMessage message = ResponseMessages.forGetStatusAction(vr);
                    return new Response(vr, message.getTranslatedMessage(locale), message.getKey());
                })
                .orElseThrow(() -> {
                    ErrorMessage message = role == Role.GUEST
                            ? ErrorMessage.VISIT_REQUEST_NOT_FOUND
                            : ErrorMessage.NOT_FOUND;
                    return new ObjectNotFoundException(message.apply());
                });
    }

    /**
     * Same lookup as in NotificationRestController: the principal must be a UserIdentity, and an
     * unknown username ends in a plain RuntimeException.
     */
    private UserDO getCurrentUser() {
        UserIdentity userIdentity = (UserIdentity) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
        String name = userIdentity.getUsername();
        return usersRepo.findByUsername(name).orElseThrow(() -> new RuntimeException("User not found. Invalid token?"));
    }

    @Data
    private static final class Response {
        private final VisitRequestDTO visitRequest;
        private final String text;
        private final String messageKey;
    }
}
