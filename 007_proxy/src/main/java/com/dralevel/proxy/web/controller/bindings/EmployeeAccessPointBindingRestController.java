/*
 * Exposes REST endpoints for bindings between employees and access points. It works through one
 * AccessObjectAccessPointBindingOperations instance fixed to the EMP personal type instead of a
 * Spring service bean. The GET handler converts the records that operations returns into flat
 * employeeId/accessPointId pairs. The create and delete handlers accept entries that each pair a
 * set of employee ids with a set of access point ids. They convert each entry to the operations'
 * CartesianBinding type and pass the whole list over in a single call.
 */
package com.dralevel.proxy.web.controller.bindings;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.dralevel.common.web.annotations.validation.ValidLimit;
import com.dralevel.common.web.annotations.validation.ValidOffset;
import com.dralevel.licensing.annotation.ConditionalOnRestApiEnabled;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.PersonalEmpType;
import com.dralevel.proxy.impl.acs.service.bindings.AccessObjectAccessPointBindingOperations;
import com.dralevel.proxy.impl.acs.service.event.EventPublisher;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.media.ArraySchema;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.security.SecurityRequirement;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.Builder;
import lombok.Data;
import lombok.Value;

import org.jooq.DSLContext;
import org.springframework.http.HttpStatus;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

import static org.springframework.http.MediaType.APPLICATION_JSON_VALUE;

/**
 * No Lombok constructor is used here, because the single field is built in code from two injected
 * beans rather than injected directly.
 */
@RestController
@ConditionalOnRestApiEnabled
@RequestMapping("/api/v1/bindings/employees-accesspoints")
@Validated
public class EmployeeAccessPointBindingRestController {

    /**
     * Built once in the constructor and shared by all three endpoints, so every request uses the
     * same DSLContext, event publisher and EMP type.
     */
    private final AccessObjectAccessPointBindingOperations operations;

    /**
     * Spring supplies the jOOQ DSLContext and the EventPublisher. Passing PersonalEmpType.EMP ties
     * every read, create and delete in this controller to that one type value.
     */
    public EmployeeAccessPointBindingRestController(DSLContext dsl, EventPublisher eventPublisher) {

        this.operations = new AccessObjectAccessPointBindingOperations(
                dsl,
                PersonalEmpType.EMP,
                eventPublisher
        );
    }

