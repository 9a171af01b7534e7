/*
 * Exposes cards over HTTP under /api/v1/cards, and each handler passes its request data to the
 * injected CardService and returns what that service gives back. The list handler builds a
 * CardFilter from query parameters, together with an optional Sort and an offset-based page
 * request. Its result, and the single-card result, go through
 * RestControllerUtils.serializePartially so callers can pick fields with includeFields and
 * excludeFields. Every write handler (create, bulk create, update, bulk update, delete, bulk
 * delete) carries @PreAuthorize with SecurityConfig.CARDS_W. The two read handlers carry no
 * method-level authorization annotation in this class. Deletes are POST requests to paths ending
 * in /delete and answer 204 with no body.
 */
package com.dralevel.proxy.web.controller;

import static org.springframework.http.MediaType.APPLICATION_JSON_VALUE;

import com.dralevel.common.exception.ServiceException;
import com.dralevel.common.web.annotations.validation.ValidLimit;
import com.dralevel.common.web.annotations.validation.ValidOffset;
import com.dralevel.common.web.util.RestControllerUtils;
import com.dralevel.licensing.annotation.ConditionalOnRestApiEnabled;
import com.dralevel.proxy.core.OffsetBasedPageRequest;
import com.dralevel.proxy.impl.acs.configuration.SecurityConfig;
import com.dralevel.proxy.service.CardService;
import com.dralevel.proxy.service.dto.Card;
import com.dralevel.proxy.service.dto.filter.CardFilter;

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
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;

import org.springframework.data.domain.Sort;
import org.springframework.http.HttpStatus;
import org.springframework.http.converter.json.MappingJacksonValue;
import org.springframework.security.access.prepost.PreAuthorize;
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
 * The REST-interface for cards.
 */
@ConditionalOnRestApiEnabled
@RestController
@RequestMapping("/api/v1/cards")
@Validated
public class CardRestService {

    /**
     * The only collaborator and the only field. The controller keeps no per-request state, so one
     * instance can serve concurrent requests as long as the service allows it.
     */
    private final CardService cardService;

    /**
     * Constructor injection: Spring supplies the CardService bean when it creates the controller,
     * and the field never changes afterwards.
     */
    public CardRestService(CardService cardService) {
        this.cardService = cardService;
    }

