/*
 * Exposes REST endpoints under /api/v1/bindings/employees-cards that list employee–card bindings,
 * assign and remove cards, and change a binding's expiration and start dates. Every endpoint
 * delegates to CardBindingService and always passes CardHolderType.EMP, so the holder type is
 * fixed by this controller rather than chosen by the client. Incoming employee DTOs are converted
 * to CardBinding or CardBindingDateInfo before the call, and listing results are converted back to
 * EmployeeCardBinding. Listing is paged through an offset-based page request. Every write endpoint
 * requires the 'root.system.employees:w' authority and answers 204 with no body.
 */
package com.dralevel.proxy.web.controller.bindings;

import com.dralevel.common.entities.cards.CardBinding;
import com.dralevel.common.enums.CardHolderType;
import com.dralevel.common.exception.ServiceException;
import com.dralevel.common.web.annotations.validation.ValidLimit;
import com.dralevel.common.web.annotations.validation.ValidOffset;
import com.dralevel.licensing.annotation.ConditionalOnRestApiEnabled;
import com.dralevel.proxy.core.OffsetBasedPageRequest;
import com.dralevel.proxy.impl.acs.service.dto.CardBindingDateInfo;
import com.dralevel.proxy.service.bindings.CardBindingService;
import com.dralevel.proxy.service.dto.EmployeeCardBinding;
import com.dralevel.proxy.service.dto.EmployeeCardBindingDateInfo;
import com.dralevel.proxy.service.dto.converters.CardBindingConverter;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.enums.ParameterIn;
import io.swagger.v3.oas.annotations.media.ArraySchema;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.parameters.RequestBody;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.security.SecurityRequirement;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.data.domain.Pageable;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PatchMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

@ConditionalOnRestApiEnabled
@RestController
@RequestMapping("/api/v1/bindings/employees-cards")
@Validated
public class EmployeeCardsRestService {

    /**
     * The only collaborator, and the target of every endpoint.
     */
    private final CardBindingService cardBindingService;

    /**
     * Constructor injection. The controller keeps no per-request state of its own.
     */
    public EmployeeCardsRestService(CardBindingService cardBindingService) {
        this.cardBindingService = cardBindingService;
    }

    /**
     * The base path is mapped four times and told apart only by HTTP method: GET lists, POST
     * assigns, PUT updates expiration, and PATCH updates start and expiration dates. Removal uses
     * POST on /delete.
     */
    @Operation(
            summary = "Get Employee - Card bindings",
            operationId = "getEmployeeCardBindings",
            method = "GET",
            tags = {"Employees", "Cards", "Bindings"},
            security = @SecurityRequirement(name = "bearerAuth"),
            parameters = {
                    @Parameter(
                            name = "employeeId",
                            description = "Identifier(s) of employees",
                            in = ParameterIn.QUERY,
                            array = @ArraySchema(
                                    schema = @Schema(type = "integer")
                            )
                    ),
                    @Parameter(
                            name = "cardId",
                            description = "Identifier(s) of cards",
                            in = ParameterIn.QUERY,
                            array = @ArraySchema(
                                    schema = @Schema(type = "integer")
                            )
                    ),
                    @Parameter(
                            name = "limit",
                            description = "Specifies how many entities the response should contain",
                            schema = @Schema(type = "integer"),
                            in = ParameterIn.QUERY
                    ),
                    @Parameter(
                            name = "offset",
                            description = "Specifies how many entities should be skipped from the top",
                            schema = @Schema(type = "integer"),
                            in = ParameterIn.QUERY
                    )
            },
            responses = {
                    @ApiResponse(
                            responseCode = "200",
                            content = @Content(
                                    array = @ArraySchema(schema = @Schema(implementation = EmployeeCardBinding.class))
                            )
                    ),
                    @ApiResponse(
                            responseCode = "400",
                            description = "Invalid Request"
                    ),
                    @ApiResponse(
                            responseCode = "401",
                            description = "Unauthorized"
                    ),
                    @ApiResponse(
                            responseCode = "403",
                            description = "Access Denied"
                    ),
                    @ApiResponse(
                            responseCode = "500",
                            description = "Internal Server Error"
                    )
            }
    )
    @GetMapping(produces = MediaType.APPLICATION_JSON_VALUE)
    public List<EmployeeCardBinding> getCardBindings(
            @RequestParam(value = "employeeId", defaultValue = "") Set<Long> employeeIds,
            @RequestParam(value = "cardId", defaultValue = "") Set<Long> cardIds,
            @ValidLimit
            @RequestParam(value = "limit", defaultValue = "50") Integer limit,
            @ValidOffset
            @RequestParam(value = "offset", defaultValue = "0") Integer offset
    ) {
        // OffsetBasedPageRequest takes limit first and offset second. Both are Integer, so
        // swapping the arguments would still compile but would page wrongly. With the defaults,
        // the call is built from limit 50 and offset 0.
        Pageable pageable = new OffsetBasedPageRequest(limit, offset);
        // Missing employeeId or cardId parameters arrive as empty sets, because Spring converts
        // the "" default to an empty collection. The two null arguments and the false are fixed
        // here, so clients cannot set those parameters of the service query. Each returned binding
        // is mapped through EmployeeCardBinding::from, so the response carries one DTO per binding
        // the service returns.
        return cardBindingService
                .getCardBindings(employeeIds, cardIds, CardHolderType.EMP, null, null, false, pageable)
                .stream()
                .map(EmployeeCardBinding::from)
                .collect(Collectors.toList());
    }

