/*
 * Serves operator user accounts over HTTP by turning request parameters into calls on UserService
 * and handing back its results. The two read endpoints run their result through
 * RestControllerUtils.serializePartially, so callers can pick which fields appear in the JSON. The
 * create, update and delete endpoints pass their input straight to the service and carry a
 * PreAuthorize check on SecurityConfig.EMPLOYEE_W. Partial serialization depends on setupMixins,
 * which registers a mixin on the injected ObjectMapper once at startup. That registration changes
 * the mapper instance itself, not a copy held by this controller.
 */
package com.dralevel.proxy.web.controller;

import static org.springframework.http.MediaType.APPLICATION_JSON_VALUE;

import com.dralevel.common.exception.AuthenticationException;
import com.dralevel.common.exception.ObjectNotFoundException;
import com.dralevel.common.exception.ValidationException;
import com.dralevel.common.web.annotations.validation.ValidLimit;
import com.dralevel.common.web.annotations.validation.ValidOffset;
import com.dralevel.common.web.util.RestControllerUtils;
import com.dralevel.licensing.annotation.ConditionalOnRestApiEnabled;
import com.dralevel.proxy.core.OffsetBasedPageRequest;
import com.dralevel.proxy.enums.ErrorMessage;
import com.dralevel.proxy.impl.acs.configuration.SecurityConfig;
import com.dralevel.proxy.service.UserService;
import com.dralevel.proxy.service.dto.User;
import com.dralevel.proxy.service.dto.filter.UserFilter;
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

import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;

import javax.annotation.PostConstruct;

import org.springframework.data.domain.Sort;
import org.springframework.http.HttpStatus;
import org.springframework.http.converter.json.MappingJacksonValue;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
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
 * The REST-interface for users: the operator accounts of employees (an employee's id is its user's id).
 * 002_auth's gateway routes {@code /api/v1/users} and {@code /api/v1/users/{id}} only, hence the delete by
 * {@code DELETE /api/v1/users/{id}}.
 */
@ConditionalOnRestApiEnabled
@RestController
@RequestMapping("/api/v1/users")
@Validated
public class UserRestService {

    /**
     * Every endpoint delegates to this service. Filtering, paging, validation and the not-found
     * lookups happen there, not in this controller.
     */
    private final UserService userService;
    /**
     * Used only in setupMixins, to register the User mixin; responses are written by Spring's
     * message converters, not by this field directly.
     */
    private final ObjectMapper objectMapper;

    /**
     * Constructor injection keeps both collaborators final, so they are set before any request or
     * the PostConstruct hook can run.
     */
    public UserRestService(UserService userService, ObjectMapper objectMapper) {
        this.userService = userService;
        this.objectMapper = objectMapper;
    }

    /**
     * Runs once, after injection and before the bean serves requests, so the mixin is in place for
     * the first partial response. addMixIn changes the injected mapper itself, so any other code
     * that serializes User through the same instance also sees CustomFieldMixin.
     */
    @PostConstruct
    private void setupMixins() {
        // includeFields/excludeFields work on the classes with the partial serialization filter
        objectMapper.addMixIn(User.class, CustomFieldMixin.class);
    }

