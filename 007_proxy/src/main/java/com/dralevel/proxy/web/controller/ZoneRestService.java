/*
 * Serves read-only JSON lookups of zones: a filtered, sorted and paged list, and a single zone by
 * id. getAll turns its query parameters into a ZoneFilter that carries an offset-based page
 * request and a Sort. It hands that filter to ZoneService, then passes the list through
 * RestControllerUtils.serializePartially so that includeFields and excludeFields decide which
 * properties reach the JSON. getById skips filtering and paging but uses the same field trimming.
 * Sort names from the request are accepted only through the private SortBy enum, which maps each
 * allowed name to the property given to Sort.by.
 */
package com.dralevel.proxy.web.controller;

import static org.springframework.http.MediaType.APPLICATION_JSON_VALUE;

import com.dralevel.common.exception.AccessDeniedException;
import com.dralevel.common.exception.ServiceException;
import com.dralevel.common.exception.runtime.BadRequestRuntimeException;
import com.dralevel.common.web.annotations.validation.ValidLimit;
import com.dralevel.common.web.annotations.validation.ValidOffset;
import com.dralevel.common.web.util.RestControllerUtils;
import com.dralevel.licensing.annotation.ConditionalOnRestApiEnabled;
import com.dralevel.proxy.core.OffsetBasedPageRequest;
import com.dralevel.proxy.enums.ErrorMessage;
import com.dralevel.proxy.impl.acs.enums.ZoneType;
import com.dralevel.proxy.service.ZoneService;
import com.dralevel.proxy.service.dto.Zone;
import com.dralevel.proxy.service.dto.filter.ZoneFilter;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.enums.ParameterIn;
import io.swagger.v3.oas.annotations.media.ArraySchema;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.security.SecurityRequirement;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.springframework.data.domain.Sort;
import org.springframework.http.converter.json.MappingJacksonValue;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@ConditionalOnRestApiEnabled
@RestController
@RequestMapping("/api/v1/zones")
@Validated
public class ZoneRestService {

    private final ZoneService zoneService;

    /**
     * The service is injected through the constructor, and every handler delegates all data access
     * to it.
     */
    public ZoneRestService(ZoneService zoneService) {
        this.zoneService = zoneService;
    }

    /**
     * Lists zones matching the optional criteria. When id, includeFields or excludeFields are
     * absent, they bind from their empty-string defaults rather than being null. limit and offset
     * fall back to 50 and 0 and are checked by the validation annotations. A missing sortOrder
     * falls back to ASC. The result is a MappingJacksonValue so that the field selection can shape
     * the JSON written for each zone.
     */
    @Operation(
            summary = "Get all zones",
            operationId = "getAllZones",
            tags = {"Zones"},
            security = {@SecurityRequirement(name = "bearerAuth")},
            parameters = {
                    @Parameter(
                            name = "id", description = "Identifier(s) of zones", in = ParameterIn.QUERY,
                            array = @ArraySchema(schema = @Schema(type = "integer", format = "int64")),
                            required = false
                    ),
                    @Parameter(
                            name = "name",
                            description = "Filter by name with condition 'starts with'",
                            in = ParameterIn.QUERY,
                            required = false
                    ),
                    @Parameter(
                            name = "accessPointId",
                            description = "Identifier of access point",
                            in = ParameterIn.QUERY,
                            schema = @Schema(type = "integer", format = "int64"),
                            required = false
                    ),
                    @Parameter(
                            name = "type",
                            description = "Filter by type",
                            in = ParameterIn.QUERY,
                            schema = @Schema(implementation = ZoneType.class),
                            required = false
                    ),
                    @Parameter(
                            name = "includeFields",
                            description = "Specifies what fields the response should contain",
                            in = ParameterIn.QUERY,
                            array = @ArraySchema(schema = @Schema(type = "string")),
                            required = false
                    ),
                    @Parameter(
                            name = "excludeFields",
                            description = "Specifies what fields the response should not contain",
                            in = ParameterIn.QUERY,
                            array = @ArraySchema(schema = @Schema(type = "string")),
                            required = false
                    ),
                    @Parameter(
                            name = "limit",
                            description = "Specifies how many entities the response should contain",
                            in = ParameterIn.QUERY,
                            schema = @Schema(type = "integer", format = "int32"),
                            required = false
                    ),
                    @Parameter(
                            name = "offset",
                            description = "Specifies how many entities should be skipped from the top",
                            in = ParameterIn.QUERY,
                            schema = @Schema(type = "integer", format = "int32"),
                            required = false
                    ),
                    @Parameter(
                            name = "sortBy",
                            description = "Sort field",
                            in = ParameterIn.QUERY,
                            required = false
                    ),
                    @Parameter(
                            name = "sortOrder",
                            description = "Sort order. Can be either ASC or DESC",
                            in = ParameterIn.QUERY,
                            required = false
                    ),
            },
            responses = {
                    @ApiResponse(
                            responseCode = "200",
                            description = "Successful operation",
                            content = @Content(
                                    array = @ArraySchema(
                                            schema = @Schema(implementation = Zone.class)
                                    )
                            )
                    ),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error"),
            }
    )
    @GetMapping(produces = APPLICATION_JSON_VALUE)
    public MappingJacksonValue getAll(
            @RequestParam(value = "id", defaultValue = "") Set<Long> ids,
            @RequestParam(value = "name", required = false) String name,
            @RequestParam(value = "accessPointId", required = false) Long accessPointId,
            @RequestParam(value = "type", required = false) ZoneType type,
            @RequestParam(value = "includeFields", defaultValue = "") Set<String> includeFields,
            @RequestParam(value = "excludeFields", defaultValue = "") Set<String> excludeFields,
            @ValidLimit @RequestParam(value = "limit", defaultValue = "50") Integer limit,
            @ValidOffset @RequestParam(value = "offset", defaultValue = "0") Integer offset,
            @RequestParam(value = "sortBy", required = false) String sortBy,
            @RequestParam(value = "sortOrder", defaultValue = "ASC") String sortOrder)
            throws AccessDeniedException {

        // A missing sortBy becomes "id" so the lookup below always has a value to match; a client
        // never gets an unsorted page.
        sortBy = sortBy == null ? "id" : sortBy;
        // Only names known to SortBy are accepted, matched without regard to case, so "Name"
        // selects the property "name". Any other value, for example "createdAt", stops the request
        // with a BadRequestRuntimeException carrying INCORRECT_SORT_BY_FIELD before the service is
        // called.
        SortBy sb = SortBy.fromString(sortBy).orElseThrow(() -> new BadRequestRuntimeException(
                ErrorMessage.INCORRECT_SORT_BY_FIELD.apply()));
        // Spring's fromOptionalString reads "asc" or "desc" in any case and returns empty for
        // anything else. An unknown order such as "down" therefore quietly falls back to ascending
        // instead of failing the request.
        Sort sort = Sort.by(Sort.Direction.fromOptionalString(sortOrder).orElse(Sort.Direction.ASC), sb.field);
        // Paging works on a raw offset rather than a page number: with limit=50 and offset=100,
        // entries from the 101st onward are requested, in the sort order built above.
        OffsetBasedPageRequest pageable = new OffsetBasedPageRequest(limit, offset, sort);

        // All criteria and the page request travel to the service together in one filter. name,
        // accessPointId and type stay null when the client omits them.
        ZoneFilter filter = ZoneFilter.builder()
                .ids(ids)
                .name(name)
                .accessPointId(accessPointId)
                .type(type)
                .pageable(pageable)
                .build();

        List<Zone> zones = zoneService.getAll(filter);
        // The full zone list is fetched first. Field inclusion and exclusion are applied only at
        // serialization, so they never change which zones or how many are returned.
        return RestControllerUtils.serializePartially(zones, includeFields, excludeFields);
    }

