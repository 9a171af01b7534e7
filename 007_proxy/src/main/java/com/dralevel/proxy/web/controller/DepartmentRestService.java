/*
 * Exposes departments over HTTP under /api/v1/departments, with list, count, single read, create,
 * update and delete endpoints, each delegating to DepartmentService. At startup the class
 * registers CustomFieldMixin on the injected ObjectMapper for Department. The list and count
 * endpoints build their criteria through the same private filter helper, so they select by
 * identical rules. The list endpoint then adds offset paging and an optional Sort, and its output,
 * like the single read, goes through RestControllerUtils.serializePartially. Every write handler
 * carries @PreAuthorize with SecurityConfig.EMPLOYEE_W.
 */
package com.dralevel.proxy.web.controller;

import static org.springframework.http.MediaType.APPLICATION_JSON_VALUE;

import com.dralevel.common.exception.ObjectNotFoundException;
import com.dralevel.common.exception.ServiceException;
import com.dralevel.common.exception.ValidationException;
import com.dralevel.common.web.annotations.validation.ValidLimit;
import com.dralevel.common.web.annotations.validation.ValidOffset;
import com.dralevel.common.web.util.RestControllerUtils;
import com.dralevel.licensing.annotation.ConditionalOnRestApiEnabled;
import com.dralevel.proxy.core.OffsetBasedPageRequest;
import com.dralevel.proxy.impl.acs.configuration.SecurityConfig;
import com.dralevel.proxy.service.DepartmentService;
import com.dralevel.proxy.service.dto.Department;
import com.dralevel.proxy.service.dto.filter.DepartmentFilter;
import com.dralevel.proxy.service.dto.mixins.CustomFieldMixin;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.enums.ParameterIn;
import io.swagger.v3.oas.annotations.media.ArraySchema;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.security.SecurityRequirement;

import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;

import javax.annotation.PostConstruct;

import org.springframework.data.domain.Sort;
import org.springframework.http.HttpStatus;
import org.springframework.http.converter.json.MappingJacksonValue;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

/**
 * The REST-interface for departments (groups of employees).
 */
@ConditionalOnRestApiEnabled
@RestController
@RequestMapping("/api/v1/departments")
@Validated
public class DepartmentRestService {

    /**
     * The service that does all department work; the controller only translates the request
     * parameters and bodies.
     */
    private final DepartmentService departmentService;
    /**
     * The ObjectMapper instance Spring injects. The mixin added in setupMixins changes this same
     * object, so it affects every other user of that instance as well.
     */
    private final ObjectMapper objectMapper;

    /**
     * Constructor injection of both collaborators; neither field is reassigned afterwards.
     */
    public DepartmentRestService(DepartmentService departmentService, ObjectMapper objectMapper) {
        this.departmentService = departmentService;
        this.objectMapper = objectMapper;
    }

    /**
     * Runs once after construction and injection, before the bean is put to use. The registration
     * must happen before the mapper first serializes a Department, because Jackson caches
     * serializers per type, and a mixin added after that caching may have no effect.
     */
    @PostConstruct
    private void setupMixins() {
        // includeFields/excludeFields work on the classes with the partial serialization filter
        objectMapper.addMixIn(Department.class, CustomFieldMixin.class);
    }

