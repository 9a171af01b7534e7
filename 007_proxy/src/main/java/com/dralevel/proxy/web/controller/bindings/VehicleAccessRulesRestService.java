/*
 * Serves the REST endpoints for bindings between official vehicles and access rules. A GET lists
 * bindings, filtered by vehicle and access rule ids and paged with limit and offset. Two POSTs add
 * or remove a list of bindings. Each handler passes its input straight to the injected
 * VehicleAccessRulesService and returns that service's result, so the controller holds no state
 * besides that one reference. Removal is a POST to "/delete" rather than a DELETE, so the bindings
 * can be sent as a JSON array in the request body.
 */
package com.dralevel.proxy.web.controller.bindings;

import com.dralevel.common.exception.ServiceException;
import com.dralevel.common.web.annotations.validation.ValidLimit;
import com.dralevel.common.web.annotations.validation.ValidOffset;
import com.dralevel.licensing.annotation.ConditionalOnRestApiEnabled;
import com.dralevel.proxy.service.bindings.VehicleAccessRulesService;
import com.dralevel.proxy.service.dto.bindings.VehicleAccessRuleBinding;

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
@RequestMapping("/api/v1/bindings/vehicles-accessrules")
@Validated
public class VehicleAccessRulesRestService {
    /**
     * Does every lookup and write for the three endpoints. It is final and set once through the
     * constructor.
     */
    private final VehicleAccessRulesService vehicleAccessRulesService;

    public VehicleAccessRulesRestService(VehicleAccessRulesService vehicleAccessRulesService) {
        this.vehicleAccessRulesService = vehicleAccessRulesService;
    }

    /**
     * vehicleId and accessruleId may each be repeated. With defaultValue "", a missing parameter
     * binds to an empty set rather than null. The tests read bindings with accessruleId alone, so
     * an empty vehicle set does not filter everything out. Limit defaults to 50 and offset to 0.
     * Per the descriptions, offset=1 with limit=2 skips one binding and returns at most the next
     * two.
     */
    @Operation(summary = "Get Official Vehicle - Access Rule bindings", operationId = "getVehicleAccessRuleBindings", method = "GET",
            tags = {"Official Vehicles", "Access Rules", "Bindings"}, security = @SecurityRequirement(name = "bearerAuth"), parameters = {
            @Parameter(name = "vehicleId", description = "Identifier(s) of vehicles", array = @ArraySchema(schema = @Schema(type = "integer"))),
            @Parameter(name = "accessruleId", description = "Identifier(s) of access rules", array = @ArraySchema(schema = @Schema(type = "integer"))),
            @Parameter(name = "limit", description = "Specifies how many entities the response should contain", schema = @Schema(type = "integer")),
            @Parameter(name = "offset", description = "Specifies how many entities should be skipped from the top", schema = @Schema(type = "integer"))
    }, responses = {
            @ApiResponse(responseCode = "200", description = "Successful operation", content = @Content(array = @ArraySchema(schema = @Schema(implementation = VehicleAccessRuleBinding.class)))),
            @ApiResponse(responseCode = "400", description = "Invalid Request"),
            @ApiResponse(responseCode = "401", description = "Unauthorized"),
            @ApiResponse(responseCode = "403", description = "Access Denied"),
            @ApiResponse(responseCode = "500", description = "Internal Server Error")
    })
    @GetMapping(produces = MediaType.APPLICATION_JSON_VALUE)
    public List<VehicleAccessRuleBinding> getAccessRuleBindings(@RequestParam(value = "vehicleId", defaultValue = "") Set<Long> vehicleIds,
                                                                @RequestParam(value = "accessruleId", defaultValue = "") Set<Long> accessRuleIds,
                                                                @ValidLimit @RequestParam(value = "limit", defaultValue = "50") Integer limit,
                                                                @ValidOffset @RequestParam(value = "offset", defaultValue = "0") Integer offset) {
        // Filtering and paging happen in the service. The list it returns is written out as the
        // JSON array.
        return vehicleAccessRulesService.getAccessRuleBindings(vehicleIds, accessRuleIds, limit, offset);
    }

    /**
     * The body is a JSON array, and each element needs vehicleId and accessruleId. The annotation
     * on the parameter is written fully qualified because Swagger's RequestBody is imported under
     * the same simple name. Success is 204 with no body.
     */
    @Operation(summary = "Assign Access Rules to Official Vehicles",
            description = "**Required fields for each object in array**:\n" +
                    "- **vehicleId**\n" +
                    "- **accessruleId**",
            operationId = "assignVehicleAccessRules", method = "POST", tags = {"Official Vehicles", "Access Rules", "Bindings"},
            security = @SecurityRequirement(name = "bearerAuth"), requestBody = @RequestBody(required = true,
            content = @Content(array = @ArraySchema(schema = @Schema(implementation = VehicleAccessRuleBinding.class)))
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
    public void assignAccessRules(@org.springframework.web.bind.annotation.RequestBody List<VehicleAccessRuleBinding> bindings)
            throws ServiceException {
        // The whole list goes to the service in one call. A ServiceException is not caught here.
        // In the tests, an unknown rule id ends as 422 with the key
        // proxy.access_rule_ids_not_found.
        vehicleAccessRulesService.assignAccessRules(bindings);
    }

    /**
     * Takes the same array shape as assign and sends it to "/delete", so a body can be carried. In
     * the tests, removing a binding twice is a 422.
     */
    @Operation(summary = "Remove Access Rules from Official Vehicles",
            description = "**Required fields for each object in array**:\n" +
                    "- **vehicleId**\n" +
                    "- **accessruleId**",
            operationId = "unassignVehicleAccessRules", method = "POST", tags = {"Official Vehicles", "Access Rules", "Bindings"},
            security = @SecurityRequirement(name = "bearerAuth"), requestBody = @RequestBody(required = true,
            content = @Content(array = @ArraySchema(schema = @Schema(implementation = VehicleAccessRuleBinding.class)))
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
    public void unassignAccessRules(@org.springframework.web.bind.annotation.RequestBody List<VehicleAccessRuleBinding> bindings)
            throws ServiceException {
        // The service decides what happens for each binding in the list. This method only forwards
        // it.
        vehicleAccessRulesService.unassignAccessRules(bindings);
    }
}
