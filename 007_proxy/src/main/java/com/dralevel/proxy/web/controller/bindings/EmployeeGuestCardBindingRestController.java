/*
 * Exposes REST endpoints for bindings between employees and guest cards: one lists them and three
 * change them. Each endpoint hands its work to the injected EmployeeGuestBindingService, so the
 * controller keeps no state of its own. The GET path builds an EmployeeGuestBindingFilter from the
 * id sets, an offset page and a DateFilter made by createDateFilter. It then trims the returned
 * bindings to the requested fields before serialising them. The assign, delete and update
 * endpoints pass the JSON body straight to the service and answer 204 with no content.
 */
package com.dralevel.proxy.web.controller.bindings;

import com.dralevel.common.exception.ServiceException;
import com.dralevel.common.exception.ValidationException;
import com.dralevel.common.web.QueryParamWithOperation;
import com.dralevel.common.web.annotations.validation.ValidLimit;
import com.dralevel.common.web.annotations.validation.ValidOffset;
import com.dralevel.common.web.util.RestControllerUtils;
import com.dralevel.licensing.annotation.ConditionalOnRestApiEnabled;
import com.dralevel.proxy.core.OffsetBasedPageRequest;
import com.dralevel.proxy.service.EmployeeGuestBindingService;
import com.dralevel.proxy.service.dto.bindings.EmployeeGuestCardBinding;
import com.dralevel.proxy.service.dto.bindings.EmployeeIdGuestCardIdBinding;
import com.dralevel.proxy.service.dto.filter.DateFilter;
import com.dralevel.proxy.service.dto.filter.EmployeeGuestBindingFilter;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.enums.ParameterIn;
import io.swagger.v3.oas.annotations.media.ArraySchema;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.parameters.RequestBody;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.security.SecurityRequirement;

import java.time.LocalDateTime;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.converter.json.MappingJacksonValue;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

@ConditionalOnRestApiEnabled
@RestController
@RequestMapping("/api/v1/bindings/employees-guestcards")
@Validated
public class EmployeeGuestCardBindingRestController {
    /**
     * The one service every endpoint delegates to, set once in the constructor and never
     * reassigned.
     */
    private final EmployeeGuestBindingService employeeGuestBindingService;

