/*
 * Exposes REST endpoints that list, create and remove bindings between access rules and access
 * points, passing every request to the injected bindings service. The GET handler turns its query
 * parameters into an offset-based page request and a filter object before calling the service. The
 * two POST handlers pass the JSON array from the request body to the service unchanged.
 * Class-level @Validated makes Spring run method validation, so the limit and offset constraint
 * annotations are checked before the handler body runs.
 */
package com.dralevel.proxy.web.controller.bindings;

import com.dralevel.common.exception.ServiceException;
import com.dralevel.common.web.annotations.validation.ValidLimit;
import com.dralevel.common.web.annotations.validation.ValidOffset;
import com.dralevel.licensing.annotation.ConditionalOnRestApiEnabled;
import com.dralevel.proxy.core.OffsetBasedPageRequest;
import com.dralevel.proxy.service.bindings.AccessRulesAccessPointsBindingsService;
import com.dralevel.proxy.service.dto.bindings.AccessRuleAccessPointBinding;
import com.dralevel.proxy.service.dto.filter.AccessRuleAccessPointBindingFilter;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.media.ArraySchema;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.security.SecurityRequirement;

import java.util.List;
import java.util.Set;

import lombok.RequiredArgsConstructor;
import lombok.val;

import org.springframework.http.HttpStatus;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

import static io.swagger.v3.oas.annotations.enums.ParameterIn.QUERY;
import static org.springframework.http.MediaType.APPLICATION_JSON_VALUE;

@RestController
@ConditionalOnRestApiEnabled
@RequestMapping(path = "/api/v1/bindings/accessrules-accesspoints")
@Validated
@RequiredArgsConstructor
public class AccessRulesAccessPointsBindingsRestService {

    /**
     * This service is the only collaborator: every endpoint reads or changes bindings through it,
     * and the controller keeps no state of its own.
     */
    private final AccessRulesAccessPointsBindingsService accessRulesAccessPointsBindingsService;

    @Operation(summary = "Get bindings between access rules and access points",
            operationId = "getAccessRulesAccessPointsBindings",
            tags = {"Access Rules", "Access Points", "Bindings"},
            security = @SecurityRequirement(name = "bearerAuth"),
            parameters = {
                    @Parameter(name = "accessRuleId",
                            description = "Identifier(s) of access rules",
                            array = @ArraySchema(schema = @Schema(type = "integer", format = "int64")),
                            in = QUERY),
                    @Parameter(name = "accessPointId",
                            description = "Identifier(s) of access points",
                            array = @ArraySchema(schema = @Schema(type = "integer", format = "int64")),
                            in = QUERY),
                    @Parameter(name = "limit",
                            description = "Specifies how many entities the response should contain",
                            schema = @Schema(type = "integer", format = "int32"),
                            in = QUERY,
                            required = false),
                    @Parameter(name = "offset",
                            description = "Specifies how many entities should be skipped from the top",
                            schema = @Schema(type = "integer", format = "int32"),
                            in = QUERY,
                            required = false)
            },
            responses = {
                    @ApiResponse(responseCode = "200",
                            description = "Successful operation",
                            content = @Content(schema = @Schema(implementation = AccessRuleAccessPointBinding.class, type = "array"))),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")
            })
    @GetMapping(produces = {APPLICATION_JSON_VALUE})
    public List<AccessRuleAccessPointBinding> getBindings(
            @RequestParam(value = "accessRuleId", defaultValue = "") Set<Long> accessRuleIds,
            @RequestParam(value = "accessPointId", defaultValue = "") Set<Long> accessPointIds,
            @ValidLimit @RequestParam(value = "limit", defaultValue = "50") Integer limit,
            @ValidOffset @RequestParam(value = "offset", defaultValue = "0") Integer offset) {

        // limit and offset fall back to 50 and 0 when absent, so a bare GET asks for the first 50
        // bindings; the values reach this line only after passing the @ValidLimit and @ValidOffset
        // checks.
        val pageable = new OffsetBasedPageRequest(limit, offset);

        // With defaultValue "" Spring converts a missing id parameter into an empty set rather
        // than null, so the builder always receives non-null sets; the page request travels inside
        // the same filter object.
        val filter = AccessRuleAccessPointBindingFilter.builder()
                .accessRuleIds(accessRuleIds)
                .accessPointIds(accessPointIds)
                .pageable(pageable)
                .build();

        // The service result is returned as is and serialized by Spring as a JSON array of binding
        // objects.
        return accessRulesAccessPointsBindingsService.getBindings(filter);
    }

    /**
     * The description tells clients that every array element needs both accessRuleId and
     * accessPointId. This controller does not check those fields itself, so any enforcement
     * happens in the service.
     */
    @Operation(summary = "Assign access points to access rules",
            description = "**Required fields for each object in array**:" +
                    "\n- **accessRuleId**" +
                    "\n- **accessPointId**",
            operationId = "assignAccessPointsToAccessRules",
            tags = {"Access Rules", "Access Points", "Bindings"},
            security = @SecurityRequirement(name = "bearerAuth"),
            requestBody = @io.swagger.v3.oas.annotations.parameters.RequestBody(
                    description = "List of access rule access point bindings",
                    required = true,
                    content = @Content(array = @ArraySchema(schema = @Schema(implementation = AccessRuleAccessPointBinding.class)))),
            responses = {
                    @ApiResponse(responseCode = "204", description = "No content"),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "422", description = "Validation Error"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")
            })
    @PostMapping(consumes = {APPLICATION_JSON_VALUE})
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void assignAccessPoints(@org.springframework.web.bind.annotation.RequestBody List<AccessRuleAccessPointBinding> bindings) throws ServiceException {

        // Assigns the whole list in one service call; a ServiceException propagates to Spring's
        // error handling, and the 204 status applies only when the call returns normally.
        accessRulesAccessPointsBindingsService.assignAccessPoints(bindings);
    }

    /**
     * Removal is a POST to the /delete sub-path rather than an HTTP DELETE, and it accepts the
     * same element type as assignment, so clients send the pairs to remove in a JSON body.
     */
    @Operation(summary = "Unassign access points from access rules",
            description = "**Required fields for each object in array**:" +
                    "\n- **accessRuleId**" +
                    "\n- **accessPointId**",
            operationId = "unassignAccessPointsFromAccessRules",
            tags = {"Access Rules", "Access Points", "Bindings"},
            security = @SecurityRequirement(name = "bearerAuth"),
            requestBody = @io.swagger.v3.oas.annotations.parameters.RequestBody(
                    description = "List of access rule access point bindings to be deleted",
                    required = true,
                    content = @Content(array = @ArraySchema(schema = @Schema(implementation = AccessRuleAccessPointBinding.class)))),
            responses = {
                    @ApiResponse(responseCode = "204", description = "No content"),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "422", description = "Validation Error"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")
            })
    @PostMapping(value = "/delete", consumes = {APPLICATION_JSON_VALUE})
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void unassignAccessPoints(@org.springframework.web.bind.annotation.RequestBody List<AccessRuleAccessPointBinding> bindings) throws ServiceException {

        // Passes the full list to the service in one call; as with assignment, a thrown
        // ServiceException replaces the 204 response.
        accessRulesAccessPointsBindingsService.unassignAccessPoints(bindings);
    }

}
