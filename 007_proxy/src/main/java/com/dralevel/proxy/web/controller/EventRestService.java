/*
 * Serves two read-only JSON endpoints under /api/v1/events. One lists events and the other lists
 * event types; each takes filter, paging and sort query parameters and hands them to the matching
 * service. Both methods end the same way: the service returns a list, and
 * RestControllerUtils.serializePartially wraps it with the include and exclude field sets in a
 * MappingJacksonValue that Spring writes out as the response. The two endpoints treat sortBy
 * differently. Events pass the raw string on, while event types resolve it to
 * EventTypeService.SortBy here and reject unknown names before the service is called. The class
 * keeps no state besides the two injected services.
 */
package com.dralevel.proxy.web.controller;

import static org.springframework.http.MediaType.APPLICATION_JSON_VALUE;

import com.dralevel.common.exception.ServiceException;
import com.dralevel.common.exception.runtime.BadRequestRuntimeException;
import com.dralevel.common.web.annotations.validation.ValidLimit;
import com.dralevel.common.web.annotations.validation.ValidOffset;
import com.dralevel.common.web.util.RestControllerUtils;
import com.dralevel.licensing.annotation.ConditionalOnRestApiEnabled;
import com.dralevel.proxy.enums.ErrorMessage;
import com.dralevel.proxy.service.EventService;
import com.dralevel.proxy.service.EventTypeService;
import com.dralevel.proxy.service.dto.Event;
import com.dralevel.proxy.service.dto.EventType;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.enums.ParameterIn;
import io.swagger.v3.oas.annotations.media.ArraySchema;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.security.SecurityRequirement;

import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.springframework.http.converter.json.MappingJacksonValue;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@ConditionalOnRestApiEnabled
@RestController
@RequestMapping("/api/v1/events")
@Validated
public class EventRestService {

    /**
     * Used only by getAllTypes.
     */
    private final EventTypeService eventTypeService;
    /**
     * Used only by getAll.
     */
    private final EventService eventService;

    /**
     * Constructor injection; both services are required and are set once here.
     */
    public EventRestService(EventTypeService eventTypeService, EventService eventService) {
        this.eventTypeService = eventTypeService;
        this.eventService = eventService;
    }

    /**
     * Lists events. eventTypeId may repeat, and because of defaultValue "" an absent parameter
     * binds to an empty set rather than null, so the service always receives a collection. The
     * five scalar filters stay raw strings here, and nothing in this method parses or checks them,
     * so any conversion of a malformed lastId or timestamp happens past this method.
     */
    @Operation(
            summary = "Get all events",
            operationId = "getAllEvents",
            tags = "Events",
            security = @SecurityRequirement(name = "bearerAuth"),
            parameters = {
                    @Parameter(name = "eventTypeId", description = "Filter by event type ID with condition 'equals'",
                            array = @ArraySchema(schema = @Schema(type = "integer", format = "int64")), in = ParameterIn.QUERY),
                    @Parameter(name = "lastId", description = "Filter by ID with condition 'greater than'",
                            schema = @Schema(type = "integer", format = "int64"), in = ParameterIn.QUERY),
                    @Parameter(name = "startTime", description = "Filter by timestamp with condition 'greater than or equal to'",
                            schema = @Schema(type = "string", format = "date-time"), in = ParameterIn.QUERY),
                    @Parameter(name = "endTime", description = "Filter by timestamp with condition 'less than or equal to'",
                            schema = @Schema(type = "string", format = "date-time"), in = ParameterIn.QUERY),
                    @Parameter(name = "accessObjectId", description = "Filter by access object ID with condition 'equals'",
                            schema = @Schema(type = "integer", format = "int64"), in = ParameterIn.QUERY),
                    @Parameter(name = "accessPointId", description = "Filter by access point ID with condition 'equals'",
                            schema = @Schema(type = "integer", format = "int64"), in = ParameterIn.QUERY),
                    @Parameter(name = "includeFields", description = "Specifies what fields the response should contain",
                            array = @ArraySchema(schema = @Schema(type = "string")), in = ParameterIn.QUERY),
                    @Parameter(name = "excludeFields", description = "Specifies what fields the response should not contain",
                            array = @ArraySchema(schema = @Schema(type = "string")), in = ParameterIn.QUERY),
                    @Parameter(name = "limit", description = "Specifies how many entities the response should contain",
                            schema = @Schema(type = "integer", format = "int32"), in = ParameterIn.QUERY),
                    @Parameter(name = "offset", description = "Specifies how many entities should be skipped from the top",
                            schema = @Schema(type = "integer", format = "int32"), in = ParameterIn.QUERY),
                    @Parameter(name = "sortBy", description = "Sort field",
                            schema = @Schema(type = "string"), in = ParameterIn.QUERY),
                    @Parameter(name = "sortOrder", description = "Sort order. Can be either ASC or DESC",
                            schema = @Schema(type = "string"), in = ParameterIn.QUERY)
            },
            responses = {
                    @ApiResponse(responseCode = "200",
                            description = "Successful operation",
                            content = @Content(array = @ArraySchema(schema = @Schema(implementation = Event.class)))),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "422", description = "Failed to apply filters"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")
            }
    )
    @GetMapping(produces = APPLICATION_JSON_VALUE)
    public MappingJacksonValue getAll(@RequestParam(value = "eventTypeId", defaultValue = "") Set<Long> eventTypeIds,
                                      @RequestParam(value = "lastId", required = false) String lastId,
                                      @RequestParam(value = "startTime", required = false) String startTime,
                                      @RequestParam(value = "endTime", required = false) String endTime,
                                      @RequestParam(value = "accessObjectId", required = false) String accessObjectId,
                                      @RequestParam(value = "accessPointId", required = false) String accessPointId,
                                      @RequestParam(value = "includeFields", defaultValue = "") Set<String> includeFields,
                                      @RequestParam(value = "excludeFields", defaultValue = "") Set<String> excludeFields,
                                      @ValidLimit
                                      @RequestParam(value = "limit", defaultValue = "50") Integer limit,
                                      @ValidOffset
                                      @RequestParam(value = "offset", defaultValue = "0") Integer offset,
                                      @RequestParam(value = "sortBy", required = false) String sortBy,
                                      @RequestParam(value = "sortOrder", defaultValue = "ASC") String sortOrder) throws ServiceException {
        // Collects the optional filters under their query-parameter names. Absent ones are stored
        // as null values, so a lookup returns null both for a missing parameter and for a name
        // that is not in the map at all.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("lastId", lastId);
        paramsMap.put("startTime", startTime);
        paramsMap.put("endTime", endTime);
        paramsMap.put("accessObjectId", accessObjectId);
        paramsMap.put("accessPointId", accessPointId);
        // paramsMap::get hands the service a name-to-value lookup instead of five more arguments.
        // sortBy and sortOrder go through unchecked: sortBy is null when absent and sortOrder
        // defaults to ASC. Example: ?eventTypeId=3&eventTypeId=7&lastId=100 gives eventTypeIds {3,
        // 7}, a lookup of "lastId" returning "100", and null for "startTime".
        List<Event> events = eventService.getAll(eventTypeIds, limit, offset, sortBy, sortOrder, paramsMap::get);
        // The include and exclude sets are passed as bound, and they are empty when the parameters
        // are absent; Spring serializes the returned MappingJacksonValue, not the list itself.
        return RestControllerUtils.serializePartially(events, includeFields, excludeFields);
    }

