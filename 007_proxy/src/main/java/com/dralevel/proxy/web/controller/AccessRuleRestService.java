/*
 * Serves the REST endpoints under /api/v1/accessrules: listing, counting, reading, creating,
 * updating and deleting access rules, plus listing their folders. The list and count endpoints
 * share the filter helper, which turns empty sets into null and parses the first start and end
 * date conditions through toDate. Listing adds offset-based paging and optional sorting. It then
 * passes the rules to RestControllerUtils.serializePartially with the caller's include and exclude
 * field sets. Single reads and all writes go straight to AccessRuleService, and folder listing
 * goes to AccessRuleFolderService.
 */
package com.dralevel.proxy.web.controller;

import static org.springframework.http.MediaType.APPLICATION_JSON_VALUE;

import com.dralevel.common.exception.ServiceException;
import com.dralevel.common.exception.runtime.BadRequestRuntimeException;
import com.dralevel.common.web.QueryParamWithOperation;
import com.dralevel.common.web.annotations.validation.ValidLimit;
import com.dralevel.common.web.annotations.validation.ValidOffset;
import com.dralevel.common.web.util.RestControllerUtils;
import com.dralevel.licensing.annotation.ConditionalOnRestApiEnabled;
import com.dralevel.proxy.core.OffsetBasedPageRequest;
import com.dralevel.proxy.enums.ErrorMessage;
import com.dralevel.proxy.service.AccessRuleFolderService;
import com.dralevel.proxy.service.AccessRuleService;
import com.dralevel.proxy.service.dto.AccessRule;
import com.dralevel.proxy.service.dto.AccessRuleCount;
import com.dralevel.proxy.service.dto.AccessRuleFolder;
import com.dralevel.proxy.service.dto.filter.AccessRuleCountOptions;
import com.dralevel.proxy.service.dto.filter.AccessRuleFilter;
import com.dralevel.proxy.service.dto.filter.AccessRuleFolderFilter;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.enums.ParameterIn;
import io.swagger.v3.oas.annotations.media.ArraySchema;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.parameters.RequestBody;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.security.SecurityRequirement;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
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
 * The REST-interface for access rules and their folders.
 */
@ConditionalOnRestApiEnabled
@RestController
@RequestMapping("/api/v1/accessrules")
@Validated
public class AccessRuleRestService {

    /**
     * Handles every access rule operation; every endpoint except folder listing delegates to it.
     */
    private final AccessRuleService accessRuleService;
    /**
     * Used only by getAllFolders.
     */
    private final AccessRuleFolderService accessRuleFolderService;

    /**
     * Both services arrive through constructor injection and are kept in final fields.
     */
    public AccessRuleRestService(AccessRuleService accessRuleService, AccessRuleFolderService accessRuleFolderService) {
        this.accessRuleService = accessRuleService;
        this.accessRuleFolderService = accessRuleFolderService;
    }

