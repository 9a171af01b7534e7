/*
 * Serves the official-vehicle HTTP endpoints under /api/v1/vehicles/official by turning query
 * parameters, path ids and JSON bodies into calls on the injected OfficialVehicleService. The list
 * endpoint builds an OfficialVehicleFilter with an offset-based page and sort. The list and
 * single-item reads then pass their result through RestControllerUtils.serializePartially, so
 * includeFields and excludeFields trim the JSON. Create and update endpoints return the service
 * result unfiltered, and the deletions use POST on .../delete paths and answer 204 with no body.
 * The controller is registered only when ConditionalOnRestApiEnabled allows it. @Validated lets
 * Spring check parameter constraints such as ValidLimit and ValidOffset before a method body runs.
 */
package com.dralevel.proxy.web.controller;

import static org.springframework.http.MediaType.APPLICATION_JSON_VALUE;

import com.dralevel.common.exception.ServiceException;
import com.dralevel.common.web.QueryParamWithOperation;
import com.dralevel.common.web.annotations.validation.ValidLimit;
import com.dralevel.common.web.annotations.validation.ValidOffset;
import com.dralevel.common.web.util.RestControllerUtils;
import com.dralevel.licensing.annotation.ConditionalOnRestApiEnabled;
import com.dralevel.proxy.core.OffsetBasedPageRequest;
import com.dralevel.proxy.service.OfficialVehicleService;
import com.dralevel.proxy.service.dto.OfficialVehicle;
import com.dralevel.proxy.service.dto.OfficialVehicleUpdate;
import com.dralevel.proxy.service.dto.filter.LocalDateTimeFilter;
import com.dralevel.proxy.service.dto.filter.OfficialVehicleFilter;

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
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;

import org.springframework.data.domain.Sort;
import org.springframework.http.HttpStatus;
import org.springframework.http.converter.json.MappingJacksonValue;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

/**
 * The REST-interface for official vehicles.
 */
@ConditionalOnRestApiEnabled
@RestController
@RequestMapping("/api/v1/vehicles/official")
@Validated
public class OfficialVehicleRestService {

    /**
     * Every endpoint delegates to this single service. The controller keeps no other state, so
     * nothing carries over between requests.
     */
    private final OfficialVehicleService officialVehicleService;

    /**
     * Spring injects the service through this constructor, and the final field fixes the reference
     * once for the bean's lifetime.
     */
    public OfficialVehicleRestService(OfficialVehicleService officialVehicleService) {
        this.officialVehicleService = officialVehicleService;
    }