    /**
     * Unlike the access-rule bindings endpoint, the ids here are Integer sets. Missing id
     * parameters default to empty sets, and limit and offset default to 50 and 0.
     */
    @Operation(
            summary = "Get bindings between employees and access points",
            operationId = "getEmployeeAccessPointBindings",
            tags = {"Employees", "Access Points", "Bindings"},
            security = @SecurityRequirement(name = "bearerAuth"),
            responses = {
                    @ApiResponse(responseCode = "200", content = @Content(array = @ArraySchema(schema = @Schema(implementation = EmployeeAccessPointBinding.class)))),
                    @ApiResponse(responseCode = "401", description = "Unauthenticated"),
                    @ApiResponse(responseCode = "403", description = "Unauthorized"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error"),
            }
    )
    @GetMapping(produces = {APPLICATION_JSON_VALUE})
    public List<EmployeeAccessPointBinding> get(
            @Parameter(description = "Filter by employee ids")
            @RequestParam(value = "employeeId", defaultValue = "") Set<Integer> employeeIds,

            @Parameter(description = "Filter by access point ids")
            @RequestParam(value = "accessPointId", defaultValue = "") Set<Integer> accessPointIds,

            @Parameter(
                    description = "Max number of bindings in response"
            )
            @ValidLimit
            @RequestParam(value = "limit", defaultValue = "50") Integer limit,

            @Parameter(
                    description = "Number of bindings to skip from the top"
            )
            @ValidOffset
            @RequestParam(value = "offset", defaultValue = "0") Integer offset
    ) {

        // Each record's getEmpId becomes employeeId and getDevId becomes accessPointId. The list
        // keeps the order that operations.get returns, and that call receives limit and offset
        // directly.
        return operations.get(employeeIds, accessPointIds, limit, offset).stream()
                .map(rec -> new EmployeeAccessPointBinding(rec.getEmpId(), rec.getDevId()))
                .collect(Collectors.toList());
    }

    /**
     * The request body is a list of set-pair entries, not single pairs; for example one entry
     * {"employeeIds":[1,2],"accessPointIds":[7]} is carried to operations as one CartesianBinding.
     */
    @Operation(
            summary = "Create bindings between employees and access points",
            operationId = "createEmployeeAccessPointBindings",
            tags = {"Employees", "Access Points", "Bindings"},
            security = @SecurityRequirement(name = "bearerAuth"),
            responses = {
                    @ApiResponse(responseCode = "204", description = "No content"),
                    @ApiResponse(responseCode = "401", description = "Unauthenticated"),
                    @ApiResponse(responseCode = "403", description = "Unauthorized"),
                    @ApiResponse(responseCode = "422", description = "Validation Error"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error"),
            }
    )
    @PostMapping(consumes = {APPLICATION_JSON_VALUE})
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void create(@RequestBody List<CartesianEmployeeAccessPointBinding> bindings) {

        // The sets are passed by reference into CartesianBinding without changes, and the whole
        // list goes in one create call. A field missing from the JSON therefore arrives here as
        // null.
        operations.create(
                bindings.stream()
                        .map(binding -> new AccessObjectAccessPointBindingOperations.CartesianBinding(
                                binding.employeeIds,
                                binding.accessPointIds
                        ))
                        .collect(Collectors.toList())
        );
    }

    /**
     * Deletion is a POST to /delete that takes the same body shape as creation, so the set pairs
     * can be sent in a JSON body.
     */
    @Operation(
            summary = "Delete bindings between employees and access points",
            operationId = "deleteEmployeeAccessPointBindings",
            tags = {"Employees", "Access Points", "Bindings"},
            security = @SecurityRequirement(name = "bearerAuth"),
            responses = {
                    @ApiResponse(responseCode = "204", description = "No content"),
                    @ApiResponse(responseCode = "401", description = "Unauthenticated"),
                    @ApiResponse(responseCode = "403", description = "Unauthorized"),
                    @ApiResponse(responseCode = "422", description = "Validation Error"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error"),
            }
    )
    @PostMapping(value = "/delete", consumes = {APPLICATION_JSON_VALUE})
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void delete(@RequestBody List<CartesianEmployeeAccessPointBinding> bindings) {

        // This conversion is the same as the one in create; the only difference is that the result
        // goes to operations.delete.
        operations.delete(
                bindings.stream()
                        .map(binding -> new AccessObjectAccessPointBindingOperations.CartesianBinding(
                                binding.employeeIds,
                                binding.accessPointIds
                        ))
                        .collect(Collectors.toList())
        );
    }

    @Data
    private static final class EmployeeAccessPointBinding {
        private final Integer employeeId;
        private final Integer accessPointId;

        public EmployeeAccessPointBinding(Integer employeeId, Integer accessPointId) {
            this.employeeId = employeeId;
            this.accessPointId = accessPointId;
        }

        public Integer getEmployeeId() {
            return employeeId;
        }

        public Integer getAccessPointId() {
            return accessPointId;
        }
    }

    @Value
    @Builder
    @JsonDeserialize(
            builder = CartesianEmployeeAccessPointBinding.CartesianEmployeeAccessPointBindingBuilder.class
    )
    private static final class CartesianEmployeeAccessPointBinding {
        /**
         * The field names are the JSON property names clients must send: employeeIds and
         * accessPointIds.
         */
        Set<Integer> employeeIds;
        Set<Integer> accessPointIds;

        /**
         * Lombok fills this declared class with the builder methods. withPrefix "" lets Jackson
         * call methods named exactly like the properties, for example employeeIds(...), instead of
         * looking for with-prefixed ones.
         */
        @JsonPOJOBuilder(withPrefix = "")
        public static class CartesianEmployeeAccessPointBindingBuilder {

        }
    }
}