    /**
     * The description lists employeeId, cardId and format as required, and
     * CardBindingConverter.from receives every element, including incomplete ones. Any further
     * checks on those fields are left to the converter and the service.
     */
    @Operation(
            summary = "Assign Cards to Employees",
            description = """
                    **Required fields for each object in array**:
                    - **employeeId**
                    - **cardId**
                    - **format**""",
            operationId = "assignEmployeeCards",
            method = "POST",
            tags = {"Employees", "Cards", "Bindings"},
            security = @SecurityRequirement(name = "bearerAuth"),
            requestBody = @RequestBody(
                    required = true,
                    content = @Content(
                            array = @ArraySchema(
                                    schema = @Schema(implementation = EmployeeCardBinding.class)
                            )
                    )
            ),
            responses = {
                    @ApiResponse(
                            responseCode = "204",
                            description = "No content"
                    ),
                    @ApiResponse(
                            responseCode = "400",
                            description = "Invalid Request"
                    ),
                    @ApiResponse(
                            responseCode = "401",
                            description = "Unauthorized"
                    ),
                    @ApiResponse(
                            responseCode = "403",
                            description = "Access Denied"
                    ),
                    @ApiResponse(
                            responseCode = "422",
                            description = "Validation Error"
                    ),
                    @ApiResponse(
                            responseCode = "500",
                            description = "Internal Server Error"
                    )
            }
    )
    @PreAuthorize("hasAuthority('root.system.employees:w')")
    @PostMapping(consumes = MediaType.APPLICATION_JSON_VALUE)
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void assignCards(
            @org.springframework.web.bind.annotation.RequestBody List<EmployeeCardBinding> bindings
    ) throws ServiceException {
        // The whole list is converted before the service is called. An exception from
        // CardBindingConverter.from on any element therefore aborts the request before any card is
        // assigned. An empty list is converted to an empty list and still passed on.
        List<CardBinding> cardBindings = bindings.stream().map(CardBindingConverter::from).collect(Collectors.toList());
        cardBindingService.assignCards(cardBindings, CardHolderType.EMP);
    }

    /**
     * Removal uses POST on /delete rather than DELETE, and takes the same array of
     * EmployeeCardBinding objects as assignment.
     */
    @Operation(
            summary = "Remove Cards from Employees",
            description = """
                    **Required fields for each object in array**:
                    - **employeeId**
                    - **cardId**
                    - **format**""",
            operationId = "unassignEmployeeCards",
            method = "POST",
            tags = {"Employees", "Cards", "Bindings"},
            security = @SecurityRequirement(name = "bearerAuth"),
            requestBody = @RequestBody(
                    required = true,
                    content = @Content(
                            array = @ArraySchema(
                                    schema = @Schema(implementation = EmployeeCardBinding.class)
                            )
                    )
            ),
            responses = {
                    @ApiResponse(
                            responseCode = "204",
                            description = "No content"
                    ),
                    @ApiResponse(
                            responseCode = "400",
                            description = "Invalid Request"
                    ),
                    @ApiResponse(
                            responseCode = "401",
                            description = "Unauthorized"
                    ),
                    @ApiResponse(
                            responseCode = "403",
                            description = "Access Denied"
                    ),
                    @ApiResponse(
                            responseCode = "422",
                            description = "Validation Error"
                    ),
                    @ApiResponse(
                            responseCode = "500",
                            description = "Internal Server Error"
                    )
            }
    )
    @PreAuthorize("hasAuthority('root.system.employees:w')")
    @PostMapping(value = "/delete", consumes = MediaType.APPLICATION_JSON_VALUE)
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void unassignCards(
            @org.springframework.web.bind.annotation.RequestBody List<EmployeeCardBinding> bindings
    ) throws ServiceException {
        // Same conversion as assignCards, so a request that assigns cards can be undone by posting
        // the same body here.
        List<CardBinding> cardBindings = bindings.stream().map(CardBindingConverter::from).collect(Collectors.toList());
        cardBindingService.unassignCards(cardBindings, CardHolderType.EMP);
    }