    @Operation(summary = "Get Employee - Guest card bindings", operationId = "getEmployeeGuestCardBindings", method = "GET", tags = {
            "Employees",
            "Guest Cards",
            "Bindings"
    }, security = @SecurityRequirement(name = "bearerAuth"), parameters = {
            @Parameter(in = ParameterIn.QUERY, name = "employeeId", description = "Identifier(s) of employees", array = @ArraySchema(schema = @Schema(type = "integer"))),
            @Parameter(in = ParameterIn.QUERY, name = "guestCardId", description = "Identifier(s) of guest cards", array = @ArraySchema(schema = @Schema(type = "integer"))),
            @Parameter(in = ParameterIn.QUERY, name = "startTime[operation]", description = "Filter by start date. Possible values of \"operation\" are: EQ, GT, LT, GTE, LTE", schema = @Schema(implementation = LocalDateTime.class)),
            @Parameter(in = ParameterIn.QUERY, name = "expirationTime[operation]", description = "Filter by end date. Possible values of \"operation\" are: EQ, GT, LT, GTE, LTE", schema = @Schema(implementation = LocalDateTime.class)),
            @Parameter(in = ParameterIn.QUERY, name = "includeFields", description = "Specifies what fields the response should contain", array = @ArraySchema(schema = @Schema(type = "string"))),
            @Parameter(in = ParameterIn.QUERY, name = "excludeFields", description = "Specifies what fields the response should not contain", array = @ArraySchema(schema = @Schema(type = "string"))),
            @Parameter(in = ParameterIn.QUERY, name = "limit", description = "Specifies how many entities the response should contain", schema = @Schema(type = "integer")),
            @Parameter(in = ParameterIn.QUERY, name = "offset", description = "Specifies how many entities should be skipped from the top", schema = @Schema(type = "integer")),
            @Parameter(in = ParameterIn.QUERY, name = "sortBy", description = "Sort field"),
            @Parameter(in = ParameterIn.QUERY, name = "sortOrder", description = "Sort order. Can be either ASC or DESC")
    }, responses = {
            @ApiResponse(responseCode = "200", content = @Content(array = @ArraySchema(schema = @Schema(implementation = EmployeeGuestCardBinding.class)))),
            @ApiResponse(responseCode = "400", description = "Invalid Request"),
            @ApiResponse(responseCode = "401", description = "Unauthorized"),
            @ApiResponse(responseCode = "403", description = "Access Denied"),
            @ApiResponse(responseCode = "500", description = "Internal Server Error")
    })
    @GetMapping(produces = MediaType.APPLICATION_JSON_VALUE)
    public MappingJacksonValue getCardBindings(@RequestParam(value = "employeeId", required = false) final Set<Long> employeeIds,
                                               @RequestParam(value = "guestCardId", required = false) final Set<Long> guestCardIds,
                                               @Schema(hidden = true)
                                               @com.dralevel.common.web.annotations.QueryParamWithOperation(name = "startTime", type = LocalDateTime.class)
                                               final List<com.dralevel.common.web.QueryParamWithOperation<LocalDateTime>> startTimes,
                                               @Schema(hidden = true)
                                               @com.dralevel.common.web.annotations.QueryParamWithOperation(name = "expirationTime", type = LocalDateTime.class)
                                               final List<com.dralevel.common.web.QueryParamWithOperation<LocalDateTime>> expirationTimes,
                                               @RequestParam(value = "includeFields", defaultValue = "") final Set<String> includeFields,
                                               @RequestParam(value = "excludeFields", defaultValue = "") final Set<String> excludeFields,
                                               @ValidLimit @RequestParam(value = "limit", defaultValue = "50") final Integer limit,
                                               @ValidOffset @RequestParam(value = "offset", defaultValue = "0") final Integer offset)
            throws ValidationException {
        // Limit and offset have already passed their constraint annotations at this point; with no
        // query parameters they are 50 and 0.
        final OffsetBasedPageRequest pageable = new OffsetBasedPageRequest(limit, offset);
        // employeeIds and guestCardIds are optional with no default, so Spring hands in null when
        // they are absent, and the filter receives null rather than an empty set.
        final List<EmployeeGuestCardBinding> bindings = employeeGuestBindingService.getAll(EmployeeGuestBindingFilter.builder()
                .employeeIds(employeeIds)
                .guestCardIds(guestCardIds)
                .dateFilter(createDateFilter(startTimes, expirationTimes))
                .pageable(pageable)
                .build()
        );

        // includeFields and excludeFields default to "" and so arrive as empty sets when absent.
        // The returned MappingJacksonValue wraps the list so that only the selected fields are
        // written to JSON.
        return RestControllerUtils.serializePartially(bindings, includeFields, excludeFields);
    }

    /**
     * The replace flag is the only query parameter; the body is an array of full
     * EmployeeGuestCardBinding objects, each needing employeeId and guestCardId.
     */
    @Operation(summary = "Assign Guest cards to Employees",
            description = "**Required fields for each object in array**:\n" +
                    "- **employeeId**\n" +
                    "- **guestCardId**",
            operationId = "assignEmployeeGuestCards", method = "POST", tags = {
            "Employees",
            "Guest Cards",
            "Bindings"
    }, security = @SecurityRequirement(name = "bearerAuth"), parameters = {
            @Parameter(in = ParameterIn.QUERY, name = "replace", description = "Flag that forces to replace exists bindings with a new ones", schema = @Schema(type = "boolean")),
    }, requestBody = @RequestBody(required = true,
            content = @Content(array = @ArraySchema(schema = @Schema(implementation = EmployeeGuestCardBinding.class)))
    ), responses = {
            @ApiResponse(responseCode = "204", description = "No content"),
            @ApiResponse(responseCode = "400", description = "Invalid Request"),
            @ApiResponse(responseCode = "401", description = "Unauthorized"),
            @ApiResponse(responseCode = "403", description = "Access Denied"),
            @ApiResponse(responseCode = "422", description = "Validation Error"),
            @ApiResponse(responseCode = "500", description = "Internal Server Error")
    })
    @PostMapping(consumes = MediaType.APPLICATION_JSON_VALUE)
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void assign(@RequestParam(value = "replace", defaultValue = "false") final boolean replace,
                       @org.springframework.web.bind.annotation.RequestBody final List<EmployeeGuestCardBinding> bindings)
            throws ServiceException {
        // The replace flag defaults to false and is passed on unchanged; what replacing existing
        // bindings involves is decided by the service. A ServiceException from the service leaves
        // the method before the 204 status is sent.
        employeeGuestBindingService.assign(bindings, replace);
    }