    @Operation(summary = "Get users", operationId = "getUsers", tags = "Users",
            security = @SecurityRequirement(name = "bearerAuth"),
            parameters = {
                    @Parameter(name = "id", description = "Identifier(s) of users", array = @ArraySchema(schema = @Schema(type = "integer")), in = ParameterIn.QUERY),
                    @Parameter(name = "username", description = "Filter by login with condition 'starts with'", in = ParameterIn.QUERY),
                    @Parameter(name = "includeFields", description = "Specifies what fields the response should contain", array = @ArraySchema(schema = @Schema(type = "string")), in = ParameterIn.QUERY),
                    @Parameter(name = "excludeFields", description = "Specifies what fields the response should not contain", array = @ArraySchema(schema = @Schema(type = "string")), in = ParameterIn.QUERY),
                    @Parameter(name = "limit", description = "Specifies how many entities the response should contain", schema = @Schema(type = "integer"), in = ParameterIn.QUERY),
                    @Parameter(name = "offset", description = "Specifies how many entities should be skipped from the top", schema = @Schema(type = "integer"), in = ParameterIn.QUERY),
                    @Parameter(name = "sortBy", description = "Sort field", in = ParameterIn.QUERY),
                    @Parameter(name = "sortOrder", description = "Sort order. Can be either ASC or DESC", in = ParameterIn.QUERY)},
            responses = {
                    @ApiResponse(responseCode = "200", content = @Content(array = @ArraySchema(schema = @Schema(implementation = User.class)))),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @GetMapping(produces = APPLICATION_JSON_VALUE)
    public MappingJacksonValue getAll(
            @RequestParam(value = "id", defaultValue = "") Set<Long> ids,
            @RequestParam(value = "username", required = false) String username,
            @RequestParam(value = "includeFields", defaultValue = "") Set<String> includeFields,
            @RequestParam(value = "excludeFields", defaultValue = "") Set<String> excludeFields,
            @ValidLimit @RequestParam(value = "limit", defaultValue = "50") Integer limit,
            @ValidOffset @RequestParam(value = "offset", defaultValue = "0") Integer offset,
            @RequestParam(value = "sortBy", required = false) String sortBy,
            @RequestParam(value = "sortOrder", required = false) String sortOrder) {
        // Sort is built only when sortBy is present; without sortBy the result is null and any
        // sortOrder is ignored. Sort.Direction.fromOptionalString matches without regard to case
        // and returns empty for text it does not know, so both a missing and an unknown order fall
        // back to ASC. For example, sortBy=username&sortOrder=desc gives Sort.by(DESC,
        // "username"), and sortOrder=up gives ascending.
        Sort sort = Optional.ofNullable(sortBy)
                .map(by -> Sort.by(Optional.ofNullable(sortOrder).flatMap(Sort.Direction::fromOptionalString).orElse(Sort.Direction.ASC), by))
                .orElse(null);
        // An empty id set is turned into null, so a request without id passes the filter an unset
        // ids field rather than an empty list. The page request always receives limit and offset,
        // and also receives the sort, which may be null.
        UserFilter filter = UserFilter.builder()
                .ids(Optional.of(ids).filter(Predicate.not(Set::isEmpty)).orElse(null))
                .username(username)
                .pageable(new OffsetBasedPageRequest(limit, offset, sort))
                .build();
        // Wraps the service's list in a MappingJacksonValue that carries the include and exclude
        // field sets. The filter only takes effect on User because of the mixin registered in
        // setupMixins.
        return RestControllerUtils.serializePartially(userService.getAll(filter), includeFields, excludeFields);
    }

    /**
     * Fetches one user by the id in the path, with the same include and exclude field options as
     * the list endpoint. There is no paging or sorting here.
     */
    @Operation(summary = "Get user by ID", operationId = "getUserById", tags = "Users",
            security = @SecurityRequirement(name = "bearerAuth"),
            parameters = {
                    @Parameter(name = "id", description = "Identifier of user (its employee)", in = ParameterIn.PATH, schema = @Schema(type = "integer"), required = true),
                    @Parameter(name = "includeFields", description = "Specifies what fields the response should contain", array = @ArraySchema(schema = @Schema(type = "string")), in = ParameterIn.QUERY),
                    @Parameter(name = "excludeFields", description = "Specifies what fields the response should not contain", array = @ArraySchema(schema = @Schema(type = "string")), in = ParameterIn.QUERY)},
            responses = {
                    @ApiResponse(responseCode = "200", content = @Content(schema = @Schema(implementation = User.class))),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "404", description = "User with the specified id not found"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @GetMapping(value = "/{id}", produces = APPLICATION_JSON_VALUE)
    public MappingJacksonValue getById(
            @PathVariable("id") Long id,
            @RequestParam(value = "includeFields", defaultValue = "") Set<String> includeFields,
            @RequestParam(value = "excludeFields", defaultValue = "") Set<String> excludeFields) throws ObjectNotFoundException {
        // An empty Optional from the service becomes ObjectNotFoundException, with its message
        // built from ErrorMessage.USER_NOT_FOUND and the requested id. This is the documented 404
        // case.
        User user = userService.getById(id)
                .orElseThrow(() -> new ObjectNotFoundException(ErrorMessage.USER_NOT_FOUND.apply(id)));
        // The same partial serialization as the list endpoint, applied to a single object instead
        // of a list.
        return RestControllerUtils.serializePartially(user, includeFields, excludeFields);
    }

    /**
     * Turns an employee into a user. The PreAuthorize expression is checked before the body runs,
     * so a request that fails it never reaches the service. The returned User is sent as is,
     * without include or exclude filtering.
     */
    @Operation(summary = "Make an employee a user", operationId = "createUser", tags = "Users",
            description = "**Required field**: employeeId. Without username the employee's name is the login",
            security = @SecurityRequirement(name = "bearerAuth"),
            requestBody = @io.swagger.v3.oas.annotations.parameters.RequestBody(required = true, content = @Content(schema = @Schema(implementation = User.class))),
            responses = {
                    @ApiResponse(responseCode = "200", content = @Content(schema = @Schema(implementation = User.class))),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "404", description = "Employee or departments not found"),
                    @ApiResponse(responseCode = "422", description = "Validation Error"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @PreAuthorize(SecurityConfig.EMPLOYEE_W)
    @PostMapping(consumes = APPLICATION_JSON_VALUE, produces = APPLICATION_JSON_VALUE)
    public User create(@RequestBody User user)
            throws ValidationException, ObjectNotFoundException, AuthenticationException {
        // The request body goes to the service unchanged. Its validation, employee lookup and
        // authentication errors propagate out as the declared checked exceptions.
        return userService.create(user);
    }

    /**
     * Updates the user named by the path id. Going by the operation's description, fields left out
     * of the body are kept.
     */
    @Operation(summary = "Update user", operationId = "updateUser", tags = "Users",
            description = "The fields left out are kept. A user cannot change its own login, password, depRestriction, depAccessList",
            security = @SecurityRequirement(name = "bearerAuth"),
            requestBody = @io.swagger.v3.oas.annotations.parameters.RequestBody(required = true, content = @Content(schema = @Schema(implementation = User.class))),
            responses = {
                    @ApiResponse(responseCode = "200", content = @Content(schema = @Schema(implementation = User.class))),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "404", description = "User or departments not found"),
                    @ApiResponse(responseCode = "422", description = "Validation Error"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @PreAuthorize(SecurityConfig.EMPLOYEE_W)
    @PutMapping(value = "/{id}", consumes = APPLICATION_JSON_VALUE, produces = APPLICATION_JSON_VALUE)
    public User update(@PathVariable("id") Long id, @RequestBody User user)
            throws ValidationException, ObjectNotFoundException, AuthenticationException {
        // The path id and the body are passed separately. Deciding how they relate is left to the
        // service.
        return userService.update(id, user);
    }

    /**
     * Removes a user's account. The employee is kept.
     */
    @Operation(summary = "Take away an employee's user", operationId = "deleteUser", tags = "Users",
            description = "The employee stays; a user cannot delete itself",
            security = @SecurityRequirement(name = "bearerAuth"),
            responses = {
                    @ApiResponse(responseCode = "204", description = "No content"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "404", description = "User not found"),
                    @ApiResponse(responseCode = "422", description = "Validation Error"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @PreAuthorize(SecurityConfig.EMPLOYEE_W)
    @DeleteMapping(value = "/{id}")
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void delete(@PathVariable("id") Long id)
            throws ValidationException, ObjectNotFoundException, AuthenticationException {
        // With @ResponseStatus(NO_CONTENT), a normal return sends 204 with no body. Any exception
        // from the service stops that and propagates instead.
        userService.delete(id);
    }
}