    /**
     * Fetches one zone by its path id and applies the same include/exclude field selection as
     * getAll. Any ServiceException from the lookup propagates unchanged out of the handler.
     */
    @Operation(
            summary = "Get zone by ID",
            operationId = "getZoneById",
            tags = {"Zones"},
            security = {@SecurityRequirement(name = "bearerAuth")},
            parameters = {
                    @Parameter(
                            name = "id",
                            description = "Identifier of zone",
                            in = ParameterIn.PATH,
                            schema = @Schema(type = "integer", format = "int64"),
                            required = true
                    ),
                    @Parameter(
                            name = "includeFields",
                            description = "Specifies what fields the response should contain",
                            in = ParameterIn.QUERY,
                            array = @ArraySchema(schema = @Schema(type = "string")),
                            required = false),
                    @Parameter(
                            name = "excludeFields",
                            description = "Specifies what fields the response should not contain",
                            in = ParameterIn.QUERY,
                            array = @ArraySchema(schema = @Schema(type = "string")),
                            required = false
                    )
            },
            responses = {
                    @ApiResponse(
                            responseCode = "200",
                            description = "Successful operation",
                            content = @Content(schema = @Schema(implementation = Zone.class))
                    ),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "404", description = "Zone with the specified id not found"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")
            }
    )
    @GetMapping(value = "/{id}", produces = APPLICATION_JSON_VALUE)
    public MappingJacksonValue getById(
            @PathVariable(value = "id") Long id,
            @RequestParam(value = "includeFields", defaultValue = "") Set<String> includeFields,
            @RequestParam(value = "excludeFields", defaultValue = "") Set<String> excludeFields

    ) throws ServiceException {
        // The single zone is wrapped directly, with no paging or sorting involved.
        return RestControllerUtils.serializePartially(zoneService.getById(id), includeFields, excludeFields);
    }

    /**
     * Whitelist of sortable properties. Each constant's field is both the value a client may send
     * in sortBy and the property name handed to Sort.by. Allowing a new sort column means adding a
     * constant here whose field matches a property the service can sort on.
     */
    private enum SortBy {
        ID("id"),
        NAME("name"),
        TYPE("type");

        /**
         * Lower-case property name, used for matching the request value and for building the Sort.
         */
        private final String field;

        /**
         * Scans all constants in declaration order and returns the first whose field equals str
         * ignoring case. Since fields are distinct, at most one can match. A null str matches
         * nothing, because equalsIgnoreCase returns false for null, so the result is empty.
         */
        private static Optional<SortBy> fromString(String str) {
            return Arrays.stream(SortBy.values())
                    .filter(sb -> sb.field.equalsIgnoreCase(str))
                    .findFirst();
        }

        SortBy(String field) {
            this.field = field;
        }
    }
}
