package com.dralevel.proxy.web.controller;

import com.dralevel.common.exception.ServiceException;
import com.dralevel.common.exception.ValidationException;
import com.dralevel.common.web.annotations.validation.ValidLimit;
import com.dralevel.common.web.annotations.validation.ValidOffset;
import com.dralevel.common.web.util.RestControllerUtils;
import com.dralevel.licensing.annotation.ConditionalOnRestApiEnabled;
import com.dralevel.proxy.core.OffsetBasedPageRequest;
import com.dralevel.proxy.enums.ErrorMessage;
import com.dralevel.proxy.service.AccessPointFolderService;
import com.dralevel.proxy.service.AccessPointService;
import com.dralevel.proxy.service.dto.AccessPoint;
import com.dralevel.proxy.service.dto.AccessPointCount;
import com.dralevel.proxy.service.dto.AccessPointFolder;
import com.dralevel.proxy.service.dto.filter.AccessPointCountOptions;
import com.dralevel.proxy.service.dto.filter.AccessPointFilter;
import com.dralevel.proxy.service.dto.filter.AccessPointFolderFilter;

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

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.http.MediaType;
import org.springframework.http.converter.json.MappingJacksonValue;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * The REST-interface for access point APIs.
 */
@ConditionalOnRestApiEnabled
@RestController
@RequestMapping("/api/v1/accesspoints")
@Validated
public class AccessPointRestService {

    private final AccessPointService accessPointService;
    private final AccessPointFolderService accessPointFolderService;

    /**
     * The qualifier pins injection to the bean named "accessPointServiceAcsImpl". Without it,
     * injection would rely on there being a single AccessPointService candidate.
     */
    public AccessPointRestService(@Qualifier(value = "accessPointServiceAcsImpl") AccessPointService accessPointService,
                                  AccessPointFolderService accessPointFolderService) {
        this.accessPointService = accessPointService;
        this.accessPointFolderService = accessPointFolderService;
    }

