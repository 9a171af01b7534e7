/*
 * Exposes REST endpoints under /api/v1/bindings/employees-accessrules that list, assign and remove
 * links between employees and access rules. Listing passes query filters and paging values
 * straight to the binding service. Removal passes its bindings straight to the binding service.
 * Assignment reads a list of containers, and the first element decides which helper handles the
 * batch. That helper rejects the whole batch if any element is of the other kind, then unwraps the
 * payloads and sends them either to the binding service or to the access-rule service. Both write
 * endpoints require the 'root.system.employees:w' authority.
 */
package com.dralevel.proxy.web.controller.bindings;

import com.dralevel.common.exception.ServiceException;
import com.dralevel.common.exception.ValidationException;
import com.dralevel.common.web.annotations.validation.ValidLimit;
import com.dralevel.common.web.annotations.validation.ValidOffset;
import com.dralevel.licensing.annotation.ConditionalOnRestApiEnabled;
import com.dralevel.proxy.enums.ErrorMessage;
import com.dralevel.proxy.service.bindings.EmployeeAccessRuleBindingService;
import com.dralevel.proxy.service.bindings.EmployeeAccessRuleService;
import com.dralevel.proxy.service.dto.bindings.EmployeeAccessRule;
import com.dralevel.proxy.service.dto.bindings.EmployeeAccessRuleBinding;
import com.dralevel.proxy.service.dto.bindings.EmployeeAccessRuleContainer;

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
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

@ConditionalOnRestApiEnabled
@RestController
@RequestMapping("/api/v1/bindings/employees-accessrules")
@Validated
public class EmployeeAccessRulesRestService {

    /**
     * Handles listing, removal, and assignment of plain binding payloads.
     */
    private final EmployeeAccessRuleBindingService employeeAccessRuleBindingService;
    /**
     * Used only when an assignment batch carries access-rule entities rather than plain bindings.
     */
    private final EmployeeAccessRuleService employeeAccessRuleService;

    /**
     * Spring supplies both services through constructor injection, so the controller holds no
     * other state between requests.
     */
    public EmployeeAccessRulesRestService(
            EmployeeAccessRuleBindingService employeeAccessRuleBindingService,
            EmployeeAccessRuleService employeeAccessRuleService
    ) {
        this.employeeAccessRuleBindingService = employeeAccessRuleBindingService;
        this.employeeAccessRuleService = employeeAccessRuleService;
    }

