/*
 * Serves a read-only GET endpoint at /api/v1/events/parsed that turns optional query parameters
 * into an EventFilter, asks SaturatedEventService for the matching events and returns them with
 * only the requested fields serialized. Paging is offset based: limit and offset become an
 * OffsetBasedPageRequest inside the filter. Field selection is applied after the query, so
 * includeFields and excludeFields shape the JSON but not which events are loaded.
 */
package com.dralevel.events.web.controller;

import com.dralevel.common.web.annotations.validation.ValidLimit;
import com.dralevel.common.web.annotations.validation.ValidOffset;
import com.dralevel.common.web.util.RestControllerUtils;
import com.dralevel.events.entity.EventType;
import com.dralevel.events.entity.SaturatedEvent;
import com.dralevel.events.model.core.OffsetBasedPageRequest;
import com.dralevel.events.service.SaturatedEventService;
import com.dralevel.events.web.dto.EventFilter;
import com.dralevel.licensing.annotation.ConditionalOnRestApiEnabled;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.enums.ParameterIn;
import io.swagger.v3.oas.annotations.media.ArraySchema;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.security.SecurityRequirement;

import java.time.ZonedDateTime;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.springframework.http.MediaType;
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
public class EventsController {

    /**
     * Single collaborator, injected through the constructor; the controller keeps no other state,
     * so concurrent requests share only this service.
     */
    private final SaturatedEventService saturatedEventService;

    public EventsController(SaturatedEventService saturatedEventService) {
        this.saturatedEventService = saturatedEventService;
    }

    @Operation(
            summary = "Get parsed events",
            operationId = "getParsedEvents",
            method = "GET",
            tags = {"Events"},
            security = {@SecurityRequirement(name = "bearerAuth")},
            parameters = {
                    @Parameter(name = "startTime",
                            description = "Filter by timestamp with condition 'greater than'",
                            in = ParameterIn.QUERY),
                    @Parameter(name = "endTime",
                            description = "Filter by timestamp with condition 'less than'",
                            in = ParameterIn.QUERY),
                    @Parameter(name = "eventType",
                            description = "Filter events by type",
                            in = ParameterIn.QUERY),
                    @Parameter(name = "accessPointId",
                            in = ParameterIn.QUERY,
                            description = "Filter by access point id",
                            schema = @Schema(type = "integer")),
                    @Parameter(name = "accessObjectId",
                            in = ParameterIn.QUERY,
                            description = "Filter by access object id",
                            schema = @Schema(type = "integer")),
                    @Parameter(name = "cardKey",
                            in = ParameterIn.QUERY,
                            description = "Filter by card key"),
                    @Parameter(name = "lastId",
                            description = "Filter by id with condition 'greater than'",
                            in = ParameterIn.QUERY,
                            schema = @Schema(type = "integer")),
                    @Parameter(name = "lastLogId",
                            description = "Filter by log id with condition 'greater than'",
                            in = ParameterIn.QUERY,
                            schema = @Schema(type = "integer")),
                    @Parameter(
                            name = "includeFields",
                            description = "Specifies what fields the response should contain",
                            in = ParameterIn.QUERY,
                            array = @ArraySchema(schema = @Schema(type = "string"))),
                    @Parameter(
                            name = "excludeFields",
                            description = "Specifies what fields the response should not contain",
                            in = ParameterIn.QUERY,
                            array = @ArraySchema(schema = @Schema(type = "string"))),
                    @Parameter(
                            name = "limit",
                            description = "Specifies how many entities the response should contain",
                            in = ParameterIn.QUERY,
                            schema = @Schema(type = "integer")),
                    @Parameter(
                            name = "offset",
                            description = "Specifies how many entities should be skipped from the top",
                            in = ParameterIn.QUERY,
                            schema = @Schema(type = "integer"))
            },
            responses = {
                    @ApiResponse(responseCode = "200", description = "OK",
                            content = @Content(array = @ArraySchema(schema = @Schema(implementation = SaturatedEvent.class)))),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")
            }
    )
    @GetMapping(value = "/parsed", produces = {MediaType.APPLICATION_JSON_VALUE})
    public MappingJacksonValue getEvents(
            @RequestParam(value = "startTime", required = false) ZonedDateTime startTime,
            @RequestParam(value = "endTime", required = false) ZonedDateTime endTime,
            @RequestParam(value = "eventType", required = false) String eventType,
            @RequestParam(value = "accessPointId", required = false) Long accessPointId,
            @RequestParam(value = "accessObjectId", required = false) Long accessObjectId,
            @RequestParam(value = "cardKey", required = false) String cardKey,
            @RequestParam(value = "lastId", required = false) Long lastId,
            @RequestParam(value = "lastLogId", required = false) Long lastLogId,
            @ValidLimit @RequestParam(value = "limit", defaultValue = "50") Integer limit,
            @ValidOffset @RequestParam(value = "offset", defaultValue = "0") Integer offset,
            @RequestParam(value = "includeFields", defaultValue = "") Set<String> includeFields,
            @RequestParam(value = "excludeFields", defaultValue = "") Set<String> excludeFields) {

        // Every value is copied into the filter unchanged except eventType: the name is looked up
        // with EventType::byName, and both a missing and an unknown name end as null. For example,
        // eventType=foo with no matching type gives the same filter as leaving eventType out,
        // rather than a 400. When absent, limit is 50 and offset is 0, and they are passed to
        // OffsetBasedPageRequest in that order.
        EventFilter filter = EventFilter.builder()
                .startTime(startTime)
                .endTime(endTime)
                .eventType(Optional.ofNullable(eventType).flatMap(EventType::byName).orElse(null))
                .accessPointId(accessPointId)
                .accessObjectId(accessObjectId)
                .cardKey(cardKey)
                .lastId(lastId)
                .lastLogId(lastLogId)
                .pageable(new OffsetBasedPageRequest(limit, offset))
                .build();

        // The whole filter goes to the service in one call; paging and every condition are applied
        // there, and this controller adds no checks on the result.
        List<SaturatedEvent> events = saturatedEventService.getEvents(filter);
        // Returning MappingJacksonValue lets the serialization settings derived from includeFields
        // and excludeFields travel with the list to Jackson's message converter, instead of a
        // plain list being written with every field. A parameter left out arrives through its
        // empty-string default rather than as null.
        return RestControllerUtils.serializePartially(events, includeFields, excludeFields);
    }


}