    /**
     * Returns all the access points that meet the criteria defined by the {@code params}.
     * The result is paged by {@code limit} and {@code offset}.
     * If any filter arguments include several values, they should be separated with comma.
     *
     * @param ids           filter by access point id
     * @param name          filter by access point name with condition 'starts with'
     * @param folderIds     filter by access point folder id
     * @param includeFields the names of fields in the resulting entity to be retrieved
     * @param excludeFields the names of fields in the resulting entity to be excluded
     * @param limit         the maximum number of elements in the returned page
     * @param offset        the offset of the first element of the returned page
     * @param sortBy        the name of a field on which the resulting list of entities should be ordered
     * @param sortOrder     can be either {@literal ASC} for ascending order or {@literal DESC} for descending order (default value is {@literal ASC})
     * @return  filtered access points wrapped in {@link MappingJacksonValue}
     */
    @Operation(summary = "Get all access points",
            operationId = "getAllAccessPoints",
            tags = "Access Points",
            security = @SecurityRequirement(name = "bearerAuth"),
            parameters = {
                    @Parameter(name = "id",
                            description = "Identifier(s) of access points",
                            array = @ArraySchema(schema = @Schema(type = "integer"), uniqueItems = true),
                            in = ParameterIn.QUERY),
                    @Parameter(name = "name",
                            description = "Filter by Access Point's name with condition 'starts with'",
                            in = ParameterIn.QUERY),
                    @Parameter(name = "folderId",
                            description = "Filter by folder id",
                            array = @ArraySchema(schema = @Schema(type = "integer"), uniqueItems = true),
                            in = ParameterIn.QUERY),
                    @Parameter(name = "includeFields",
                            description = "Specifies what fields the response should contain",
                            array = @ArraySchema(schema = @Schema(type = "string"), uniqueItems = true),
                            in = ParameterIn.QUERY),
                    @Parameter(name = "excludeFields",
                            description = "Specifies what fields the response should not contain",
                            array = @ArraySchema(schema = @Schema(type = "string"), uniqueItems = true),
                            in = ParameterIn.QUERY),
                    @Parameter(name = "limit",
                            description = "Specifies how many entities the response should contain",
                            schema = @Schema(type = "integer"),
                            in = ParameterIn.QUERY),
                    @Parameter(name = "offset",
                            description = "Specifies how many entities should be skipped from the top",
                            schema = @Schema(type = "integer"),
                            in = ParameterIn.QUERY),
                    @Parameter(name = "sortBy",
                            description = "Sort field",
                            in = ParameterIn.QUERY),
                    @Parameter(name = "sortOrder",
                            description = "Sort order. Can be either ASC or DESC",
                            in = ParameterIn.QUERY)},
            responses = {
                    @ApiResponse(responseCode = "200",
                            description = "OK",
                            content = @Content(array = @ArraySchema(schema = @Schema(implementation = AccessPoint.class)))),
                    @ApiResponse(responseCode = "400",
                            description = "Invalid Request"),
                    @ApiResponse(responseCode = "401",
                            description = "Unauthorized"),
                    @ApiResponse(responseCode = "403",
                            description = "Access Denied"),
                    @ApiResponse(responseCode = "500",
                            description = "Internal Server Error")})
    @GetMapping(produces = MediaType.APPLICATION_JSON_VALUE)
    public MappingJacksonValue getAll(
            @RequestParam(value = "id", defaultValue = "") Set<Long> ids,
            @RequestParam(value = "name", required = false) String name,
            @RequestParam(value = "folderId", defaultValue = "") Set<Long> folderIds,
            @RequestParam(value = "includeFields", defaultValue = "") Set<String> includeFields,
            @RequestParam(value = "excludeFields", defaultValue = "") Set<String> excludeFields,
            @ValidLimit @RequestParam(value = "limit", defaultValue = "50") Integer limit,
            @ValidOffset @RequestParam(value = "offset", defaultValue = "0") Integer offset,
            @RequestParam(value = "sortBy", required = false) String sortBy,
            @RequestParam(value = "sortOrder", required = false) String sortOrder) {

        // No sort is applied unless sortBy is given. A missing or unrecognised sortOrder falls
        // back to ascending. For example, sortBy=name&sortOrder=desc sorts by name descending,
        // sortBy=name&sortOrder=up sorts by name ascending, and omitting sortBy passes a null
        // sort.
        Sort sort = Optional.ofNullable(sortBy)
                .map(by -> Sort.by(Optional.ofNullable(sortOrder).flatMap(Sort.Direction::fromOptionalString).orElse(Sort.Direction.ASC), by))
                .orElse(null);
        // The limit defaults to 50 and the offset to 0 when the parameters are absent. A request
        // for entries 101 to 150 uses limit=50 and offset=100.
        Pageable pageable = new OffsetBasedPageRequest(limit, offset, sort);
        // The empty defaultValue makes Spring bind an absent id or folderId parameter to an empty
        // set rather than null. Here an empty set is turned back into null, so the filter receives
        // null for "not given" and never an empty set. Comma-separated values such as id=1,2,2
        // bind to {1, 2}, with duplicates collapsed by the Set.
        List<AccessPoint> accessPoints = accessPointService.getAll(AccessPointFilter.builder()
                .ids(Optional.of(ids).filter(Predicate.not(Set::isEmpty)).orElse(null))
                .name(name)
                .folderIds(Optional.of(folderIds).filter(Predicate.not(Set::isEmpty)).orElse(null))
                .pageable(pageable)
                .build());

        // The include and exclude sets reach the serializer as bound, and are empty when the
        // parameters are absent.
        return RestControllerUtils.serializePartially(accessPoints, includeFields, excludeFields);
    }

