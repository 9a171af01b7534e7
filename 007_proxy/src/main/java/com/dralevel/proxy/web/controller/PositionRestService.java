/*
 * Serves the employee-position HTTP endpoints under /api/v1/positions, each of which delegates to
 * the injected PositionService. At startup the controller registers a Jackson mixin for Position
 * on the injected ObjectMapper, which lets includeFields and excludeFields work for Position. The
 * list and single-item reads pass their result through RestControllerUtils.serializePartially.
 * Every create, update and delete endpoint carries @PreAuthorize(SecurityConfig.EMPLOYEE_W), while
 * the two read endpoints have no such annotation. Deletions use POST on .../delete paths and
 * answer 204 with no body.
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
import com.dralevel.proxy.impl.acs.configuration.SecurityConfig;
import com.dralevel.proxy.service.PositionService;
import com.dralevel.proxy.service.dto.Position;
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
import java.util.Set;

import javax.annotation.PostConstruct;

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
 * The REST-interface for positions of employees.
 */
@ConditionalOnRestApiEnabled
@RestController
@RequestMapping("/api/v1/positions")
@Validated
public class PositionRestService {

    /**
     * All reads and writes go through this service, and the controller only binds requests and
     * shapes responses.
     */
    private final PositionService positionService;
    /**
     * This mapper is used only to register the mixin. Because addMixIn changes the instance
     * itself, the change also reaches every other component that serializes with the same
     * ObjectMapper.
     */
    private final ObjectMapper objectMapper;

    /**
     * Spring supplies both dependencies through this constructor, and each one is stored once in a
     * final field.
     */
    public PositionRestService(PositionService positionService, ObjectMapper objectMapper) {
        this.positionService = positionService;
        this.objectMapper = objectMapper;
    }

    /**
     * Spring calls this once, after injection and before the bean is put to use. The mixin is
     * therefore already on the mapper when the first request for a Position is serialized.
     */
    @PostConstruct
    private void setupMixins() {
        // includeFields/excludeFields work on the classes with the partial serialization filter
        objectMapper.addMixIn(Position.class, CustomFieldMixin.class);
    }