    /**
     * PUT on the base path reads the same EmployeeCardBinding shape as assignment. Which converted
     * fields updateExpiration actually uses is decided in the service.
     */
    @Operation(
            summary = "Updates expiration time for the specified cards assigned to employees",
            operationId = "updateExpirationForEmployeeCards",
            method = "PUT",
            tags = {"Employees", "Cards", "Bindings"},
            security = @SecurityRequirement(name = "bearerAuth"),
            requestBody = @RequestBody(
                    required = true,
                    content = @Content(
                            array = @ArraySchema(
                                    schema = @Schema(implementation = EmployeeCardBinding.class)
                            )
                    )
            ),
            responses = {
                    @ApiResponse(
                            responseCode = "204",
                            description = "No content"
                    ),
                    @ApiResponse(
                            responseCode = "400",
                            description = "Invalid Request"
                    ),
                    @ApiResponse(
                            responseCode = "401",
                            description = "Unauthorized"
                    ),
                    @ApiResponse(
                            responseCode = "403",
                            description = "Access Denied"
                    ),
                    @ApiResponse(
                            responseCode = "422",
                            description = "Validation Error"
                    ),
                    @ApiResponse(
                            responseCode = "500",
                            description = "Internal Server Error"
                    )
            }
    )
    @PreAuthorize("hasAuthority('root.system.employees:w')")
    @PutMapping(consumes = MediaType.APPLICATION_JSON_VALUE)
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void updateExpiration(@org.springframework.web.bind.annotation.RequestBody List<EmployeeCardBinding> bindings) throws ServiceException {
        // Each DTO is converted with the same converter as the other write endpoints, then the
        // list goes to the service in one call with the employee holder type.
        List<CardBinding> cardBindings = bindings.stream().map(CardBindingConverter::from).collect(Collectors.toList());
        cardBindingService.updateExpiration(cardBindings, CardHolderType.EMP);
    }

    /**
     * PATCH reads a separate DTO, EmployeeCardBindingDateInfo, which carries both a start date and
     * an expiration date.
     */
    @Operation(
            summary = "Updates start and expired time for the specified cards assigned to employees",
            operationId = "updateExpirationAndStartDateForEmployeeCards",
            method = "PATCH",
            tags = {"Employees", "Cards", "Bindings"},
            security = @SecurityRequirement(name = "bearerAuth"),
            requestBody = @RequestBody(
                    required = true,
                    content = @Content(
                            array = @ArraySchema(
                                    schema = @Schema(implementation = EmployeeCardBindingDateInfo.class)
                            )
                    )
            ),
            responses = {
                    @ApiResponse(responseCode = "204", description = "No content"),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "422", description = "Validation Error"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")
            }
    )
    @PreAuthorize("hasAuthority('root.system.employees:w')")
    @PatchMapping(consumes = MediaType.APPLICATION_JSON_VALUE)
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void updateStartAndExpired(@org.springframework.web.bind.annotation.RequestBody List<EmployeeCardBindingDateInfo> employeeDateInfoList) throws ServiceException {
        // CardBindingDateInfo is built positionally from employeeId, cardId, startDate,
        // expirationDate and format, in that order. Changing the constructor's parameter order
        // would shift values between fields. The employee id fills the holder slot, which matches
        // the EMP holder type passed below.
        List<CardBindingDateInfo> dateInfoList = employeeDateInfoList
                .stream()
                .map(dateInfo -> new CardBindingDateInfo(dateInfo.getEmployeeId(), dateInfo.getCardId(), dateInfo.getStartDate(), dateInfo.getExpirationDate(), dateInfo.getFormat()))
                .collect(Collectors.toList());
        // All date changes go to the service in one call. What happens when a start date is absent
        // or falls after the expiration date is decided there, not in this handler.
        cardBindingService.updateDates(dateInfoList, CardHolderType.EMP);
    }
}