    /**
     * Returns information about an access point by given {@code id}.
     *
     * @param id the access point id
     * @param includeFields the names of fields in the resulting entity to be retrieved
     * @param excludeFields the names of fields in the resulting entity to be excluded
     * @return the access point wrapped in {@link MappingJacksonValue}
     */
    @Operation(summary = "Get access point by ID",
            operationId = "getAccessPointById",
            tags = "Access Points",
            security = @SecurityRequirement(name = "bearerAuth"),
            parameters = {
                    @Parameter(name = "id",
                            description = "Identifier of access point",
                            in = ParameterIn.PATH,
                            schema = @Schema(type = "integer"),
                            required = true),
                    @Parameter(name = "includeFields",
                            description = "Specifies what fields the response should contain",
                            in = ParameterIn.QUERY,
                            array = @ArraySchema(schema = @Schema(type = "string"))),
                    @Parameter(name = "excludeFields",
                            description = "Specifies what fields the response should not contain",
                            in = ParameterIn.QUERY,
                            array = @ArraySchema(schema = @Schema(type = "string")))},
            responses = {
                    @ApiResponse(responseCode = "200",
                            description = "OK",
                            content = @Content(schema = @Schema(implementation = AccessPoint.class))),
                    @ApiResponse(responseCode = "400",
                            description = "Invalid Request"),
                    @ApiResponse(responseCode = "401",
                            description = "Unauthorized"),
                    @ApiResponse(responseCode = "403",
                            description = "Access Denied"),
                    @ApiResponse(responseCode = "404",
                            description = "Access point with the specified id not found"),
                    @ApiResponse(responseCode = "500",
                            description = "Internal Server Error")})
    @GetMapping(value = "/{id}", produces = MediaType.APPLICATION_JSON_VALUE)
    public MappingJacksonValue getById(
            @PathVariable(value = "id") Long id,
            @RequestParam(value = "includeFields", defaultValue = "") Set<String> includeFields,
            @RequestParam(value = "excludeFields", defaultValue = "") Set<String> excludeFields) throws ServiceException {
        // The id is passed through as given. A missing access point surfaces as the
        // ServiceException declared by getById, documented above as 404.
        return RestControllerUtils.serializePartially(accessPointService.getById(id), includeFields, excludeFields);
    }

    /**
     * Returns the count of the access points meeting the criteria defined by {@code params}.
     * Can be grouped by a single field.
     *
     * @param ids           filter by access point id
     * @param name          filter by access point name with condition 'starts with'
     * @param folderIds     filter by access point folder id
     * @param groupBy       which field to use for grouping. Permitted values are: name, folderId
     * @param isRecursive   whether to count access points recursively or not
     * @return a list of counts
     */
    @Operation(summary = "Count access points",
            operationId = "countAccessPoints",
            tags = "Access Points",
            security = @SecurityRequirement(name = "bearerAuth"),
            parameters = {
                    @Parameter(name = "id",
                            description = "Identifier(s) of access points",
                            array = @ArraySchema(schema = @Schema(type = "integer")),
                            in = ParameterIn.QUERY),
                    @Parameter(name = "name",
                            description = "Filter by Access Point's name with condition 'starts with'",
                            in = ParameterIn.QUERY),
                    @Parameter(name = "folderId",
                            description = "Filter by folder id",
                            array = @ArraySchema(schema = @Schema(type = "integer")),
                            in = ParameterIn.QUERY),
                    @Parameter(name = "groupBy",
                            description = "Which field to use for grouping. Permitted values are: name, folderId",
                            in = ParameterIn.QUERY),
                    @Parameter(name = "isRecursive",
                            description = "Whether to count access points recursively or not",
                            schema = @Schema(type = "boolean"),
                            in = ParameterIn.QUERY)},
            responses = {
                    @ApiResponse(responseCode = "200",
                            description = "Success",
                            content = @Content(array = @ArraySchema(schema = @Schema(implementation = AccessPointCount.class)))),
                    @ApiResponse(responseCode = "400",
                            description = "Invalid Request"),
                    @ApiResponse(responseCode = "401",
                            description = "Unauthorized"),
                    @ApiResponse(responseCode = "403",
                            description = "Access Denied"),
                    @ApiResponse(responseCode = "422",
                            description = "Validation Error"),
                    @ApiResponse(responseCode = "500",
                            description = "Internal Server Error")})
    @GetMapping(value = "/count", produces = MediaType.APPLICATION_JSON_VALUE)
    public List<AccessPointCount> count(
            @RequestParam(value = "id", defaultValue = "") Set<Long> ids,
            @RequestParam(value = "name", required = false) String name,
            @RequestParam(value = "folderId", defaultValue = "") Set<Long> folderIds,
            @RequestParam(value = "groupBy", required = false) String groupBy,
            @RequestParam(value = "isRecursive", required = false) Boolean isRecursive) throws ServiceException {
        // The filter is built the same way as in getAll(), with empty id sets turned into null. No
        // paging or sort is applied to counts. isRecursive stays null when the parameter is
        // absent.
        AccessPointFilter filter = AccessPointFilter.builder()
                .ids(Optional.of(ids).filter(Predicate.not(Set::isEmpty)).orElse(null))
                .name(name)
                .folderIds(Optional.of(folderIds).filter(Predicate.not(Set::isEmpty)).orElse(null))
                .isRecursive(isRecursive)
                .build();
        // A missing groupBy means no grouping. An unrecognised value throws ValidationException
        // before the service is called, documented above as 422.
        AccessPointCountOptions.GroupByField groupByField = groupBy == null
                ? null
                : AccessPointCountOptions.GroupByField.fromString(groupBy)
                .orElseThrow(() -> new ValidationException(ErrorMessage.ACCESS_POINT_UNKNOWN_GROUP_BY.apply()));

        return accessPointService.count(AccessPointCountOptions.builder()
                .filter(filter)
                .groupByField(groupByField)
                .build());
    }