    /**
     * Lists event types with a name filter, paging and sorting; unlike getAll, this method
     * resolves the sort field itself before calling the service.
     */
    @Operation(
            summary = "Get all event types",
            operationId = "getAllEventTypes",
            tags = "Event Types",
            security = @SecurityRequirement(name = "bearerAuth"),
            parameters = {
                    @Parameter(name = "name", description = "Filter by name with condition 'starts with'",
                            schema = @Schema(type = "string"), in = ParameterIn.QUERY),
                    @Parameter(name = "includeFields", description = "Specifies what fields the response should contain",
                            array = @ArraySchema(schema = @Schema(type = "string")), in = ParameterIn.QUERY),
                    @Parameter(name = "excludeFields", description = "Specifies what fields the response should not contain",
                            array = @ArraySchema(schema = @Schema(type = "string")), in = ParameterIn.QUERY),
                    @Parameter(name = "limit", description = "Specifies how many entities the response should contain",
                            schema = @Schema(type = "integer", format = "int32"), in = ParameterIn.QUERY),
                    @Parameter(name = "offset", description = "Specifies how many entities should be skipped from the top",
                            schema = @Schema(type = "integer", format = "int32"), in = ParameterIn.QUERY),
                    @Parameter(name = "sortBy", description = "Sort field",
                            schema = @Schema(type = "string"), in = ParameterIn.QUERY),
                    @Parameter(name = "sortOrder", description = "Sort order. Can be either ASC or DESC",
                            schema = @Schema(type = "string"), in = ParameterIn.QUERY)
            },
            responses = {
                    @ApiResponse(responseCode = "200",
                            description = "Successful operation",
                            content = @Content(array = @ArraySchema(schema = @Schema(implementation = EventType.class)))),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")
            }
    )
    @GetMapping(value = "/types", produces = APPLICATION_JSON_VALUE)
    public MappingJacksonValue getAllTypes(
            @RequestParam(value = "name", required = false) String name,
            @RequestParam(value = "includeFields", defaultValue = "") Set<String> includeFields,
            @RequestParam(value = "excludeFields", defaultValue = "") Set<String> excludeFields,
            @ValidLimit
            @RequestParam(value = "limit", defaultValue = "50") Integer limit,
            @ValidOffset
            @RequestParam(value = "offset", defaultValue = "0") Integer offset,
            @RequestParam(value = "sortBy", required = false) String sortBy,
            @RequestParam(value = "sortOrder", defaultValue = "ASC") String sortOrder) {
        // There are three outcomes. If sortBy is absent, sb is null and the choice of order is
        // left to the service. If sortBy matches a SortBy constant, sb is that constant. Any other
        // value throws BadRequestRuntimeException with UNKNOWN_SORTING_FIELD built from the raw
        // text. The orElseThrow sits inside map, so it only runs when sortBy is present. Example:
        // sortBy=foo fails before the service is touched, while a request with no sortBy still
        // goes through.
        EventTypeService.SortBy sb = Optional.ofNullable(sortBy)
                .map(s -> EventTypeService.SortBy.from(s)
                        .orElseThrow(() -> new BadRequestRuntimeException(ErrorMessage.UNKNOWN_SORTING_FIELD.apply(sortBy))))
                .orElse(null);
        // sortOrder is passed as the raw string, defaulting to ASC; this method does not check it.
        List<EventType> eventTypes = eventTypeService.getAll(name, limit, offset, sb, sortOrder);
        return RestControllerUtils.serializePartially(eventTypes, includeFields, excludeFields);
    }
}