    @Operation(summary = "Get all cards", operationId = "getAllCards", tags = "Cards",
            security = @SecurityRequirement(name = "bearerAuth"),
            parameters = {
                    @Parameter(name = "id", description = "Identifier(s) of cards", array = @ArraySchema(schema = @Schema(type = "integer")), in = ParameterIn.QUERY),
                    @Parameter(name = "issued", description = "Filter by whether the card is assigned to a holder", schema = @Schema(type = "boolean"), in = ParameterIn.QUERY),
                    @Parameter(name = "name", description = "Filter by name with condition 'starts with'", in = ParameterIn.QUERY),
                    @Parameter(name = "value", description = "Filter by value with condition 'starts with'", in = ParameterIn.QUERY),
                    @Parameter(name = "search", description = "Search by name, formatted value, value or code key with condition 'starts with'", in = ParameterIn.QUERY),
                    @Parameter(name = "includeFields", description = "Specifies what fields the response should contain", array = @ArraySchema(schema = @Schema(type = "string")), in = ParameterIn.QUERY),
                    @Parameter(name = "excludeFields", description = "Specifies what fields the response should not contain", array = @ArraySchema(schema = @Schema(type = "string")), in = ParameterIn.QUERY),
                    @Parameter(name = "limit", description = "Specifies how many entities the response should contain", schema = @Schema(type = "integer"), in = ParameterIn.QUERY),
                    @Parameter(name = "offset", description = "Specifies how many entities should be skipped from the top", schema = @Schema(type = "integer"), in = ParameterIn.QUERY),
                    @Parameter(name = "sortBy", description = "Sort field", in = ParameterIn.QUERY),
                    @Parameter(name = "sortOrder", description = "Sort order. Can be either ASC or DESC", in = ParameterIn.QUERY)},
            responses = {
                    @ApiResponse(responseCode = "200", description = "OK", content = @Content(array = @ArraySchema(schema = @Schema(implementation = Card.class)))),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "422", description = "Validation Error"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @GetMapping(produces = APPLICATION_JSON_VALUE)
    public MappingJacksonValue getAll(
            @RequestParam(value = "id", defaultValue = "") Set<Long> ids,
            @RequestParam(value = "issued", required = false) Boolean issued,
            @RequestParam(value = "name", required = false) String name,
            @RequestParam(value = "value", required = false) String value,
            @RequestParam(value = "search", required = false) String search,
            @RequestParam(value = "includeFields", defaultValue = "") Set<String> includeFields,
            @RequestParam(value = "excludeFields", defaultValue = "") Set<String> excludeFields,
            @ValidLimit @RequestParam(value = "limit", defaultValue = "50") Integer limit,
            @ValidOffset @RequestParam(value = "offset", defaultValue = "0") Integer offset,
            @RequestParam(value = "sortBy", required = false) String sortBy,
            @RequestParam(value = "sortOrder", required = false) String sortOrder) throws ServiceException {

        // Builds the sort order. With no sortBy the sort stays null and the page request carries
        // no ordering. With sortBy set, sortOrder goes through Sort.Direction.fromOptionalString,
        // which ignores case and yields empty for null or unknown text, so those cases fall back
        // to ascending. For example, sortBy=name&sortOrder=desc gives Sort.by(DESC, "name"), while
        // sortBy=name&sortOrder=up gives Sort.by(ASC, "name"). A sortOrder given without sortBy is
        // ignored.
        Sort sort = Optional.ofNullable(sortBy)
                .map(by -> Sort.by(Optional.ofNullable(sortOrder).flatMap(Sort.Direction::fromOptionalString).orElse(Sort.Direction.ASC), by))
                .orElse(null);
        // An empty id set is turned into null, so the filter tells "no ids given" apart from a
        // concrete set of ids. The other criteria are passed through unchanged and stay null when
        // absent. For example, ?issued=true&limit=10&offset=20 yields ids null, issued true, and
        // new OffsetBasedPageRequest(10, 20, null).
        List<Card> cards = cardService.getAll(CardFilter.builder()
                .ids(Optional.of(ids).filter(Predicate.not(Set::isEmpty)).orElse(null))
                .issued(issued)
                .name(name)
                .value(value)
                .search(search)
                .pageable(new OffsetBasedPageRequest(limit, offset, sort))
                .build());

        // Wraps the list in a MappingJacksonValue with the requested field sets. Both sets are
        // empty when the caller gave neither.
        return RestControllerUtils.serializePartially(cards, includeFields, excludeFields);
    }

    /**
     * Returns one card by its path id, with the same includeFields/excludeFields handling as the
     * list endpoint. Both sets default to empty.
     */
    @Operation(summary = "Get card by ID", operationId = "getCardById", tags = "Cards",
            security = @SecurityRequirement(name = "bearerAuth"),
            parameters = {
                    @Parameter(name = "id", description = "Identifier of card", in = ParameterIn.PATH, schema = @Schema(type = "integer"), required = true),
                    @Parameter(name = "includeFields", description = "Specifies what fields the response should contain", array = @ArraySchema(schema = @Schema(type = "string")), in = ParameterIn.QUERY),
                    @Parameter(name = "excludeFields", description = "Specifies what fields the response should not contain", array = @ArraySchema(schema = @Schema(type = "string")), in = ParameterIn.QUERY)},
            responses = {
                    @ApiResponse(responseCode = "200", description = "OK", content = @Content(schema = @Schema(implementation = Card.class))),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "404", description = "Card with the specified id not found"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @GetMapping(value = "/{id}", produces = APPLICATION_JSON_VALUE)
    public MappingJacksonValue getById(
            @PathVariable(value = "id") Long id,
            @RequestParam(value = "includeFields", defaultValue = "") Set<String> includeFields,
            @RequestParam(value = "excludeFields", defaultValue = "") Set<String> excludeFields) throws ServiceException {
        // The service result is passed straight to partial serialization, and whatever the service
        // throws, such as for an unknown id, propagates because nothing is caught here.
        return RestControllerUtils.serializePartially(cardService.getById(id), includeFields, excludeFields);
    }

    /**
     * Creates one card from the JSON body, for callers that pass the CARDS_W authorization
     * expression. The body is bound to a Card and handed over unchanged. The returned Card is
     * written by the normal message converter, so field selection does not apply to it.
     */
    @Operation(summary = "Create card", operationId = "createCard", tags = "Cards",
            description = """
                    **Required fields**:
                    - **value** (hex digits)
                    - **format** (W26, W34, W36, W37, W42, W58, W58DEC, MEMORY or UID)""",
            security = @SecurityRequirement(name = "bearerAuth"),
            requestBody = @RequestBody(required = true, content = @Content(schema = @Schema(implementation = Card.class))),
            responses = {
                    @ApiResponse(responseCode = "200", description = "OK", content = @Content(schema = @Schema(implementation = Card.class))),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "422", description = "Validation Error"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @PreAuthorize(SecurityConfig.CARDS_W)
    @PostMapping(consumes = APPLICATION_JSON_VALUE, produces = APPLICATION_JSON_VALUE)
    public Card create(@org.springframework.web.bind.annotation.RequestBody Card card) throws ServiceException {
        // Required-field and format checks are left to the service, since the controller runs no
        // validation on the body.
        return cardService.create(card);
    }

    /**
     * Creates several cards from a JSON array in one call. The whole list goes to the service at
     * once, and the returned list is whatever the service produces.
     */
    @Operation(summary = "Create cards", operationId = "bulkCreateCards", tags = "Cards",
            description = """
                    **Required fields for each object in array**:
                    - **value** (hex digits)
                    - **format** (W26, W34, W36, W37, W42, W58, W58DEC, MEMORY or UID)""",
            security = @SecurityRequirement(name = "bearerAuth"),
            requestBody = @RequestBody(required = true, content = @Content(array = @ArraySchema(schema = @Schema(implementation = Card.class)))),
            responses = {
                    @ApiResponse(responseCode = "200", description = "OK", content = @Content(array = @ArraySchema(schema = @Schema(implementation = Card.class)))),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "422", description = "Validation Error"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @PreAuthorize(SecurityConfig.CARDS_W)
    @PostMapping(value = "/bulk", consumes = APPLICATION_JSON_VALUE, produces = APPLICATION_JSON_VALUE)
    public List<Card> bulkCreate(@org.springframework.web.bind.annotation.RequestBody List<Card> cards) throws ServiceException {
        // An empty JSON array binds to an empty list and is still forwarded to the service.
        return cardService.bulkCreate(cards);
    }

    /**
     * Updates one card. The path id and the body are both given to the service, which decides what
     * happens if the body also carries a different id.
     */
    @Operation(summary = "Update card", operationId = "updateCard", tags = "Cards",
            description = "Name, mfUid and custom fields can be changed; fields left out are kept.",
            security = @SecurityRequirement(name = "bearerAuth"),
            parameters = @Parameter(name = "id", description = "Identifier of card", in = ParameterIn.PATH, schema = @Schema(type = "integer"), required = true),
            requestBody = @RequestBody(required = true, content = @Content(schema = @Schema(implementation = Card.class))),
            responses = {
                    @ApiResponse(responseCode = "200", description = "OK", content = @Content(schema = @Schema(implementation = Card.class))),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "404", description = "Card with the specified id not found"),
                    @ApiResponse(responseCode = "422", description = "Validation Error"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @PreAuthorize(SecurityConfig.CARDS_W)
    @PutMapping(value = "/{id}", consumes = APPLICATION_JSON_VALUE, produces = APPLICATION_JSON_VALUE)
    public Card update(@PathVariable(value = "id") Long id,
                       @org.springframework.web.bind.annotation.RequestBody Card card) throws ServiceException {
        // The result is the card as returned by the service after the update.
        return cardService.update(id, card);
    }

    /**
     * Updates several cards. There is no path id, so each element must carry its own id as the
     * description states. The controller does not check this before delegating.
     */
    @Operation(summary = "Update cards", operationId = "bulkUpdateCards", tags = "Cards",
            description = """
                    **Required fields for each object in array**:
                    - **id**

                    Name, mfUid and custom fields can be changed; fields left out are kept.""",
            security = @SecurityRequirement(name = "bearerAuth"),
            requestBody = @RequestBody(required = true, content = @Content(array = @ArraySchema(schema = @Schema(implementation = Card.class)))),
            responses = {
                    @ApiResponse(responseCode = "200", description = "OK", content = @Content(array = @ArraySchema(schema = @Schema(implementation = Card.class)))),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "404", description = "Cards not found"),
                    @ApiResponse(responseCode = "422", description = "Validation Error"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @PreAuthorize(SecurityConfig.CARDS_W)
    @PutMapping(consumes = APPLICATION_JSON_VALUE, produces = APPLICATION_JSON_VALUE)
    public List<Card> bulkUpdate(@org.springframework.web.bind.annotation.RequestBody List<Card> cards) throws ServiceException {
        // The list is forwarded as bound, in request order.
        return cardService.bulkUpdate(cards);
    }

    /**
     * Deletes one card via POST to /{id}/delete. Because the method is void and annotated
     * NO_CONTENT, a successful call answers 204 with an empty body.
     */
    @Operation(summary = "Delete card", operationId = "deleteCard", tags = "Cards",
            security = @SecurityRequirement(name = "bearerAuth"),
            parameters = @Parameter(name = "id", description = "Identifier of card", in = ParameterIn.PATH, schema = @Schema(type = "integer"), required = true),
            responses = {
                    @ApiResponse(responseCode = "204", description = "No content"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "404", description = "Card with the specified id not found"),
                    @ApiResponse(responseCode = "422", description = "Validation Error"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @PreAuthorize(SecurityConfig.CARDS_W)
    @PostMapping(value = "/{id}/delete")
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void delete(@PathVariable(value = "id") Long id) throws ServiceException {
        // A failure arrives only as an exception from the service, since this method returns
        // nothing.
        cardService.delete(id);
    }

    /**
     * Deletes several cards. The body is a JSON array of numeric ids, and a successful call
     * answers 204.
     */
    @Operation(summary = "Delete cards", operationId = "bulkDeleteCards", tags = "Cards",
            security = @SecurityRequirement(name = "bearerAuth"),
            requestBody = @RequestBody(required = true, content = @Content(array = @ArraySchema(schema = @Schema(type = "integer")))),
            responses = {
                    @ApiResponse(responseCode = "204", description = "No content"),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "404", description = "Cards not found"),
                    @ApiResponse(responseCode = "422", description = "Validation Error"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @PreAuthorize(SecurityConfig.CARDS_W)
    @PostMapping(value = "/delete", consumes = APPLICATION_JSON_VALUE)
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void bulkDelete(@org.springframework.web.bind.annotation.RequestBody List<Long> ids) throws ServiceException {
        // The id list is passed to the service exactly as bound, duplicates included.
        cardService.bulkDelete(ids);
    }
}