    @Operation(summary = "Get all access rules", operationId = "getAllAccessRules", tags = "Access Rules",
            security = @SecurityRequirement(name = "bearerAuth"),
            parameters = {
                    @Parameter(name = "id", description = "Identifier(s) of access rules", array = @ArraySchema(schema = @Schema(type = "integer")), in = ParameterIn.QUERY),
                    @Parameter(name = "name", description = "Filter by name with condition 'starts with'", in = ParameterIn.QUERY),
                    @Parameter(name = "level", description = "Filter by level: 1, 2, 3 or 4", schema = @Schema(type = "integer"), in = ParameterIn.QUERY),
                    @Parameter(name = "folderId", description = "Filter by folder id", array = @ArraySchema(schema = @Schema(type = "integer")), in = ParameterIn.QUERY),
                    @Parameter(name = "isRecursive", description = "Whether to take the access rules of the subfolders of the folders too", schema = @Schema(type = "boolean"), in = ParameterIn.QUERY),
                    @Parameter(name = "type", description = "Filter by type: NORMAL, DOORS", array = @ArraySchema(schema = @Schema(implementation = AccessRuleFilter.AccessRuleType.class)), in = ParameterIn.QUERY),
                    @Parameter(name = "startDate[operation]", description = "Filter by start date (yyyy-MM-dd). Possible values of \"operation\" are: EQ, GT, LT, GTE, LTE", schema = @Schema(implementation = LocalDate.class), in = ParameterIn.QUERY),
                    @Parameter(name = "endDate[operation]", description = "Filter by end date (yyyy-MM-dd). Possible values of \"operation\" are: EQ, GT, LT, GTE, LTE", schema = @Schema(implementation = LocalDate.class), in = ParameterIn.QUERY),
                    @Parameter(name = "includeFields", description = "Specifies what fields the response should contain", array = @ArraySchema(schema = @Schema(type = "string")), in = ParameterIn.QUERY),
                    @Parameter(name = "excludeFields", description = "Specifies what fields the response should not contain", array = @ArraySchema(schema = @Schema(type = "string")), in = ParameterIn.QUERY),
                    @Parameter(name = "limit", description = "Specifies how many entities the response should contain", schema = @Schema(type = "integer"), in = ParameterIn.QUERY),
                    @Parameter(name = "offset", description = "Specifies how many entities should be skipped from the top", schema = @Schema(type = "integer"), in = ParameterIn.QUERY),
                    @Parameter(name = "sortBy", description = "Sort field", in = ParameterIn.QUERY),
                    @Parameter(name = "sortOrder", description = "Sort order. Can be either ASC or DESC", in = ParameterIn.QUERY)},
            responses = {
                    @ApiResponse(responseCode = "200", description = "OK", content = @Content(array = @ArraySchema(schema = @Schema(implementation = AccessRule.class)))),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @GetMapping(produces = APPLICATION_JSON_VALUE)
    public MappingJacksonValue getAll(
            @RequestParam(value = "id", defaultValue = "") Set<Long> ids,
            @RequestParam(value = "name", required = false) String name,
            @RequestParam(value = "level", required = false) Integer level,
            @RequestParam(value = "folderId", defaultValue = "") Set<Long> folderIds,
            @RequestParam(value = "isRecursive", required = false) Boolean isRecursive,
            @RequestParam(value = "type", defaultValue = "") Set<AccessRuleFilter.AccessRuleType> types,
            @Schema(hidden = true)
            @com.dralevel.common.web.annotations.QueryParamWithOperation(name = "startDate")
            List<QueryParamWithOperation<String>> startDates,
            @Schema(hidden = true)
            @com.dralevel.common.web.annotations.QueryParamWithOperation(name = "endDate")
            List<QueryParamWithOperation<String>> endDates,
            @RequestParam(value = "includeFields", defaultValue = "") Set<String> includeFields,
            @RequestParam(value = "excludeFields", defaultValue = "") Set<String> excludeFields,
            @ValidLimit @RequestParam(value = "limit", defaultValue = "50") Integer limit,
            @ValidOffset @RequestParam(value = "offset", defaultValue = "0") Integer offset,
            @RequestParam(value = "sortBy", required = false) String sortBy,
            @RequestParam(value = "sortOrder", required = false) String sortOrder) {

        // Sorting applies only when sortBy is given; sortOrder alone is ignored and a null Sort is
        // passed on. Sort.Direction.fromOptionalString matches case-insensitively and yields empty
        // for a blank or unknown value, which falls back to ascending. So
        // sortBy=name&sortOrder=desc sorts descending by name, while sortOrder=down quietly sorts
        // ascending.
        Sort sort = Optional.ofNullable(sortBy)
                .map(by -> Sort.by(Optional.ofNullable(sortOrder).flatMap(Sort.Direction::fromOptionalString).orElse(Sort.Direction.ASC), by))
                .orElse(null);
        // The filter helper returns an unbuilt builder, so the paging can be added here before
        // build. count builds the same criteria without any paging.
        List<AccessRule> accessRules = accessRuleService.getAll(filter(ids, name, level, folderIds, isRecursive, types, startDates, endDates)
                .pageable(new OffsetBasedPageRequest(limit, offset, sort))
                .build());

        // The rules leave as a MappingJacksonValue, with the include and exclude sets (empty when
        // not given) passed along to shape which properties are written.
        return RestControllerUtils.serializePartially(accessRules, includeFields, excludeFields);
    }

    /**
     * Counts access rules that match the same criteria as getAll, optionally grouped by one field.
     * It takes the same filter parameters but no paging, sorting or field selection, and returns
     * the service's list of counts as is.
     */
    @Operation(summary = "Count access rules", operationId = "countAccessRules", tags = "Access Rules",
            security = @SecurityRequirement(name = "bearerAuth"),
            parameters = {
                    @Parameter(name = "id", description = "Identifier(s) of access rules", array = @ArraySchema(schema = @Schema(type = "integer")), in = ParameterIn.QUERY),
                    @Parameter(name = "name", description = "Filter by name with condition 'starts with'", in = ParameterIn.QUERY),
                    @Parameter(name = "level", description = "Filter by level: 1, 2, 3 or 4", schema = @Schema(type = "integer"), in = ParameterIn.QUERY),
                    @Parameter(name = "folderId", description = "Filter by folder id", array = @ArraySchema(schema = @Schema(type = "integer")), in = ParameterIn.QUERY),
                    @Parameter(name = "isRecursive", description = "Whether to count the access rules of the subfolders of the folders too", schema = @Schema(type = "boolean"), in = ParameterIn.QUERY),
                    @Parameter(name = "type", description = "Filter by type: NORMAL, DOORS", array = @ArraySchema(schema = @Schema(implementation = AccessRuleFilter.AccessRuleType.class)), in = ParameterIn.QUERY),
                    @Parameter(name = "startDate[operation]", description = "Filter by start date (yyyy-MM-dd). Possible values of \"operation\" are: EQ, GT, LT, GTE, LTE", schema = @Schema(implementation = LocalDate.class), in = ParameterIn.QUERY),
                    @Parameter(name = "endDate[operation]", description = "Filter by end date (yyyy-MM-dd). Possible values of \"operation\" are: EQ, GT, LT, GTE, LTE", schema = @Schema(implementation = LocalDate.class), in = ParameterIn.QUERY),
                    @Parameter(name = "groupBy", description = "Which field to use for grouping. Permitted values are: name, level, folderId", in = ParameterIn.QUERY)},
            responses = {
                    @ApiResponse(responseCode = "200", description = "Success", content = @Content(array = @ArraySchema(schema = @Schema(implementation = AccessRuleCount.class)))),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @GetMapping(value = "/count", produces = APPLICATION_JSON_VALUE)
    public List<AccessRuleCount> count(
            @RequestParam(value = "id", defaultValue = "") Set<Long> ids,
            @RequestParam(value = "name", required = false) String name,
            @RequestParam(value = "level", required = false) Integer level,
            @RequestParam(value = "folderId", defaultValue = "") Set<Long> folderIds,
            @RequestParam(value = "isRecursive", required = false) Boolean isRecursive,
            @RequestParam(value = "type", defaultValue = "") Set<AccessRuleFilter.AccessRuleType> types,
            @Schema(hidden = true)
            @com.dralevel.common.web.annotations.QueryParamWithOperation(name = "startDate")
            List<QueryParamWithOperation<String>> startDates,
            @Schema(hidden = true)
            @com.dralevel.common.web.annotations.QueryParamWithOperation(name = "endDate")
            List<QueryParamWithOperation<String>> endDates,
            @RequestParam(value = "groupBy", required = false) String groupBy) {
        // A missing groupBy leaves grouping off. A value that GroupByField.fromString cannot map
        // throws a bad-request error naming groupBy before any counting starts.
        AccessRuleCountOptions.GroupByField groupByField = groupBy == null
                ? null
                : AccessRuleCountOptions.GroupByField.fromString(groupBy)
                .orElseThrow(() -> new BadRequestRuntimeException(ErrorMessage.BAD_FILTER_FAILED_TO_PARSE.apply("groupBy")));

        // The filter is built here without a pageable, unlike in getAll, and the group field may
        // be null.
        return accessRuleService.count(AccessRuleCountOptions.builder()
                .filter(filter(ids, name, level, folderIds, isRecursive, types, startDates, endDates).build())
                .groupByField(groupByField)
                .build());
    }

    /**
     * Returns one access rule by its path id, serialized partially with include and exclude sets
     * handled as in getAll.
     */
    @Operation(summary = "Get access rule by ID", operationId = "getAccessRuleById", tags = "Access Rules",
            security = @SecurityRequirement(name = "bearerAuth"),
            parameters = {
                    @Parameter(name = "id", description = "Identifier of access rule", in = ParameterIn.PATH, schema = @Schema(type = "integer"), required = true),
                    @Parameter(name = "includeFields", description = "Specifies what fields the response should contain", array = @ArraySchema(schema = @Schema(type = "string")), in = ParameterIn.QUERY),
                    @Parameter(name = "excludeFields", description = "Specifies what fields the response should not contain", array = @ArraySchema(schema = @Schema(type = "string")), in = ParameterIn.QUERY)},
            responses = {
                    @ApiResponse(responseCode = "200", description = "OK", content = @Content(schema = @Schema(implementation = AccessRule.class))),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "404", description = "Access rule with the specified id not found"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @GetMapping(value = "/{id}", produces = APPLICATION_JSON_VALUE)
    public MappingJacksonValue getById(
            @PathVariable(value = "id") Long id,
            @RequestParam(value = "includeFields", defaultValue = "") Set<String> includeFields,
            @RequestParam(value = "excludeFields", defaultValue = "") Set<String> excludeFields) throws ServiceException {
        // A ServiceException from the lookup propagates out of this method unchanged.
        return RestControllerUtils.serializePartially(accessRuleService.getById(id), includeFields, excludeFields);
    }

    /**
     * Creates an access rule from the JSON body. No field is checked in this method, and the body
     * reaches the service exactly as Jackson read it.
     */
    @Operation(summary = "Create access rule", operationId = "createAccessRule", tags = "Access Rules",
            description = """
                    **Required fields**:
                    - **name**
                    - **startDate**
                    - **endDate**
                    - **level**

                    Access points without id are created.""",
            security = @SecurityRequirement(name = "bearerAuth"),
            requestBody = @RequestBody(required = true, content = @Content(schema = @Schema(implementation = AccessRule.class))),
            responses = {
                    @ApiResponse(responseCode = "200", description = "OK", content = @Content(schema = @Schema(implementation = AccessRule.class))),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "404", description = "Folder or access points not found"),
                    @ApiResponse(responseCode = "422", description = "Validation Error"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @PostMapping(consumes = APPLICATION_JSON_VALUE, produces = APPLICATION_JSON_VALUE)
    public AccessRule create(@org.springframework.web.bind.annotation.RequestBody AccessRule accessRule) throws ServiceException {
        // The response is the service's result, not the request body.
        return accessRuleService.create(accessRule);
    }

    /**
     * Updates the access rule named by the path id with the JSON body. The path id travels beside
     * the body rather than being merged into it, so this method never reads an id inside the body.
     */
    @Operation(summary = "Update access rule", operationId = "updateAccessRule", tags = "Access Rules",
            description = "Fields left out are kept; the access points given replace the ones of the access rule.",
            security = @SecurityRequirement(name = "bearerAuth"),
            parameters = @Parameter(name = "id", description = "Identifier of access rule", in = ParameterIn.PATH, schema = @Schema(type = "integer"), required = true),
            requestBody = @RequestBody(required = true, content = @Content(schema = @Schema(implementation = AccessRule.class))),
            responses = {
                    @ApiResponse(responseCode = "200", description = "OK", content = @Content(schema = @Schema(implementation = AccessRule.class))),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "404", description = "Access rule with the specified id not found"),
                    @ApiResponse(responseCode = "422", description = "Validation Error"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @PutMapping(value = "/{id}", consumes = APPLICATION_JSON_VALUE, produces = APPLICATION_JSON_VALUE)
    public AccessRule update(@PathVariable(value = "id") Long id,
                             @org.springframework.web.bind.annotation.RequestBody AccessRule accessRule) throws ServiceException {
        // Both the path id and the body go to the service, which decides how they combine.
        return accessRuleService.update(id, accessRule);
    }

    /**
     * Deletes an access rule through a POST to /{id}/delete rather than an HTTP DELETE, and
     * answers 204 with an empty body on success.
     */
    @Operation(summary = "Delete access rule", operationId = "deleteAccessRule", tags = "Access Rules",
            security = @SecurityRequirement(name = "bearerAuth"),
            parameters = @Parameter(name = "id", description = "Identifier of access rule", in = ParameterIn.PATH, schema = @Schema(type = "integer"), required = true),
            responses = {
                    @ApiResponse(responseCode = "204", description = "No content"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "404", description = "Access rule with the specified id not found"),
                    @ApiResponse(responseCode = "422", description = "Validation Error"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @PostMapping(value = "/{id}/delete")
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void delete(@PathVariable(value = "id") Long id) throws ServiceException {
        // Failures surface as the ServiceException the service throws; nothing is returned on
        // success.
        accessRuleService.delete(id);
    }

    /**
     * Lists access rule folders filtered by name and parent id, paged by limit and offset with the
     * same defaults and checks as getAll. It offers no sorting and no field selection, so the
     * folders are returned as plain JSON.
     */
    @Operation(summary = "Get all folders of access rules", operationId = "getAllAccessRulesFolders", tags = "Access Rules",
            security = @SecurityRequirement(name = "bearerAuth"),
            parameters = {
                    @Parameter(name = "name", description = "Filter by name with condition 'starts with'", in = ParameterIn.QUERY),
                    @Parameter(name = "parentId", description = "Filter by parent id", schema = @Schema(type = "integer"), in = ParameterIn.QUERY),
                    @Parameter(name = "limit", description = "Specifies how many entities the response should contain", schema = @Schema(type = "integer"), in = ParameterIn.QUERY),
                    @Parameter(name = "offset", description = "Specifies how many entities should be skipped from the top", schema = @Schema(type = "integer"), in = ParameterIn.QUERY)},
            responses = {
                    @ApiResponse(responseCode = "200", description = "Success", content = @Content(array = @ArraySchema(schema = @Schema(implementation = AccessRuleFolder.class)))),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @GetMapping(value = "/hierarchy", produces = APPLICATION_JSON_VALUE)
    public List<AccessRuleFolder> getAllFolders(
            @RequestParam(value = "name", required = false) String name,
            @RequestParam(value = "parentId", required = false) Long parentId,
            @ValidLimit @RequestParam(value = "limit", defaultValue = "50") Integer limit,
            @ValidOffset @RequestParam(value = "offset", defaultValue = "0") Integer offset) {
        // A null name or parentId is passed on as is, and this page request carries no sort.
        return accessRuleFolderService.getAll(AccessRuleFolderFilter.builder()
                .parentId(parentId)
                .name(name)
                .pageable(new OffsetBasedPageRequest(limit, offset))
                .build());
    }

    /**
     * Collects the shared list and count query parameters into an AccessRuleFilter builder and
     * leaves paging to the caller. Name, level and isRecursive pass through unchanged, nulls
     * included.
     */
    private static AccessRuleFilter.AccessRuleFilterBuilder filter(Set<Long> ids, String name, Integer level, Set<Long> folderIds,
                                                                   Boolean isRecursive, Set<AccessRuleFilter.AccessRuleType> types,
                                                                   List<QueryParamWithOperation<String>> startDates,
                                                                   List<QueryParamWithOperation<String>> endDates) {
        // Only the first startDate condition is used. With startDate[GTE]=a&startDate[LT]=b, the
        // LT condition is dropped.
        Optional<QueryParamWithOperation<String>> startDate = startDates.stream().findFirst();
        // The same holds for endDate: any condition after the first is ignored.
        Optional<QueryParamWithOperation<String>> endDate = endDates.stream().findFirst();
        // With no date condition at all, the date filter stays null; with only one, the other
        // side's date and operation are null. The dates are parsed while this builder runs, so a
        // bad date fails the request before the service is called.
        AccessRuleFilter.DateFilter dateFilter = startDate.isEmpty() && endDate.isEmpty() ? null : AccessRuleFilter.DateFilter.builder()
                .startDate(startDate.map(param -> toDate(param)).orElse(null))
                .startDateOperation(startDate.map(QueryParamWithOperation::getOperation).orElse(null))
                .endDate(endDate.map(param -> toDate(param)).orElse(null))
                .endDateOperation(endDate.map(QueryParamWithOperation::getOperation).orElse(null))
                .build();

        // Each set is kept only when it has members and an empty one becomes null, so a query
        // without ids, folders or types carries no such criterion rather than an empty one.
        return AccessRuleFilter.builder()
                .ids(Optional.of(ids).filter(Predicate.not(Set::isEmpty)).orElse(null))
                .name(name)
                .level(level)
                .folderIds(Optional.of(folderIds).filter(Predicate.not(Set::isEmpty)).orElse(null))
                .isRecursive(isRecursive)
                .types(Optional.of(types).filter(Predicate.not(Set::isEmpty)).orElse(null))
                .dateFilter(dateFilter);
    }

    /**
     * Parses the first value of a date condition as an ISO local date (yyyy-MM-dd). A parse
     * failure becomes a bad-request error naming the offending parameter.
     */
    private static LocalDate toDate(QueryParamWithOperation<String> param) {
        try {
            // LocalDate.parse accepts only the strict ISO form, so a month or day written without
            // its leading zero fails. Any further values of the same condition are ignored.
            return LocalDate.parse(param.getValues().get(0));
        } catch (DateTimeParseException e) {
            // The parse exception is not attached as a cause; the message carries only the
            // parameter name.
            throw new BadRequestRuntimeException(ErrorMessage.BAD_FILTER_WRONG_DATE_FORMAT.apply(param.getName()));
        }
    }
}