    /**
     * Lists positions with optional id and name filters plus paging and sorting. Unlike the
     * official-vehicle list, sortBy and sortOrder travel to the service as raw strings, unparsed
     * and possibly null. The id set is passed as is, so a request without id reaches the service
     * as an empty set, not as null. The name filter is null when it is absent. The limit defaults
     * to 50 and the offset to 0, and the ValidLimit and ValidOffset constraints are checked before
     * this method runs.
     */
    @Operation(summary = "Get positions", operationId = "getPositions", tags = "Positions",
            security = @SecurityRequirement(name = "bearerAuth"),
            parameters = {
                    @Parameter(name = "id", description = "Identifier(s) of positions", array = @ArraySchema(schema = @Schema(type = "integer")), in = ParameterIn.QUERY),
                    @Parameter(name = "name", description = "Filter by position's name with condition 'starts with'", in = ParameterIn.QUERY),
                    @Parameter(name = "includeFields", description = "Specifies what fields the response should contain", array = @ArraySchema(schema = @Schema(type = "string")), in = ParameterIn.QUERY),
                    @Parameter(name = "excludeFields", description = "Specifies what fields the response should not contain", array = @ArraySchema(schema = @Schema(type = "string")), in = ParameterIn.QUERY),
                    @Parameter(name = "limit", description = "Specifies how many entities the response should contain", schema = @Schema(type = "integer"), in = ParameterIn.QUERY),
                    @Parameter(name = "offset", description = "Specifies how many entities should be skipped from the top", schema = @Schema(type = "integer"), in = ParameterIn.QUERY),
                    @Parameter(name = "sortBy", description = "Sort field", in = ParameterIn.QUERY),
                    @Parameter(name = "sortOrder", description = "Sort order. Can be either ASC or DESC", in = ParameterIn.QUERY)},
            responses = {
                    @ApiResponse(responseCode = "200", content = @Content(array = @ArraySchema(schema = @Schema(implementation = Position.class)))),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @GetMapping(produces = APPLICATION_JSON_VALUE)
    public MappingJacksonValue getAll(
            @RequestParam(value = "id", defaultValue = "") Set<Long> ids,
            @RequestParam(value = "name", required = false) String name,
            @RequestParam(value = "includeFields", defaultValue = "") Set<String> includeFields,
            @RequestParam(value = "excludeFields", defaultValue = "") Set<String> excludeFields,
            @ValidLimit @RequestParam(value = "limit", defaultValue = "50") Integer limit,
            @ValidOffset @RequestParam(value = "offset", defaultValue = "0") Integer offset,
            @RequestParam(value = "sortBy", required = false) String sortBy,
            @RequestParam(value = "sortOrder", required = false) String sortOrder) throws ValidationException {
        // PositionServiceAcsImpl takes the limit before the offset
        List<Position> positions = positionService.getAll(ids, name, limit, offset, sortBy, sortOrder, null);
        // Position already has the mixin registered at startup, which is what allows
        // serializePartially to apply includeFields and excludeFields to the returned list.
        return RestControllerUtils.serializePartially(positions, includeFields, excludeFields);
    }

    /**
     * Fetches one position by its path id. The signature shows the service can throw
     * ObjectNotFoundException, and the OpenAPI responses document 404 for that case.
     */
    @Operation(summary = "Get position by ID", operationId = "getPositionById", tags = "Positions",
            security = @SecurityRequirement(name = "bearerAuth"),
            parameters = {
                    @Parameter(name = "id", description = "Identifier of position", in = ParameterIn.PATH, schema = @Schema(type = "integer"), required = true),
                    @Parameter(name = "includeFields", description = "Specifies what fields the response should contain", array = @ArraySchema(schema = @Schema(type = "string")), in = ParameterIn.QUERY),
                    @Parameter(name = "excludeFields", description = "Specifies what fields the response should not contain", array = @ArraySchema(schema = @Schema(type = "string")), in = ParameterIn.QUERY)},
            responses = {
                    @ApiResponse(responseCode = "200", content = @Content(schema = @Schema(implementation = Position.class))),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "404", description = "Position with the specified id not found"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @GetMapping(value = "/{id}", produces = APPLICATION_JSON_VALUE)
    public MappingJacksonValue getById(
            @PathVariable("id") Long id,
            @RequestParam(value = "includeFields", defaultValue = "") Set<String> includeFields,
            @RequestParam(value = "excludeFields", defaultValue = "") Set<String> excludeFields) throws ObjectNotFoundException {
        // The lookup result is passed straight to partial serialization with the caller's include
        // and exclude sets, which are empty when not given.
        return RestControllerUtils.serializePartially(positionService.getById(id), includeFields, excludeFields);
    }

    /**
     * Creates one position. Spring Security evaluates the EMPLOYEE_W expression before the method
     * body runs, so a refused caller never reaches the service. The documented rule that the name
     * is required and unique is not checked here.
     */
    @Operation(summary = "Create position", operationId = "createPosition", tags = "Positions",
            description = "**Required field**: name, unique",
            security = @SecurityRequirement(name = "bearerAuth"),
            requestBody = @io.swagger.v3.oas.annotations.parameters.RequestBody(required = true, content = @Content(schema = @Schema(implementation = Position.class))),
            responses = {
                    @ApiResponse(responseCode = "200", content = @Content(schema = @Schema(implementation = Position.class))),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "422", description = "Validation Error"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @PreAuthorize(SecurityConfig.EMPLOYEE_W)
    @PostMapping(consumes = APPLICATION_JSON_VALUE, produces = APPLICATION_JSON_VALUE)
    public Position create(@RequestBody Position position) throws ValidationException {
        // The service's return value is sent back as a plain Position, so includeFields and
        // excludeFields do not apply to this response.
        return positionService.create(position);
    }

    /**
     * Creates several positions under the same EMPLOYEE_W guard. The documented all-or-none
     * behaviour depends on the service, because the whole list is handed over in one call.
     */
    @Operation(summary = "Create positions", operationId = "createPositions", tags = "Positions",
            description = "All or none are created. **Required field of each**: name, unique",
            security = @SecurityRequirement(name = "bearerAuth"),
            requestBody = @io.swagger.v3.oas.annotations.parameters.RequestBody(required = true, content = @Content(array = @ArraySchema(schema = @Schema(implementation = Position.class)))),
            responses = {
                    @ApiResponse(responseCode = "200", content = @Content(array = @ArraySchema(schema = @Schema(implementation = Position.class)))),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "422", description = "Validation Error"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @PreAuthorize(SecurityConfig.EMPLOYEE_W)
    @PostMapping(value = "/bulk", consumes = APPLICATION_JSON_VALUE, produces = APPLICATION_JSON_VALUE)
    public List<Position> bulkCreate(@RequestBody List<Position> positions) throws ValidationException {
        // Each item in the list is expected to follow the same rule as the single create: a name
        // that is present and unique.
        return positionService.bulkCreate(positions);
    }

    /**
     * Replaces the position named by the path id under the EMPLOYEE_W guard. The documented
     * renaming of employees who hold the position is carried out by the service, not by this
     * controller.
     */
    @Operation(summary = "Update position", operationId = "updatePosition", tags = "Positions",
            description = "The employees holding the position get its new name",
            security = @SecurityRequirement(name = "bearerAuth"),
            requestBody = @io.swagger.v3.oas.annotations.parameters.RequestBody(required = true, content = @Content(schema = @Schema(implementation = Position.class))),
            responses = {
                    @ApiResponse(responseCode = "200", content = @Content(schema = @Schema(implementation = Position.class))),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "404", description = "Position not found"),
                    @ApiResponse(responseCode = "422", description = "Validation Error"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @PreAuthorize(SecurityConfig.EMPLOYEE_W)
    @PutMapping(value = "/{id}", consumes = APPLICATION_JSON_VALUE, produces = APPLICATION_JSON_VALUE)
    public Position update(@PathVariable("id") Long id, @RequestBody Position position) throws ServiceException {
        // The path id and the body are passed separately, and no comparison is made here between
        // the path id and any id inside the body.
        return positionService.update(id, position);
    }

    /**
     * Updates several positions in one call. With no path id, the documentation requires each
     * element of the array to carry its own id, and the all-or-none outcome rests with the
     * service.
     */
    @Operation(summary = "Update positions", operationId = "updatePositions", tags = "Positions",
            description = "All or none are updated. **Required field of each**: id",
            security = @SecurityRequirement(name = "bearerAuth"),
            requestBody = @io.swagger.v3.oas.annotations.parameters.RequestBody(required = true, content = @Content(array = @ArraySchema(schema = @Schema(implementation = Position.class)))),
            responses = {
                    @ApiResponse(responseCode = "200", content = @Content(array = @ArraySchema(schema = @Schema(implementation = Position.class)))),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "404", description = "Positions not found"),
                    @ApiResponse(responseCode = "422", description = "Validation Error"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @PreAuthorize(SecurityConfig.EMPLOYEE_W)
    @PutMapping(consumes = APPLICATION_JSON_VALUE, produces = APPLICATION_JSON_VALUE)
    public List<Position> bulkUpdate(@RequestBody List<Position> positions) throws ServiceException {
        // The list goes through unchanged, and the updated positions are returned in full.
        return positionService.bulkUpdate(positions);
    }

    /**
     * Deletes one position through POST on /{id}/delete. The documentation limits deletion to
     * positions no employee holds, and that check is made by the service.
     */
    @Operation(summary = "Delete position", operationId = "deletePosition", tags = "Positions",
            description = "Only a position no employee holds can be deleted",
            security = @SecurityRequirement(name = "bearerAuth"),
            responses = {
                    @ApiResponse(responseCode = "204", description = "No content"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "404", description = "Position not found"),
                    @ApiResponse(responseCode = "422", description = "Validation Error"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @PreAuthorize(SecurityConfig.EMPLOYEE_W)
    @PostMapping(value = "/{id}/delete")
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void delete(@PathVariable("id") Long id) throws ServiceException {
        // A normal return yields 204 through @ResponseStatus, while any exception from the service
        // takes the error path instead.
        positionService.delete(id);
    }

    /**
     * Deletes several positions whose ids arrive as a JSON array of integers, for example [2, 5].
     * It runs under the same EMPLOYEE_W guard, and the documentation says either all of them go or
     * none do.
     */
    @Operation(summary = "Delete positions", operationId = "deletePositions", tags = "Positions",
            description = "All or none are deleted. Only positions no employee holds can be deleted",
            security = @SecurityRequirement(name = "bearerAuth"),
            requestBody = @io.swagger.v3.oas.annotations.parameters.RequestBody(required = true, content = @Content(array = @ArraySchema(schema = @Schema(type = "integer")))),
            responses = {
                    @ApiResponse(responseCode = "204", description = "No content"),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "404", description = "Positions not found"),
                    @ApiResponse(responseCode = "422", description = "Validation Error"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @PreAuthorize(SecurityConfig.EMPLOYEE_W)
    @PostMapping(value = "/delete", consumes = APPLICATION_JSON_VALUE)
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void bulkDelete(@RequestBody List<Long> ids) throws ServiceException {
        // The id list is passed through as bound, so checking each id and keeping the delete
        // all-or-none is left to the service.
        positionService.bulkDelete(ids);
    }
}