    @Operation(summary = "Get all official vehicles", operationId = "getAllOfficialVehicles", tags = "Official Vehicles",
            security = @SecurityRequirement(name = "bearerAuth"),
            parameters = {
                    @Parameter(name = "id", description = "Identifier(s) of official vehicles", array = @ArraySchema(schema = @Schema(type = "integer")), in = ParameterIn.QUERY),
                    @Parameter(name = "departmentId", description = "Filter by department id, zero means Root department", array = @ArraySchema(schema = @Schema(type = "integer")), in = ParameterIn.QUERY),
                    @Parameter(name = "lpNumber", description = "Filter by license plate number with condition 'starts with'", in = ParameterIn.QUERY),
                    @Parameter(name = "accessStartTime[operation]", description = "Filter by access start time. Possible values of \"operation\" are: EQ, GT, LT, GTE, LTE", schema = @Schema(implementation = LocalDateTime.class), in = ParameterIn.QUERY),
                    @Parameter(name = "accessEndTime[operation]", description = "Filter by access end time. Possible values of \"operation\" are: EQ, GT, LT, GTE, LTE", schema = @Schema(implementation = LocalDateTime.class), in = ParameterIn.QUERY),
                    @Parameter(name = "includeFields", description = "Specifies what fields the response should contain", array = @ArraySchema(schema = @Schema(type = "string")), in = ParameterIn.QUERY),
                    @Parameter(name = "excludeFields", description = "Specifies what fields the response should not contain", array = @ArraySchema(schema = @Schema(type = "string")), in = ParameterIn.QUERY),
                    @Parameter(name = "limit", description = "Specifies how many entities the response should contain", schema = @Schema(type = "integer"), in = ParameterIn.QUERY),
                    @Parameter(name = "offset", description = "Specifies how many entities should be skipped from the top", schema = @Schema(type = "integer"), in = ParameterIn.QUERY),
                    @Parameter(name = "sortBy", description = "Sort field", in = ParameterIn.QUERY),
                    @Parameter(name = "sortOrder", description = "Sort order. Can be either ASC or DESC", in = ParameterIn.QUERY)},
            responses = {
                    @ApiResponse(responseCode = "200", description = "OK", content = @Content(array = @ArraySchema(schema = @Schema(implementation = OfficialVehicle.class)))),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "422", description = "Validation Error"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @GetMapping(produces = APPLICATION_JSON_VALUE)
    public MappingJacksonValue getAll(
            @RequestParam(value = "id", defaultValue = "") Set<Long> ids,
            @RequestParam(value = "departmentId", defaultValue = "") Set<Long> departmentIds,
            @RequestParam(value = "lpNumber", required = false) String lpNumber,
            @Schema(hidden = true)
            @com.dralevel.common.web.annotations.QueryParamWithOperation(name = "accessStartTime", type = LocalDateTime.class)
            List<QueryParamWithOperation<LocalDateTime>> accessStartTimes,
            @Schema(hidden = true)
            @com.dralevel.common.web.annotations.QueryParamWithOperation(name = "accessEndTime", type = LocalDateTime.class)
            List<QueryParamWithOperation<LocalDateTime>> accessEndTimes,
            @RequestParam(value = "includeFields", defaultValue = "") Set<String> includeFields,
            @RequestParam(value = "excludeFields", defaultValue = "") Set<String> excludeFields,
            @ValidLimit @RequestParam(value = "limit", defaultValue = "50") Integer limit,
            @ValidOffset @RequestParam(value = "offset", defaultValue = "0") Integer offset,
            @RequestParam(value = "sortBy", required = false) String sortBy,
            @RequestParam(value = "sortOrder", required = false) String sortOrder) throws ServiceException {

        // Sorting is only applied when sortBy is present; otherwise a null Sort goes into the page
        // request. The direction comes from Sort.Direction.fromOptionalString, which ignores case
        // and returns empty for an unknown word, and an empty result falls back to ASC. For
        // example, sortBy=lpNumber&sortOrder=desc sorts by lpNumber descending, while
        // sortOrder=sideways, or no sortOrder, sorts it ascending without any error.
        Sort sort = Optional.ofNullable(sortBy)
                .map(by -> Sort.by(Optional.ofNullable(sortOrder).flatMap(Sort.Direction::fromOptionalString).orElse(Sort.Direction.ASC), by))
                .orElse(null);
        // Only the first bound start-time condition is used, and any further accessStartTime[...]
        // parameters in the same request are ignored. The same holds for the end time on the next
        // line.
        Optional<QueryParamWithOperation<LocalDateTime>> start = accessStartTimes.stream().findFirst();
        Optional<QueryParamWithOperation<LocalDateTime>> end = accessEndTimes.stream().findFirst();
        // No access filter is built when neither bound was given, so the service receives null. If
        // only one bound is present, the other bound's value and operation are both null. For
        // example, a request with just accessEndTime[LTE] yields a filter with a null start, a
        // null start operation, the given end value and LTE. From each bound only the first value
        // is read.
        LocalDateTimeFilter accessFilter = start.isEmpty() && end.isEmpty() ? null : new LocalDateTimeFilter(
                start.map(param -> param.getValues().get(0)).orElse(null),
                start.map(QueryParamWithOperation::getOperation).orElse(null),
                end.map(param -> param.getValues().get(0)).orElse(null),
                end.map(QueryParamWithOperation::getOperation).orElse(null));

        // Empty id and departmentId sets are turned into null before they reach the filter, so an
        // absent parameter shows up as null rather than as an empty set. For example, ?id=3&id=7
        // gives {3, 7}, while no id parameter gives null. lpNumber is passed as it arrived, or as
        // null when it is missing. The page request is built from the validated limit and offset
        // together with the sort chosen above.
        List<OfficialVehicle> vehicles = officialVehicleService.getAll(OfficialVehicleFilter.builder()
                .ids(Optional.of(ids).filter(Predicate.not(Set::isEmpty)).orElse(null))
                .departmentIds(Optional.of(departmentIds).filter(Predicate.not(Set::isEmpty)).orElse(null))
                .lpNumber(lpNumber)
                .accessFilter(accessFilter)
                .pageable(new OffsetBasedPageRequest(limit, offset, sort))
                .build());

        // The include and exclude sets are empty when the caller did not send them, and
        // serializePartially receives them that way.
        return RestControllerUtils.serializePartially(vehicles, includeFields, excludeFields);
    }

    /**
     * Fetches one vehicle by its path id. The OpenAPI responses promise 404 for an unknown id, but
     * both the lookup and the exception that drives that status come from the service.
     */
    @Operation(summary = "Get official vehicle by ID", operationId = "getOfficialVehicleById", tags = "Official Vehicles",
            security = @SecurityRequirement(name = "bearerAuth"),
            parameters = {
                    @Parameter(name = "id", description = "Identifier of official vehicle", in = ParameterIn.PATH, schema = @Schema(type = "integer"), required = true),
                    @Parameter(name = "includeFields", description = "Specifies what fields the response should contain", array = @ArraySchema(schema = @Schema(type = "string")), in = ParameterIn.QUERY),
                    @Parameter(name = "excludeFields", description = "Specifies what fields the response should not contain", array = @ArraySchema(schema = @Schema(type = "string")), in = ParameterIn.QUERY)},
            responses = {
                    @ApiResponse(responseCode = "200", description = "OK", content = @Content(schema = @Schema(implementation = OfficialVehicle.class))),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "404", description = "Official vehicle with the specified id not found"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @GetMapping(value = "/{id}", produces = APPLICATION_JSON_VALUE)
    public MappingJacksonValue getById(
            @PathVariable(value = "id") Long id,
            @RequestParam(value = "includeFields", defaultValue = "") Set<String> includeFields,
            @RequestParam(value = "excludeFields", defaultValue = "") Set<String> excludeFields) throws ServiceException {
        // Partial serialization is applied here just as in getAll, so includeFields and
        // excludeFields behave the same on both read endpoints.
        return RestControllerUtils.serializePartially(officialVehicleService.getById(id), includeFields, excludeFields);
    }

    /**
     * Creates one vehicle from a JSON body. The documentation lists lpNumber as required, yet no
     * check is made in this method, so that rule is enforced, if at all, by the service.
     */
    @Operation(summary = "Create official vehicle", operationId = "createOfficialVehicle", tags = "Official Vehicles",
            description = """
                    **Required fields**:
                    - **lpNumber**""",
            security = @SecurityRequirement(name = "bearerAuth"),
            requestBody = @RequestBody(required = true, content = @Content(schema = @Schema(implementation = OfficialVehicle.class))),
            responses = {
                    @ApiResponse(responseCode = "200", description = "OK", content = @Content(schema = @Schema(implementation = OfficialVehicle.class))),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "422", description = "Validation Error"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @PostMapping(consumes = APPLICATION_JSON_VALUE, produces = APPLICATION_JSON_VALUE)
    public OfficialVehicle create(@org.springframework.web.bind.annotation.RequestBody OfficialVehicle vehicle) throws ServiceException {
        // The bound body goes to the service unchanged, and the service's return value is
        // serialized in full because no include or exclude filtering applies to write endpoints.
        return officialVehicleService.create(vehicle);
    }

    /**
     * Creates several vehicles from a JSON array that is bound to a list and handed over in one
     * service call.
     */
    @Operation(summary = "Create official vehicles", operationId = "bulkCreateOfficialVehicles", tags = "Official Vehicles",
            description = """
                    **Required fields for each object in array**:
                    - **lpNumber**""",
            security = @SecurityRequirement(name = "bearerAuth"),
            requestBody = @RequestBody(required = true, content = @Content(array = @ArraySchema(schema = @Schema(implementation = OfficialVehicle.class)))),
            responses = {
                    @ApiResponse(responseCode = "200", description = "OK", content = @Content(array = @ArraySchema(schema = @Schema(implementation = OfficialVehicle.class)))),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "422", description = "Validation Error"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @PostMapping(value = "/bulk", consumes = APPLICATION_JSON_VALUE, produces = APPLICATION_JSON_VALUE)
    public List<OfficialVehicle> bulkCreate(@org.springframework.web.bind.annotation.RequestBody List<OfficialVehicle> vehicles) throws ServiceException {
        // Whether items are created one by one or as a batch, and what happens when one of them
        // fails, is decided by the service, not here.
        return officialVehicleService.bulkCreate(vehicles);
    }

    /**
     * Updates the vehicle named by the path id from an OfficialVehicleUpdate body. The
     * documentation states that fields left out keep their stored values, and the merge that makes
     * this true happens in the service.
     */
    @Operation(summary = "Update official vehicle", operationId = "updateOfficialVehicle", tags = "Official Vehicles",
            description = "Fields left out are kept.",
            security = @SecurityRequirement(name = "bearerAuth"),
            parameters = @Parameter(name = "id", description = "Identifier of official vehicle", in = ParameterIn.PATH, schema = @Schema(type = "integer"), required = true),
            requestBody = @RequestBody(required = true, content = @Content(schema = @Schema(implementation = OfficialVehicleUpdate.class))),
            responses = {
                    @ApiResponse(responseCode = "200", description = "OK", content = @Content(schema = @Schema(implementation = OfficialVehicle.class))),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "404", description = "Official vehicle with the specified id not found"),
                    @ApiResponse(responseCode = "422", description = "Validation Error"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @PutMapping(value = "/{id}", consumes = APPLICATION_JSON_VALUE, produces = APPLICATION_JSON_VALUE)
    public OfficialVehicle update(@PathVariable(value = "id") Long id,
                                  @org.springframework.web.bind.annotation.RequestBody OfficialVehicleUpdate vehicle) throws ServiceException {
        // The path id and the body are passed to the service separately, and no step here compares
        // the path id with anything in the body.
        return officialVehicleService.update(id, vehicle);
    }

    /**
     * Updates several vehicles at once. This mapping has no path id, so the documentation requires
     * each element of the array to carry its own id.
     */
    @Operation(summary = "Update official vehicles", operationId = "bulkUpdateOfficialVehicles", tags = "Official Vehicles",
            description = """
                    **Required fields for each object in array**:
                    - **id**

                    Fields left out are kept.""",
            security = @SecurityRequirement(name = "bearerAuth"),
            requestBody = @RequestBody(required = true, content = @Content(array = @ArraySchema(schema = @Schema(implementation = OfficialVehicleUpdate.class)))),
            responses = {
                    @ApiResponse(responseCode = "200", description = "OK", content = @Content(array = @ArraySchema(schema = @Schema(implementation = OfficialVehicle.class)))),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "404", description = "Official vehicles not found"),
                    @ApiResponse(responseCode = "422", description = "Validation Error"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @PutMapping(consumes = APPLICATION_JSON_VALUE, produces = APPLICATION_JSON_VALUE)
    public List<OfficialVehicle> bulkUpdate(@org.springframework.web.bind.annotation.RequestBody List<OfficialVehicleUpdate> vehicles) throws ServiceException {
        // The whole list goes to the service in one call, which resolves each id and returns the
        // updated vehicles.
        return officialVehicleService.bulkUpdate(vehicles);
    }

    /**
     * Deletes one vehicle through POST on /{id}/delete rather than the HTTP DELETE method.
     */
    @Operation(summary = "Delete official vehicle", operationId = "deleteOfficialVehicle", tags = "Official Vehicles",
            security = @SecurityRequirement(name = "bearerAuth"),
            parameters = @Parameter(name = "id", description = "Identifier of official vehicle", in = ParameterIn.PATH, schema = @Schema(type = "integer"), required = true),
            responses = {
                    @ApiResponse(responseCode = "204", description = "No content"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "404", description = "Official vehicle with the specified id not found"),
                    @ApiResponse(responseCode = "422", description = "Validation Error"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @PostMapping(value = "/{id}/delete")
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void delete(@PathVariable(value = "id") Long id) throws ServiceException {
        // After a normal return, @ResponseStatus(NO_CONTENT) makes Spring answer 204 with an empty
        // body. Any exception from the service bypasses that status.
        officialVehicleService.delete(id);
    }

    /**
     * Deletes several vehicles whose ids arrive as a JSON array of integers in the body, for
     * example [4, 9].
     */
    @Operation(summary = "Delete official vehicles", operationId = "bulkDeleteOfficialVehicles", tags = "Official Vehicles",
            security = @SecurityRequirement(name = "bearerAuth"),
            requestBody = @RequestBody(required = true, content = @Content(array = @ArraySchema(schema = @Schema(type = "integer")))),
            responses = {
                    @ApiResponse(responseCode = "204", description = "No content"),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "404", description = "Official vehicles not found"),
                    @ApiResponse(responseCode = "422", description = "Validation Error"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @PostMapping(value = "/delete", consumes = APPLICATION_JSON_VALUE)
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void bulkDelete(@org.springframework.web.bind.annotation.RequestBody List<Long> ids) throws ServiceException {
        // The id list is passed through as bound, and the 204 status applies only when the service
        // returns without throwing.
        officialVehicleService.bulkDelete(ids);
    }
}