    @Operation(summary = "Get departments", operationId = "getDepartments", tags = "Departments",
            security = @SecurityRequirement(name = "bearerAuth"),
            parameters = {
                    @Parameter(name = "id", description = "Identifier(s) of departments", array = @ArraySchema(schema = @Schema(type = "integer")), in = ParameterIn.QUERY),
                    @Parameter(name = "parentId", description = "Identifier(s) of parent departments, 0 is the root", array = @ArraySchema(schema = @Schema(type = "integer")), in = ParameterIn.QUERY),
                    @Parameter(name = "isRecursive", description = "Whether parentId takes in all the descendants", schema = @Schema(type = "boolean"), in = ParameterIn.QUERY),
                    @Parameter(name = "name", description = "Filter by department's name with condition 'starts with'", in = ParameterIn.QUERY),
                    @Parameter(name = "includeFields", description = "Specifies what fields the response should contain", array = @ArraySchema(schema = @Schema(type = "string")), in = ParameterIn.QUERY),
                    @Parameter(name = "excludeFields", description = "Specifies what fields the response should not contain", array = @ArraySchema(schema = @Schema(type = "string")), in = ParameterIn.QUERY),
                    @Parameter(name = "limit", description = "Specifies how many entities the response should contain", schema = @Schema(type = "integer"), in = ParameterIn.QUERY),
                    @Parameter(name = "offset", description = "Specifies how many entities should be skipped from the top", schema = @Schema(type = "integer"), in = ParameterIn.QUERY),
                    @Parameter(name = "sortBy", description = "Sort field", in = ParameterIn.QUERY),
                    @Parameter(name = "sortOrder", description = "Sort order. Can be either ASC or DESC", in = ParameterIn.QUERY)},
            responses = {
                    @ApiResponse(responseCode = "200", content = @Content(array = @ArraySchema(schema = @Schema(implementation = Department.class)))),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @GetMapping(produces = APPLICATION_JSON_VALUE)
    public MappingJacksonValue getAll(
            @RequestParam(value = "id", defaultValue = "") Set<Long> ids,
            @RequestParam(value = "parentId", defaultValue = "") Set<Long> parentIds,
            @RequestParam(value = "isRecursive", required = false) Boolean isRecursive,
            @RequestParam(value = "name", required = false) String name,
            @RequestParam(value = "includeFields", defaultValue = "") Set<String> includeFields,
            @RequestParam(value = "excludeFields", defaultValue = "") Set<String> excludeFields,
            @ValidLimit @RequestParam(value = "limit", defaultValue = "50") Integer limit,
            @ValidOffset @RequestParam(value = "offset", defaultValue = "0") Integer offset,
            @RequestParam(value = "sortBy", required = false) String sortBy,
            @RequestParam(value = "sortOrder", required = false) String sortOrder) throws ValidationException {
        // Same sort derivation as in the card listing: no sortBy means a null Sort, and a missing
        // or unknown sortOrder means ascending, ignoring case. For example,
        // sortBy=name&sortOrder=DESC gives Sort.by(DESC, "name"), while sortBy=name alone gives
        // Sort.by(ASC, "name").
        Sort sort = Optional.ofNullable(sortBy)
                .map(by -> Sort.by(Optional.ofNullable(sortOrder).flatMap(Sort.Direction::fromOptionalString).orElse(Sort.Direction.ASC), by))
                .orElse(null);
        // Takes the shared criteria builder and adds the page request only here, before building.
        // For example, ?parentId=3&limit=20&offset=40 produces parentIds {3} with new
        // OffsetBasedPageRequest(20, 40, null).
        List<Department> departments = departmentService.getAll(filter(ids, parentIds, isRecursive, name)
                .pageable(new OffsetBasedPageRequest(limit, offset, sort))
                .build());
        // Both field sets are empty unless the caller gave them.
        return RestControllerUtils.serializePartially(departments, includeFields, excludeFields);
    }

    /**
     * Counts the departments matching the same criteria as the list endpoint, but without limit,
     * offset or sort. The number is the size of the whole match, not of one page. It is returned
     * as a bare JSON number.
     */
    @Operation(summary = "Count departments", operationId = "countDepartments", tags = "Departments",
            security = @SecurityRequirement(name = "bearerAuth"),
            responses = {
                    @ApiResponse(responseCode = "200", content = @Content(schema = @Schema(type = "integer"))),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @GetMapping(value = "/count", produces = APPLICATION_JSON_VALUE)
    public Long count(
            @RequestParam(value = "id", defaultValue = "") Set<Long> ids,
            @RequestParam(value = "parentId", defaultValue = "") Set<Long> parentIds,
            @RequestParam(value = "isRecursive", required = false) Boolean isRecursive,
            @RequestParam(value = "name", required = false) String name) throws ValidationException {
        // Reuses filter() and builds it without a pageable, so the service sees no paging.
        return departmentService.count(filter(ids, parentIds, isRecursive, name).build());
    }

    /**
     * Returns one department by its path id. includeFields and excludeFields work as in the list
     * endpoint and default to empty sets.
     */
    @Operation(summary = "Get department by ID", operationId = "getDepartmentById", tags = "Departments",
            security = @SecurityRequirement(name = "bearerAuth"),
            parameters = {
                    @Parameter(name = "id", description = "Identifier of department", in = ParameterIn.PATH, schema = @Schema(type = "integer"), required = true),
                    @Parameter(name = "includeFields", description = "Specifies what fields the response should contain", array = @ArraySchema(schema = @Schema(type = "string")), in = ParameterIn.QUERY),
                    @Parameter(name = "excludeFields", description = "Specifies what fields the response should not contain", array = @ArraySchema(schema = @Schema(type = "string")), in = ParameterIn.QUERY)},
            responses = {
                    @ApiResponse(responseCode = "200", content = @Content(schema = @Schema(implementation = Department.class))),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "404", description = "Department with the specified id not found"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @GetMapping(value = "/{id}", produces = APPLICATION_JSON_VALUE)
    public MappingJacksonValue getById(
            @PathVariable("id") Long id,
            @RequestParam(value = "includeFields", defaultValue = "") Set<String> includeFields,
            @RequestParam(value = "excludeFields", defaultValue = "") Set<String> excludeFields) throws ObjectNotFoundException {
        // Only ObjectNotFoundException is declared, and it propagates from the service call
        // unchanged.
        return RestControllerUtils.serializePartially(departmentService.getById(id), includeFields, excludeFields);
    }

    /**
     * Creates one department from the JSON body, for callers that pass the EMPLOYEE_W expression.
     * The rules on name and parentId given in the description are applied by the service, not
     * checked here.
     */
    @Operation(summary = "Create department", operationId = "createDepartment", tags = "Departments",
            description = "**Required field**: name. Without parentId the department goes to the root",
            security = @SecurityRequirement(name = "bearerAuth"),
            requestBody = @io.swagger.v3.oas.annotations.parameters.RequestBody(required = true, content = @Content(schema = @Schema(implementation = Department.class))),
            responses = {
                    @ApiResponse(responseCode = "200", content = @Content(schema = @Schema(implementation = Department.class))),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "404", description = "Parent department not found"),
                    @ApiResponse(responseCode = "422", description = "Validation Error"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @PreAuthorize(SecurityConfig.EMPLOYEE_W)
    @PostMapping(consumes = APPLICATION_JSON_VALUE, produces = APPLICATION_JSON_VALUE)
    public Department create(@RequestBody Department department) throws ServiceException {
        // The result is serialized normally, so includeFields and excludeFields do not apply to
        // it.
        return departmentService.create(department);
    }

    /**
     * Creates several departments from a JSON array. The whole list goes to the service in one
     * call, which is where any all-or-none behaviour would have to be kept.
     */
    @Operation(summary = "Create departments", operationId = "createDepartments", tags = "Departments",
            description = "All or none are created. **Required field of each**: name",
            security = @SecurityRequirement(name = "bearerAuth"),
            requestBody = @io.swagger.v3.oas.annotations.parameters.RequestBody(required = true, content = @Content(array = @ArraySchema(schema = @Schema(implementation = Department.class)))),
            responses = {
                    @ApiResponse(responseCode = "200", content = @Content(array = @ArraySchema(schema = @Schema(implementation = Department.class)))),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "404", description = "Parent department not found"),
                    @ApiResponse(responseCode = "422", description = "Validation Error"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @PreAuthorize(SecurityConfig.EMPLOYEE_W)
    @PostMapping(value = "/bulk", consumes = APPLICATION_JSON_VALUE, produces = APPLICATION_JSON_VALUE)
    public List<Department> bulkCreate(@RequestBody List<Department> departments) throws ServiceException {
        // The list is forwarded in request order without any checks.
        return departmentService.bulkCreate(departments);
    }

    /**
     * Updates one department. The path id and the body are passed separately, and the service
     * merges them, keeping the fields that were left out.
     */
    @Operation(summary = "Update department", operationId = "updateDepartment", tags = "Departments",
            description = "The fields left out are kept",
            security = @SecurityRequirement(name = "bearerAuth"),
            requestBody = @io.swagger.v3.oas.annotations.parameters.RequestBody(required = true, content = @Content(schema = @Schema(implementation = Department.class))),
            responses = {
                    @ApiResponse(responseCode = "200", content = @Content(schema = @Schema(implementation = Department.class))),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "404", description = "Department not found"),
                    @ApiResponse(responseCode = "422", description = "Validation Error"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @PreAuthorize(SecurityConfig.EMPLOYEE_W)
    @PutMapping(value = "/{id}", consumes = APPLICATION_JSON_VALUE, produces = APPLICATION_JSON_VALUE)
    public Department update(@PathVariable("id") Long id, @RequestBody Department department) throws ServiceException {
        // Any not-found or validation outcome arrives as an exception from the service.
        return departmentService.update(id, department);
    }

    /**
     * Updates several departments. There is no path id, so each element has to carry its own id,
     * and the controller forwards the list without checking this.
     */
    @Operation(summary = "Update departments", operationId = "updateDepartments", tags = "Departments",
            description = "All or none are updated. **Required field of each**: id. The fields left out are kept",
            security = @SecurityRequirement(name = "bearerAuth"),
            requestBody = @io.swagger.v3.oas.annotations.parameters.RequestBody(required = true, content = @Content(array = @ArraySchema(schema = @Schema(implementation = Department.class)))),
            responses = {
                    @ApiResponse(responseCode = "200", content = @Content(array = @ArraySchema(schema = @Schema(implementation = Department.class)))),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "404", description = "Departments not found"),
                    @ApiResponse(responseCode = "422", description = "Validation Error"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @PreAuthorize(SecurityConfig.EMPLOYEE_W)
    @PutMapping(consumes = APPLICATION_JSON_VALUE, produces = APPLICATION_JSON_VALUE)
    public List<Department> bulkUpdate(@RequestBody List<Department> departments) throws ServiceException {
        // The returned list is whatever the service yields for the batch.
        return departmentService.bulkUpdate(departments);
    }

    /**
     * Deletes one department via POST to /{id}/delete. Success answers 204 with no body. The rule
     * about employees, vehicles and subdepartments is enforced by the service.
     */
    @Operation(summary = "Delete department", operationId = "deleteDepartment", tags = "Departments",
            description = "Only a department without employees, vehicles and subdepartments can be deleted",
            security = @SecurityRequirement(name = "bearerAuth"),
            responses = {
                    @ApiResponse(responseCode = "204", description = "No content"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "404", description = "Department not found"),
                    @ApiResponse(responseCode = "422", description = "Validation Error"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @PreAuthorize(SecurityConfig.EMPLOYEE_W)
    @PostMapping(value = "/{id}/delete")
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void delete(@PathVariable("id") Long id) throws ServiceException {
        // The controller returns nothing, so a refusal can reach the caller only as an exception.
        departmentService.delete(id);
    }

    /**
     * Deletes several departments given as a JSON array of ids. Success answers 204, and the
     * described all-or-none behaviour depends on the service.
     */
    @Operation(summary = "Delete departments", operationId = "deleteDepartments", tags = "Departments",
            description = "All or none are deleted. Only departments without employees, vehicles and subdepartments can be deleted",
            security = @SecurityRequirement(name = "bearerAuth"),
            requestBody = @io.swagger.v3.oas.annotations.parameters.RequestBody(required = true, content = @Content(array = @ArraySchema(schema = @Schema(type = "integer")))),
            responses = {
                    @ApiResponse(responseCode = "204", description = "No content"),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "404", description = "Departments not found"),
                    @ApiResponse(responseCode = "422", description = "Validation Error"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @PreAuthorize(SecurityConfig.EMPLOYEE_W)
    @PostMapping(value = "/delete", consumes = APPLICATION_JSON_VALUE)
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void bulkDelete(@RequestBody List<Long> ids) throws ServiceException {
        // The id list is forwarded exactly as bound, duplicates included.
        departmentService.bulkDelete(ids);
    }

    /**
     * Returns a builder rather than a finished filter, so getAll can add a page request while
     * count builds it bare. Empty id and parent sets become null, meaning "not filtered", and
     * isRecursive and name stay null when absent. For example, ?parentId=0&isRecursive=true yields
     * ids null, parentIds {0}, isRecursive true and name null.
     */
    private static DepartmentFilter.DepartmentFilterBuilder filter(Set<Long> ids, Set<Long> parentIds, Boolean isRecursive, String name) {
        // A fresh builder is created on each call, so one request's criteria never carry into
        // another.
        return DepartmentFilter.builder()
                .ids(Optional.of(ids).filter(Predicate.not(Set::isEmpty)).orElse(null))
                .parentIds(Optional.of(parentIds).filter(Predicate.not(Set::isEmpty)).orElse(null))
                .isRecursive(isRecursive)
                .name(name);
    }
}
