/*
 * Reads, assigns and removes guest–access rule bindings under /api/v1/bindings/guests-accessrules,
 * each endpoint delegating to GuestAccessRuleBindingService. Reading is paged by limit and offset
 * and can be narrowed by guest and access rule ids. Assigning and removing both take a JSON array
 * of bindings in the request body and return 204. Removal is mapped as a POST to /delete, not an
 * HTTP DELETE. The swagger RequestBody is imported for the API docs, so Spring's RequestBody is
 * written with its full name wherever a method parameter needs it.
 */
package com.dralevel.proxy.web.controller.bindings;

import com.dralevel.common.exception.ServiceException;
import com.dralevel.common.web.annotations.validation.ValidLimit;
import com.dralevel.common.web.annotations.validation.ValidOffset;
import com.dralevel.licensing.annotation.ConditionalOnRestApiEnabled;
import com.dralevel.proxy.service.bindings.GuestAccessRuleBindingService;
import com.dralevel.proxy.service.dto.bindings.GuestAccessRuleBinding;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.media.ArraySchema;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.parameters.RequestBody;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.security.SecurityRequirement;

import java.util.List;
import java.util.Set;

import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

@ConditionalOnRestApiEnabled
@RestController
@RequestMapping("/api/v1/bindings/guests-accessrules")
@Validated
public class GuestAccessRulesRestService {
    /**
     * The only collaborator. Paging, filtering and the validation of binding lists are all done by
     * this service.
     */
    private final GuestAccessRuleBindingService guestAccessRuleBindingService;

    /**
     * Constructor injection keeps the service final and set before any request arrives.
     */
    public GuestAccessRulesRestService(GuestAccessRuleBindingService guestAccessRuleBindingService) {
        this.guestAccessRuleBindingService = guestAccessRuleBindingService;
    }

    @Operation(summary = "Get Guest - Access Rule bindings", operationId = "getGuestAccessRuleBindings", method = "GET",
            tags = {"Guest", "Access Rules", "Bindings"}, security = @SecurityRequirement(name = "bearerAuth"), parameters = {
            @Parameter(name = "guestId", description = "Identifier(s) of guests", array = @ArraySchema(schema = @Schema(type = "integer"))),
            @Parameter(name = "accessRuleId", description = "Identifier(s) of access rules", array = @ArraySchema(schema = @Schema(type = "integer"))),
            @Parameter(name = "limit", description = "Specifies how many entities the response should contain", schema = @Schema(type = "integer")),
            @Parameter(name = "offset", description = "Specifies how many entities should be skipped from the top", schema = @Schema(type = "integer"))
    }, responses = {
            @ApiResponse(responseCode = "200", description = "Successful operation", content = @Content(array = @ArraySchema(schema = @Schema(implementation = GuestAccessRuleBinding.class)))),
            @ApiResponse(responseCode = "400", description = "Invalid Request"),
            @ApiResponse(responseCode = "401", description = "Unauthorized"),
            @ApiResponse(responseCode = "403", description = "Access Denied"),
            @ApiResponse(responseCode = "500", description = "Internal Server Error")
    })
    @GetMapping(produces = MediaType.APPLICATION_JSON_VALUE)
    public List<GuestAccessRuleBinding> getAccessRuleBindings(@RequestParam(value = "guestId", required = false) Set<Long> guestIds,
                                                              @RequestParam(value = "accessRuleId", required = false) Set<Long> accessRuleIds,
                                                              @ValidLimit @RequestParam(value = "limit", defaultValue = "50") Integer limit,
                                                              @ValidOffset @RequestParam(value = "offset", defaultValue = "0") Integer offset) {
        // The id sets, which may be null, and the raw limit and offset go straight to the service.
        // No page request or sort object is built here, so any ordering comes from the service.
        return guestAccessRuleBindingService.getAccessRuleBindings(guestIds, accessRuleIds, limit, offset);
    }

    @Operation(summary = "Assign Access Rules to Guests",
            description = "**Required fields for each object in array**:\n" +
                    "- **guestId**\n" +
                    "- **accessRuleId**",
            operationId = "assignGuestAccessRules", method = "POST", tags = {"Guest", "Access Rules", "Bindings"},
            security = @SecurityRequirement(name = "bearerAuth"), requestBody = @RequestBody(required = true,
            content = @Content(array = @ArraySchema(schema = @Schema(implementation = GuestAccessRuleBinding.class)))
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
    public void assignAccessRules(@org.springframework.web.bind.annotation.RequestBody List<GuestAccessRuleBinding> bindings)
            throws ServiceException {
        // The whole list is handed to the service in one call. A ServiceException propagates out
        // of the controller, so the 204 set by @ResponseStatus is sent only when the call returns
        // normally.
        guestAccessRuleBindingService.assignAccessRules(bindings);
    }

    /**
     * Removes bindings. The body is the same kind of array as in assign, with the same required
     * fields. Because the mapping is a POST on /delete, the list travels as a JSON request body
     * just as it does for assign.
     */
    @Operation(summary = "Remove Access Rules from Guests",
            description = "**Required fields for each object in array**:\n" +
                    "- **guestId**\n" +
                    "- **accessRuleId**",
            operationId = "unassignGuestAccessRules", method = "POST", tags = {"Guest", "Access Rules", "Bindings"},
            security = @SecurityRequirement(name = "bearerAuth"), requestBody = @RequestBody(required = true,
            content = @Content(array = @ArraySchema(schema = @Schema(implementation = GuestAccessRuleBinding.class)))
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
    public void unassignAccessRules(@org.springframework.web.bind.annotation.RequestBody List<GuestAccessRuleBinding> bindings)
            throws ServiceException {
        // The whole list goes to the service in one call. As with assign, a ServiceException
        // replaces the 204 response.
        guestAccessRuleBindingService.unassignAccessRules(bindings);
    }
}