    @Operation(
            summary = "Get Employees Access Rules",
            operationId = "getAccessRuleBindings",
            tags = {"Employees", "Access Rules"},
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
                            name = "accessruleId",
                            description = "Identifier(s) of access rules",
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
                                    array = @ArraySchema(schema = @Schema(implementation = EmployeeAccessRuleBinding.class))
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
    public List<EmployeeAccessRuleBinding> getAccessRulesBindings(
            @RequestParam(value = "employeeId", defaultValue = "") Set<Long> employeeIds,
            @RequestParam(value = "accessruleId", defaultValue = "") Set<Long> accessRuleIds,
            @ValidLimit
            @RequestParam(value = "limit", defaultValue = "50") Integer limit,
            @ValidOffset
            @RequestParam(value = "offset", defaultValue = "0") Integer offset
    ) {
        // A missing employeeId or accessruleId parameter falls back to "", which Spring converts
        // to an empty set rather than null. Repeated parameters collect into the set and
        // duplicates collapse. For example, ?employeeId=3&employeeId=7&employeeId=3&limit=10
        // arrives as employeeIds {3,7}, accessRuleIds {}, limit 10 and offset 0. How the service
        // treats an empty set is decided there.
        return employeeAccessRuleBindingService.getAccessRuleBindings(employeeIds, accessRuleIds, limit, offset);
    }

    /**
     * The documented request body is an array of binding objects, while the handler below reads
     * containers that can also carry access-rule entities. Clients reading the API description see
     * only the binding form.
     */
    @Operation(
            summary = "Assign Access Rules to Employees",
            description = """
                    **Required fields for each object in array**:
                    - **employeeId**
                    - **accessruleId**""",
            operationId = "assignAccessRules",
            method = "POST",
            tags = {"Employees", "Access Rules"},
            security = @SecurityRequirement(name = "bearerAuth"),
            requestBody = @RequestBody(
                    required = true,
                    content = @Content(
                            array = @ArraySchema(
                                    schema = @Schema(implementation = EmployeeAccessRuleBinding.class)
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
    public void assignAccessRules(@org.springframework.web.bind.annotation.RequestBody List<EmployeeAccessRuleContainer> bindings) throws ServiceException {
        // An empty list does nothing and still answers 204. A missing body is refused by Spring
        // before this point, because @RequestBody is required by default.
        if (!bindings.isEmpty()) {
            // Only the first element is inspected here, so it sets the path for the whole batch.
            // For [binding, entity], the bindings helper runs and throws on the entity. For
            // [entity, binding], the entities helper runs and throws on the binding. Either way
            // nothing is assigned.
            if (bindings.get(0).isBinding()) {
                assignRulesFromBindings(bindings);
            } else {
                assignRulesFromEntities(bindings);
            }
        }
    }

    @Operation(
            summary = "Remove Access Rules from Employees",
            description = """
                    **Required fields for each object in array**:
                    - **employeeId**
                    - **accessruleId**""",
            operationId = "unassignAccessRules",
            tags = {"Employees", "Access Rules"},
            security = @SecurityRequirement(name = "bearerAuth"),
            requestBody = @RequestBody(
                    required = true,
                    content = @Content(
                            array = @ArraySchema(
                                    schema = @Schema(implementation = EmployeeAccessRuleBinding.class)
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
    public void unassignAccessRules(@org.springframework.web.bind.annotation.RequestBody List<EmployeeAccessRuleBinding> bindings) throws ServiceException {
        // Unlike assignment, removal takes plain bindings only and does no container dispatch. The
        // list, even if empty, goes to the service unchanged.
        employeeAccessRuleBindingService.unassignAccessRules(bindings);
    }

    /**
     * Handles a batch whose first element is a plain binding. It returns early on null or empty
     * input, so it does not depend on the caller's own emptiness check.
     */
    private void assignRulesFromBindings(List<EmployeeAccessRuleContainer> containers) throws ValidationException {
        if (containers == null || containers.isEmpty()) {
            return;
        }

        // The type check runs over the whole list before anything is sent to the service. A batch
        // containing even one access-rule entity therefore fails as a unit instead of being partly
        // assigned.
        if (containers.stream().anyMatch(EmployeeAccessRuleContainer::isEmployeeAccessRule)) {
            throw new ValidationException(ErrorMessage.EMPLOYEE_ACCESS_RULE_CONTAINER_DIFFERENT_TYPES.apply());
        }

        // Containers whose getBinding yields an empty Optional are dropped silently rather than
        // reported. For example, with three containers where one has no binding, two bindings are
        // sent.
        List<EmployeeAccessRuleBinding> bindings = containers.stream()
                .map(EmployeeAccessRuleContainer::getBinding)
                .filter(Optional::isPresent)
                .map(Optional::get)
                .collect(Collectors.toList());
        // The whole filtered list goes to the service in a single call.
        employeeAccessRuleBindingService.assignAccessRules(bindings);
    }

    /**
     * Mirror of assignRulesFromBindings for a batch whose first element is not a binding. Its
     * results go to the access-rule service instead of the binding service.
     */
    private void assignRulesFromEntities(List<EmployeeAccessRuleContainer> containers) throws ServiceException {
            if (containers == null || containers.isEmpty()) {
                return;
            }

            // Any element flagged as a binding rejects the batch, including ones after the first.
            // The test is isBinding, not the absence of isEmployeeAccessRule, so an element that
            // is neither kind passes this check.
            if (containers.stream().anyMatch(EmployeeAccessRuleContainer::isBinding)) {
                throw new ValidationException(ErrorMessage.EMPLOYEE_ACCESS_RULE_CONTAINER_DIFFERENT_TYPES.apply());
            }

            // Containers whose getEmployeeAccessRule is empty are skipped, so an element that
            // passed the check without carrying an entity contributes nothing.
            List<EmployeeAccessRule> employeeAccessRules = containers.stream()
                    .map(EmployeeAccessRuleContainer::getEmployeeAccessRule)
                    .filter(Optional::isPresent)
                    .map(Optional::get)
                    .collect(Collectors.toList());
            // The entity form is assigned through EmployeeAccessRuleService, so any differences
            // between the two forms are handled in that service, not here.
            employeeAccessRuleService.assignAccessRules(employeeAccessRules);
    }
}