    @PostMapping(consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_VALUE)
    public AccessPoint create(@RequestBody AccessPoint accessPoint) throws ValidationException {
        return accessPointService.create(accessPoint);
    }

    /**
     * Returns all the access point folders that meet the criteria defined by the {@code params}.
     * The result is paged by {@code limit} and {@code offset}.
     *
     * @param name          filter by access point folder name with condition 'starts with'
     * @param parentId      filter by access point folder parent id
     * @param limit         the maximum number of elements in the returned page
     * @param offset        the offset of the first element of the returned page
     * @return  filtered access point folders
     */
    @Operation(summary = "Get all folders of access points",
            operationId = "getAllAccessPointsFolders",
            tags = "Access Points",
            security = @SecurityRequirement(name = "bearerAuth"),
            parameters = {
                    @Parameter(name = "name",
                            description = "Filter by name with condition 'starts with'",
                            in = ParameterIn.QUERY),
                    @Parameter(name = "parentId",
                            description = "Filter by parent id",
                            schema = @Schema(type = "integer"),
                            in = ParameterIn.QUERY),
                    @Parameter(name = "limit",
                            description = "Specifies how many entities the response should contain",
                            schema = @Schema(type = "integer"),
                            in = ParameterIn.QUERY),
                    @Parameter(name = "offset",
                            description = "Specifies how many entities should be skipped from the top",
                            schema = @Schema(type = "integer"),
                            in = ParameterIn.QUERY)},
            responses = {
                    @ApiResponse(responseCode = "200",
                            description = "Success",
                            content = @Content(array = @ArraySchema(schema = @Schema(implementation = AccessPointFolder.class)))),
                    @ApiResponse(responseCode = "400",
                            description = "Invalid Request"),
                    @ApiResponse(responseCode = "401",
                            description = "Unauthorized"),
                    @ApiResponse(responseCode = "403",
                            description = "Access Denied"),
                    @ApiResponse(responseCode = "500",
                            description = "Internal Server Error")})
    @GetMapping(value = "/hierarchy", produces = MediaType.APPLICATION_JSON_VALUE)
    public List<AccessPointFolder> getAllFolders(
            @RequestParam(value = "name", required = false) String name,
            @RequestParam(value = "parentId", required = false) Long parentId,
            @ValidLimit @RequestParam(value = "limit", defaultValue = "50") Integer limit,
            @ValidOffset @RequestParam(value = "offset", defaultValue = "0") Integer offset) {
        // This endpoint accepts no sort parameters, so the two-argument page request carries no
        // sort.
        Pageable pageable = new OffsetBasedPageRequest(limit, offset);
        // name and parentId stay null when not supplied and go to the filter as null.
        return accessPointFolderService.getAll(
                AccessPointFolderFilter.builder()
                        .parentId(parentId)
                        .name(name)
                        .pageable(pageable)
                        .build());
    }
}
