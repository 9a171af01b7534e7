/*
 * Exposes guest cards over HTTP under /api/v1/guestcards as a thin translation layer: each handler
 * turns path, query or JSON body input into one GuestCardService call and returns what that call
 * produces. The list endpoint builds a GuestCardFilter from ids, the assigned flag, name, value,
 * an optional date filter and an offset-based page, then passes the cards through
 * RestControllerUtils so callers can choose which fields appear in the JSON. Creates always tag
 * new cards with GuestCardType.GUESTCARD, and the single update copies the path id into the body
 * before delegating. The injected service is the only state the handlers share.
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
import com.dralevel.proxy.enums.GuestCardType;
import com.dralevel.proxy.service.GuestCardService;
import com.dralevel.proxy.service.dto.filter.DateFilter;
import com.dralevel.proxy.service.dto.filter.GuestCardFilter;
import com.dralevel.proxy.service.dto.guest.GuestCard;
import com.dralevel.proxy.service.dto.guest.NewGuestCard;
import com.dralevel.proxy.service.dto.guest.UpdateGuestCardBulk;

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
 * The REST-interface for guest cards.
 */
@ConditionalOnRestApiEnabled
@RestController
@RequestMapping("/api/v1/guestcards")
@Validated
public class GuestCardRestService {

    /**
     * The single collaborator that every handler delegates to; no handler catches the
     * ServiceException it may throw, so that exception propagates out of each endpoint unchanged.
     */
    private final GuestCardService guestCardService;

    /**
     * Constructor injection lets the field stay final; Spring supplies the GuestCardService bean
     * when it creates this controller.
     */
    public GuestCardRestService(GuestCardService guestCardService) {
        this.guestCardService = guestCardService;
    }

