/*
 * Exposes POST endpoints under /api/v1/events/parsed/priorities for creating priorities and for
 * changing which event types are associated with a priority level. Each handler binds the JSON
 * body and, for association changes, the integer level from the path, then hands both straight to
 * PriorityService with no logic of its own. The three association endpoints share one shape: a
 * list of EventType in, a PriorityAssociation out, with ObjectNotFoundException passed up from the
 * service. Creation returns no body.
 */
package com.dralevel.events.web.controller;

import com.dralevel.common.exception.ObjectNotFoundException;
import com.dralevel.events.entity.EventType;
import com.dralevel.events.retention.Priority;
import com.dralevel.events.retention.PriorityAssociation;
import com.dralevel.events.retention.PriorityService;
import com.dralevel.licensing.annotation.ConditionalOnRestApiEnabled;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.enums.ParameterIn;
import io.swagger.v3.oas.annotations.media.ArraySchema;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.parameters.RequestBody;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.security.SecurityRequirement;

import java.util.List;

import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

/**
 * These paths sit below /api/v1/events/parsed, which EventsController maps for GET, so new routes
 * here must not collide with that one.
 */
@ConditionalOnRestApiEnabled
@RestController
@RequestMapping("/api/v1/events/parsed/priorities")
public class PriorityController {

    /**
     * Sole dependency; every endpoint delegates to it, and the controller holds no state between
     * requests.
     */
    private final PriorityService priorityService;

    public PriorityController(PriorityService priorityService) {
        this.priorityService = priorityService;
    }

    /**
     * The imported swagger RequestBody only documents the body; binding comes from Spring's
     * RequestBody, written with its full package name on each parameter because the short name is
     * taken by the import. Without the Spring annotation, Priority would be bound from request
     * parameters as a model attribute instead of from the JSON body.
     */
    @Operation(
            summary = "Create priority",
            description = "**Required fields**:\n" +
                    "- **level**",
            operationId = "priorityCreate",
            method = "POST",
            tags = {"Priority"},
            security = {@SecurityRequirement(name = "bearerAuth")},
            requestBody = @RequestBody(
                    content = @Content(schema = @Schema(implementation = Priority.class)),
                    required = true,
                    description = "New priority"
            ),
            responses = {
                    @ApiResponse(responseCode = "204", description = "No Content"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")
            }
    )
    @PostMapping(consumes = MediaType.APPLICATION_JSON_VALUE)
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void createPriority(
            @org.springframework.web.bind.annotation.RequestBody
            Priority priority) {
        // Answers 204 through @ResponseStatus whenever the service returns normally; the docs name
        // level as required, but this method performs no check of it.
        priorityService.createPriority(priority);
    }

    /**
     * A level that is not an integer fails Spring's type conversion before the service is called,
     * which Spring reports as a client error by default.
     */
    @Operation(
            summary = "Add association between a specified priority and event types",
            operationId = "priorityAssociationAdd",
            method = "POST",
            tags = {"Priority"},
            security = {@SecurityRequirement(name = "bearerAuth")},
            requestBody = @RequestBody(
                    content = @Content(array = @ArraySchema(schema = @Schema(
                            implementation = EventType.class))),
                    required = true,
                    description = "Types to add"
            ),
            responses = {
                    @ApiResponse(responseCode = "200", description = "OK",
                            content = @Content(
                                    schema = @Schema(implementation = PriorityAssociation.class))),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "404", description = "Specified priority not found"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")
            },
            parameters = @Parameter(
                    name = "level",
                    description = "Priority level",
                    required = true,
                    in = ParameterIn.PATH,
                    schema = @Schema(type = "integer")
            )
    )
    @PostMapping(
            value = "/{level}/associations/add",
            produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE
    )
    public PriorityAssociation addPriorityAssociation(
            @PathVariable("level") Integer level,
            @org.springframework.web.bind.annotation.RequestBody List<EventType> types
    ) throws ObjectNotFoundException {
        // The level and the list go to the service as received, with no filtering of duplicates or
        // empty lists here. The docs list 404 for an unknown level; this method only declares
        // ObjectNotFoundException and leaves its translation to the web layer.
        return priorityService.addAssociations(level, types);
    }

    /**
     * Same path shape, body type and response as the add endpoint; only the last path segment and
     * the service method differ, so the two Operation blocks need editing together when the
     * parameter docs change.
     */
    @Operation(
            summary = "Replace association between a specified priority and event types",
            operationId = "priorityAssociationReplace",
            method = "POST",
            tags = {"Priority"},
            security = {@SecurityRequirement(name = "bearerAuth")},
            requestBody = @RequestBody(
                    content = @Content(array = @ArraySchema(schema = @Schema(
                            implementation = EventType.class))),
                    required = true,
                    description = "New types to replace current types"
            ),
            responses = {
                    @ApiResponse(responseCode = "200", description = "OK",
                            content = @Content(
                                    schema = @Schema(implementation = PriorityAssociation.class))),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "404", description = "Specified priority not found"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")
            },
            parameters = @Parameter(
                    name = "level",
                    description = "Priority level",
                    required = true,
                    in = ParameterIn.PATH,
                    schema = @Schema(type = "integer")
            )
    )
    @PostMapping(
            value = "/{level}/associations/replace",
            produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE
    )
    public PriorityAssociation replacePriorityAssociation(
            @PathVariable("level") Integer level,
            @org.springframework.web.bind.annotation.RequestBody List<EventType> types
    ) throws ObjectNotFoundException {
        // The full new list is handed over as is; an empty list is passed through like any other,
        // so its effect on the association is decided by the service.
        return priorityService.replaceAssociation(level, types);
    }

    /**
     * Unlike add and replace, this mapping declares no consumes or produces types, so requests
     * match without a Content-Type restriction and the response type is negotiated from the Accept
     * header and the available converters.
     */
    @Operation(
            summary = "Remove association between a specified priority and event types",
            operationId = "priorityAssociationRemove",
            method = "POST",
            tags = {"Priority"},
            security = {@SecurityRequirement(name = "bearerAuth")},
            requestBody = @RequestBody(
                    content = @Content(array = @ArraySchema(schema = @Schema(
                            implementation = EventType.class))),
                    required = true,
                    description = "Types to remove from association"
            ),
            responses = {
                    @ApiResponse(responseCode = "200", description = "OK",
                            content = @Content(
                                    schema = @Schema(implementation = PriorityAssociation.class))),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "404", description = "Specified priority not found"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")
            },
            parameters = @Parameter(
                    name = "level",
                    description = "Priority level",
                    required = true,
                    in = ParameterIn.PATH,
                    schema = @Schema(type = "integer")
            )
    )
    @PostMapping(
            value = "/{level}/associations/remove"
    )
    public PriorityAssociation removePriorityAssociation(
            @PathVariable("level") Integer level,
            @org.springframework.web.bind.annotation.RequestBody List<EventType> types
    ) throws ObjectNotFoundException {
        // Returns whatever PriorityAssociation the service gives back, with
        // ObjectNotFoundException propagating unchanged.
        return priorityService.removeAssociation(level, types);
    }

}