    /**
     * Removal is a POST to /delete with a body of id pairs (EmployeeIdGuestCardIdBinding), not an
     * HTTP DELETE, so the list of pairs can travel in the request body.
     */
    @Operation(summary = "Delete Employee - Guest card bindings",
            description = "**Required fields for each object in array**:\n" +
                    "- **employeeId**\n" +
                    "- **guestCardId**",
            operationId = "unassignEmployeeGuestCards", method = "POST", tags = {
            "Employees",
            "Guest Cards",
            "Bindings"
    }, security = @SecurityRequirement(name = "bearerAuth"), requestBody = @RequestBody(required = true,
            content = @Content(array = @ArraySchema(schema = @Schema(implementation = EmployeeIdGuestCardIdBinding.class)))
    ), responses = {
            @ApiResponse(responseCode = "204", description = "No content"),
            @ApiResponse(responseCode = "400", description = "Invalid Request"),
            @ApiResponse(responseCode = "401", description = "Unauthorized"),
            @ApiResponse(responseCode = "403", description = "Access Denied"),
            @ApiResponse(responseCode = "422", description = "Validation Error"),
            @ApiResponse(responseCode = "500", description = "Internal Server Error")
    })
    @PostMapping(value = "/delete", consumes = MediaType.APPLICATION_JSON_VALUE)
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void unassign(@org.springframework.web.bind.annotation.RequestBody final List<EmployeeIdGuestCardIdBinding> bindings)
            throws ServiceException {
        // The body list goes to the service as received; the controller checks nothing about it.
        employeeGuestBindingService.unassign(bindings);
    }

    /**
     * The path "update" has no leading slash, but Spring still joins it to the class mapping,
     * which gives /api/v1/bindings/employees-guestcards/update.
     */
    @Operation(summary = "Update Guest card Employee binding",
            description = "**Required fields for each object in array**:\n" +
                    "- **employeeId**\n" +
                    "- **guestCardId**",
            operationId = "updateEmployeeGuestCards",
            method = "POST",
            tags = {"Employees", "Guest Cards", "Bindings"},
            security = @SecurityRequirement(name = "bearerAuth"),
            requestBody = @RequestBody(
                    required = true,
                    content = @Content(
                            array = @ArraySchema(schema = @Schema(implementation = EmployeeGuestCardBinding.class))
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
    @PostMapping(path = "update", consumes = MediaType.APPLICATION_JSON_VALUE)
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void update(@org.springframework.web.bind.annotation.RequestBody final List<EmployeeGuestCardBinding> bindings)
            throws ServiceException {
        // As with assign and unassign, the 204 status comes from @ResponseStatus and is only sent
        // if the service returns without throwing.
        employeeGuestBindingService.update(bindings);
    }

    /**
     * Collapses each list of operation-tagged parameters into one value and one operation, using
     * only the first of each. Anything after the first is ignored: if startTime is given twice,
     * only the first entry's operation and the first value found are kept. An empty list yields
     * null for both the value and its operation.
     */
    private DateFilter createDateFilter(final List<com.dralevel.common.web.QueryParamWithOperation<LocalDateTime>> startTimes,
                                        final List<com.dralevel.common.web.QueryParamWithOperation<LocalDateTime>> expirationTimes) {
        // The values of all entries are flattened before findFirst, so if the first entry has no
        // values the time comes from a later entry, while the operation on the next line still
        // comes from the first entry.
        final LocalDateTime startTime = startTimes.stream().map(com.dralevel.common.web.QueryParamWithOperation::getValues).flatMap(Collection::stream).findFirst().orElse(null);
        // The operation is taken independently of the value, from the first entry in the list,
        // whether or not that entry has any values.
        final com.dralevel.common.enums.Operation startTimeOperation = startTimes.stream().map(QueryParamWithOperation::getOperation).findFirst().orElse(null);
        final LocalDateTime expirationTime = expirationTimes.stream().map(com.dralevel.common.web.QueryParamWithOperation::getValues).flatMap(Collection::stream).findFirst().orElse(null);
        final com.dralevel.common.enums.Operation expirationTimeOperation = expirationTimes.stream().map(QueryParamWithOperation::getOperation).findFirst().orElse(null);
        // Absent filters reach the DateFilter as nulls. With no startTime or expirationTime
        // parameters, all four fields are null.
        return DateFilter.builder()
                .startTime(startTime)
                .startTimeOperation(startTimeOperation)
                .expirationTime(expirationTime)
                .expirationTimeOperation(expirationTimeOperation)
                .build();
    }

    /**
     * Spring injects the service here, because this single constructor is used for autowiring.
     */
    public EmployeeGuestCardBindingRestController(EmployeeGuestBindingService employeeGuestBindingService) {
        this.employeeGuestBindingService = employeeGuestBindingService;
    }
}