    @Operation(summary = "Get all guest cards", operationId = "getAllGuestCards", tags = "Guest Cards",
            security = @SecurityRequirement(name = "bearerAuth"),
            parameters = {
                    @Parameter(name = "id", description = "Identifier(s) of guest cards", array = @ArraySchema(schema = @Schema(type = "integer")), in = ParameterIn.QUERY),
                    @Parameter(name = "assigned", description = "Filter by whether the guest card is given to a guest", schema = @Schema(type = "boolean"), in = ParameterIn.QUERY),
                    @Parameter(name = "name", description = "Filter by name with condition 'starts with'", in = ParameterIn.QUERY),
                    @Parameter(name = "value", description = "Filter by value with condition 'starts with'", in = ParameterIn.QUERY),
                    @Parameter(name = "startTime[operation]", description = "Filter by start time. Possible values of \"operation\" are: EQ, GT, LT, GTE, LTE", schema = @Schema(implementation = LocalDateTime.class), in = ParameterIn.QUERY),
                    @Parameter(name = "expirationTime[operation]", description = "Filter by expiration time. Possible values of \"operation\" are: EQ, GT, LT, GTE, LTE", schema = @Schema(implementation = LocalDateTime.class), in = ParameterIn.QUERY),
                    @Parameter(name = "includeFields", description = "Specifies what fields the response should contain", array = @ArraySchema(schema = @Schema(type = "string")), in = ParameterIn.QUERY),
                    @Parameter(name = "excludeFields", description = "Specifies what fields the response should not contain", array = @ArraySchema(schema = @Schema(type = "string")), in = ParameterIn.QUERY),
                    @Parameter(name = "limit", description = "Specifies how many entities the response should contain", schema = @Schema(type = "integer"), in = ParameterIn.QUERY),
                    @Parameter(name = "offset", description = "Specifies how many entities should be skipped from the top", schema = @Schema(type = "integer"), in = ParameterIn.QUERY),
                    @Parameter(name = "sortBy", description = "Sort field", in = ParameterIn.QUERY),
                    @Parameter(name = "sortOrder", description = "Sort order. Can be either ASC or DESC", in = ParameterIn.QUERY)},
            responses = {
                    @ApiResponse(responseCode = "200", description = "OK", content = @Content(array = @ArraySchema(schema = @Schema(implementation = GuestCard.class)))),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "422", description = "Validation Error"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @GetMapping(produces = APPLICATION_JSON_VALUE)
    public MappingJacksonValue getAll(
            @RequestParam(value = "id", defaultValue = "") Set<Long> ids,
            @RequestParam(value = "assigned", required = false) Boolean assigned,
            @RequestParam(value = "name", required = false) String name,
            @RequestParam(value = "value", required = false) String value,
            @Schema(hidden = true)
            @com.dralevel.common.web.annotations.QueryParamWithOperation(name = "startTime", type = LocalDateTime.class)
            List<QueryParamWithOperation<LocalDateTime>> startTimes,
            @Schema(hidden = true)
            @com.dralevel.common.web.annotations.QueryParamWithOperation(name = "expirationTime", type = LocalDateTime.class)
            List<QueryParamWithOperation<LocalDateTime>> expirationTimes,
            @RequestParam(value = "includeFields", defaultValue = "") Set<String> includeFields,
            @RequestParam(value = "excludeFields", defaultValue = "") Set<String> excludeFields,
            @ValidLimit @RequestParam(value = "limit", defaultValue = "50") Integer limit,
            @ValidOffset @RequestParam(value = "offset", defaultValue = "0") Integer offset,
            @RequestParam(value = "sortBy", required = false) String sortBy,
            @RequestParam(value = "sortOrder", required = false) String sortOrder) throws ServiceException {

        // Sorting is applied only when sortBy is given. sortOrder is then parsed
        // case-insensitively by Sort.Direction.fromOptionalString, and a missing or unrecognised
        // value such as "down" falls back to ascending. For example, sortBy=name&sortOrder=desc
        // gives a Sort on name DESC. A sortOrder sent without sortBy is ignored, and with no
        // sortBy at all a null sort is passed into OffsetBasedPageRequest.
        Sort sort = Optional.ofNullable(sortBy)
                .map(by -> Sort.by(Optional.ofNullable(sortOrder).flatMap(Sort.Direction::fromOptionalString).orElse(Sort.Direction.ASC), by))
                .orElse(null);
        // Only the first startTime entry in the bound list is used. If the query names several
        // operations, such as startTime[GT] together with startTime[LT], every entry after the
        // first is ignored.
        Optional<QueryParamWithOperation<LocalDateTime>> startTime = startTimes.stream().findFirst();
        // The same first-entry-only rule applies to expirationTime, independently of startTime.
        Optional<QueryParamWithOperation<LocalDateTime>> expirationTime = expirationTimes.stream().findFirst();
        // A DateFilter is built only when at least one of the two times was supplied; otherwise it
        // stays null. Each side takes just the first value of its parameter together with that
        // parameter's operation. A side that was not supplied gets null for both its time and its
        // operation. For example, a query with only startTime[GTE] yields a filter whose
        // expirationTime and expirationTimeOperation are both null.
        DateFilter dateFilter = startTime.isEmpty() && expirationTime.isEmpty() ? null : DateFilter.builder()
                .startTime(startTime.map(param -> param.getValues().get(0)).orElse(null))
                .startTimeOperation(startTime.map(QueryParamWithOperation::getOperation).orElse(null))
                .expirationTime(expirationTime.map(param -> param.getValues().get(0)).orElse(null))
                .expirationTimeOperation(expirationTime.map(QueryParamWithOperation::getOperation).orElse(null))
                .build();

        // An empty id set is turned into null rather than passed as an empty collection. So
        // omitting id, which binds to the empty default, places no id restriction in the filter,
        // while ?id=3&id=7 passes the set {3, 7}. Paging hands limit and offset straight to
        // OffsetBasedPageRequest along with sort, which may be null.
        List<GuestCard> guestCards = guestCardService.getAll(GuestCardFilter.builder()
                .ids(Optional.of(ids).filter(Predicate.not(Set::isEmpty)).orElse(null))
                .assigned(assigned)
                .name(name)
                .value(value)
                .dateFilter(dateFilter)
                .pageable(new OffsetBasedPageRequest(limit, offset, sort))
                .build());

        // Field selection is applied after the query: the full cards are fetched first, then they
        // go with includeFields and excludeFields to RestControllerUtils. The result is a
        // MappingJacksonValue rather than the plain list.
        return RestControllerUtils.serializePartially(guestCards, includeFields, excludeFields);
    }

    /**
     * Fetches one card by its path id, with the same includeFields and excludeFields selection as
     * the list endpoint. A non-numeric id fails to bind to Long, so the service is never called.
     */
    @Operation(summary = "Get guest card by ID", operationId = "getGuestCardById", tags = "Guest Cards",
            security = @SecurityRequirement(name = "bearerAuth"),
            parameters = {
                    @Parameter(name = "id", description = "Identifier of guest card", in = ParameterIn.PATH, schema = @Schema(type = "integer"), required = true),
                    @Parameter(name = "includeFields", description = "Specifies what fields the response should contain", array = @ArraySchema(schema = @Schema(type = "string")), in = ParameterIn.QUERY),
                    @Parameter(name = "excludeFields", description = "Specifies what fields the response should not contain", array = @ArraySchema(schema = @Schema(type = "string")), in = ParameterIn.QUERY)},
            responses = {
                    @ApiResponse(responseCode = "200", description = "OK", content = @Content(schema = @Schema(implementation = GuestCard.class))),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "404", description = "Guest card with the specified id not found"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @GetMapping(value = "/{id}", produces = APPLICATION_JSON_VALUE)
    public MappingJacksonValue getById(
            @PathVariable(value = "id") Long id,
            @RequestParam(value = "includeFields", defaultValue = "") Set<String> includeFields,
            @RequestParam(value = "excludeFields", defaultValue = "") Set<String> excludeFields) throws ServiceException {
        // Whatever the service returns for the id is serialised with the requested field
        // selection. Handling of an id that does not exist is left to the service.
        return RestControllerUtils.serializePartially(guestCardService.getById(id), includeFields, excludeFields);
    }

    /**
     * Creates one card from the JSON body bound to NewGuestCard. The required-field and format
     * rules in the description are not checked in this method; it only forwards the body.
     */
    @Operation(summary = "Create guest card", operationId = "createGuestCard", tags = "Guest Cards",
            description = """
                    **Required fields**:
                    - **name**
                    - **value** (hex digits)

                    The format (W26, W34, W36, W37, W42, W58, W58DEC) is detected from the length of the value when left out.""",
            security = @SecurityRequirement(name = "bearerAuth"),
            requestBody = @RequestBody(required = true, content = @Content(schema = @Schema(implementation = NewGuestCard.class))),
            responses = {
                    @ApiResponse(responseCode = "200", description = "OK", content = @Content(schema = @Schema(implementation = GuestCard.class))),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "422", description = "Validation Error"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @PostMapping(consumes = APPLICATION_JSON_VALUE, produces = APPLICATION_JSON_VALUE)
    public GuestCard create(@org.springframework.web.bind.annotation.RequestBody NewGuestCard guestCard) throws ServiceException {
        // The type is fixed to GUESTCARD, so a caller of this endpoint cannot give the new card
        // any other GuestCardType.
        return guestCardService.create(guestCard, GuestCardType.GUESTCARD);
    }

    /**
     * Creates many cards from a JSON array. The whole list goes to the service in a single call,
     * and the response is the list that call returns.
     */
    @Operation(summary = "Create guest cards", operationId = "bulkCreateGuestCards", tags = "Guest Cards",
            description = """
                    **Required fields for each object in array**:
                    - **name**
                    - **value** (hex digits)

                    The format (W26, W34, W36, W37, W42, W58, W58DEC) is detected from the length of the value when left out.""",
            security = @SecurityRequirement(name = "bearerAuth"),
            requestBody = @RequestBody(required = true, content = @Content(array = @ArraySchema(schema = @Schema(implementation = NewGuestCard.class)))),
            responses = {
                    @ApiResponse(responseCode = "200", description = "OK", content = @Content(array = @ArraySchema(schema = @Schema(implementation = GuestCard.class)))),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "422", description = "Validation Error"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @PostMapping(value = "/bulk", consumes = APPLICATION_JSON_VALUE, produces = APPLICATION_JSON_VALUE)
    public List<GuestCard> bulkCreate(@org.springframework.web.bind.annotation.RequestBody List<NewGuestCard> guestCards) throws ServiceException {
        // Every card in the batch gets GUESTCARD, exactly as in the single create.
        return guestCardService.bulkCreate(guestCards, GuestCardType.GUESTCARD);
    }

    /**
     * Updates one card. The id in the path, not any id in the body, selects the card.
     */
    @Operation(summary = "Update guest card", operationId = "updateGuestCard", tags = "Guest Cards",
            description = "Fields left out are kept; an empty start or expiration time clears it.",
            security = @SecurityRequirement(name = "bearerAuth"),
            parameters = @Parameter(name = "id", description = "Identifier of guest card", in = ParameterIn.PATH, schema = @Schema(type = "integer"), required = true),
            requestBody = @RequestBody(required = true, content = @Content(schema = @Schema(implementation = UpdateGuestCardBulk.class))),
            responses = {
                    @ApiResponse(responseCode = "200", description = "OK", content = @Content(schema = @Schema(implementation = GuestCard.class))),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "404", description = "Guest card with the specified id not found"),
                    @ApiResponse(responseCode = "422", description = "Validation Error"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @PutMapping(value = "/{id}", consumes = APPLICATION_JSON_VALUE, produces = APPLICATION_JSON_VALUE)
    public GuestCard update(@PathVariable(value = "id") Long id,
                            @org.springframework.web.bind.annotation.RequestBody UpdateGuestCardBulk guestCard) throws ServiceException {
        // Overwrites any id in the body with the path id before delegating, so PUT /5 with a body
        // id of 9 updates card 5. This must run before the service call; without it the body's own
        // id, possibly null, would reach the service instead.
        guestCard.setId(id);
        // The single update passes the same UpdateGuestCardBulk type that the bulk endpoint uses,
        // so both paths share one update model.
        return guestCardService.update(guestCard);
    }

    /**
     * Unlike the single update there is no path id here; each object in the array carries its own
     * id, and the list is passed on as received.
     */
    @Operation(summary = "Update guest cards", operationId = "bulkUpdateGuestCards", tags = "Guest Cards",
            description = """
                    **Required fields for each object in array**:
                    - **id**

                    Fields left out are kept; an empty start or expiration time clears it.""",
            security = @SecurityRequirement(name = "bearerAuth"),
            requestBody = @RequestBody(required = true, content = @Content(array = @ArraySchema(schema = @Schema(implementation = UpdateGuestCardBulk.class)))),
            responses = {
                    @ApiResponse(responseCode = "200", description = "OK", content = @Content(array = @ArraySchema(schema = @Schema(implementation = GuestCard.class)))),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "404", description = "Guest cards not found"),
                    @ApiResponse(responseCode = "422", description = "Validation Error"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @PutMapping(consumes = APPLICATION_JSON_VALUE, produces = APPLICATION_JSON_VALUE)
    public List<GuestCard> bulkUpdate(@org.springframework.web.bind.annotation.RequestBody List<UpdateGuestCardBulk> guestCards) throws ServiceException {
        // The controller checks no ids or fields; each element reaches the service exactly as
        // Jackson deserialised it.
        return guestCardService.bulkUpdate(guestCards);
    }

    /**
     * Deletes by path id through a POST to /{id}/delete rather than an HTTP DELETE, so clients
     * must use that method and path.
     */
    @Operation(summary = "Delete guest card", operationId = "deleteGuestCard", tags = "Guest Cards",
            security = @SecurityRequirement(name = "bearerAuth"),
            parameters = @Parameter(name = "id", description = "Identifier of guest card", in = ParameterIn.PATH, schema = @Schema(type = "integer"), required = true),
            responses = {
                    @ApiResponse(responseCode = "204", description = "No content"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "404", description = "Guest card with the specified id not found"),
                    @ApiResponse(responseCode = "422", description = "Validation Error"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @PostMapping(value = "/{id}/delete")
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void delete(@PathVariable(value = "id") Long id) throws ServiceException {
        // Nothing is returned on success, and @ResponseStatus turns the reply into 204 with an
        // empty body. If the service throws a ServiceException, that status is not applied.
        guestCardService.delete(id);
    }

    /**
     * Deletes several cards at once. Their ids arrive as a JSON array of numbers in the body,
     * again sent over POST, here to /delete.
     */
    @Operation(summary = "Delete guest cards", operationId = "bulkDeleteGuestCards", tags = "Guest Cards",
            security = @SecurityRequirement(name = "bearerAuth"),
            requestBody = @RequestBody(required = true, content = @Content(array = @ArraySchema(schema = @Schema(type = "integer")))),
            responses = {
                    @ApiResponse(responseCode = "204", description = "No content"),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "404", description = "Guest cards not found"),
                    @ApiResponse(responseCode = "422", description = "Validation Error"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @PostMapping(value = "/delete", consumes = APPLICATION_JSON_VALUE)
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void bulkDelete(@org.springframework.web.bind.annotation.RequestBody List<Long> ids) throws ServiceException {
        // The id list is forwarded unchanged, including any duplicates. An empty array still
        // reaches the service.
        guestCardService.bulkDelete(ids);
    }
}
