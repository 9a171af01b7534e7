/*
 * Exposes a single GET endpoint, /api/v1/bindings/cards/count, which counts holder–card bindings
 * by passing its query parameters to CardBindingService and returning the number as a bare JSON
 * integer. It holds no state beyond the injected service.
 */
package com.dralevel.proxy.web.controller.bindings;

import com.dralevel.common.enums.CardHolderType;
import com.dralevel.licensing.annotation.ConditionalOnRestApiEnabled;
import com.dralevel.proxy.service.bindings.CardBindingService;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.media.ArraySchema;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.security.SecurityRequirement;

import java.time.ZonedDateTime;
import java.util.Set;

import org.springframework.format.annotation.DateTimeFormat;
import org.springframework.http.MediaType;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@ConditionalOnRestApiEnabled
@RestController
@RequestMapping("/api/v1/bindings/cards")
@Validated
public class CardBindingsRestService {
    /**
     * The only collaborator. All counting logic, including how empty sets and missing dates are
     * read, lives in this service.
     */
    private final CardBindingService cardBindingService;

    public CardBindingsRestService(CardBindingService cardBindingService) {
        this.cardBindingService = cardBindingService;
    }

    /**
     * holderType is required and must bind to a CardHolderType constant. holderId and cardId
     * default to "", so when left out they arrive as empty sets rather than null. dateFrom and
     * dateTo are optional and are parsed as ISO date-times; when left out they are null.
     */
    @Operation(summary = "Count Holder - Card bindings", operationId = "countCardBindings", method = "GET",
            tags = {"Cards", "Bindings"}, security = @SecurityRequirement(name = "bearerAuth"), parameters = {
            @Parameter(name = "holderType", description = "Type of the card holders: EMP, GUEST or AUTO_OFFICIAL", required = true, schema = @Schema(implementation = CardHolderType.class)),
            @Parameter(name = "holderId", description = "Identifier(s) of card holders", array = @ArraySchema(schema = @Schema(type = "integer"))),
            @Parameter(name = "cardId", description = "Identifier(s) of cards", array = @ArraySchema(schema = @Schema(type = "integer"))),
            @Parameter(name = "dateFrom", description = "Count the bindings valid at some time after this one (ISO-8601 with offset)", schema = @Schema(type = "string", format = "date-time")),
            @Parameter(name = "dateTo", description = "Count the bindings valid at some time before this one (ISO-8601 with offset)", schema = @Schema(type = "string", format = "date-time"))
    }, responses = {
            @ApiResponse(responseCode = "200", description = "Number of bindings", content = @Content(schema = @Schema(type = "integer", format = "int64"))),
            @ApiResponse(responseCode = "400", description = "Invalid Request"),
            @ApiResponse(responseCode = "401", description = "Unauthorized"),
            @ApiResponse(responseCode = "403", description = "Access Denied"),
            @ApiResponse(responseCode = "500", description = "Internal Server Error")
    })
    @GetMapping(value = "/count", produces = MediaType.APPLICATION_JSON_VALUE)
    public long count(@RequestParam(value = "holderType") CardHolderType holderType,
                      @RequestParam(value = "holderId", defaultValue = "") Set<Long> holderIds,
                      @RequestParam(value = "cardId", defaultValue = "") Set<Long> cardIds,
                      @RequestParam(value = "dateFrom", required = false) @DateTimeFormat(iso = DateTimeFormat.ISO.DATE_TIME) ZonedDateTime dateFrom,
                      @RequestParam(value = "dateTo", required = false) @DateTimeFormat(iso = DateTimeFormat.ISO.DATE_TIME) ZonedDateTime dateTo) {
        // The service takes its arguments in a different order from the request parameters: holder
        // ids, card ids, holder type, then the two dates. Keep this order when editing the call.
        // The primitive long is written as a plain JSON number.
        return cardBindingService.count(holderIds, cardIds, holderType, dateFrom, dateTo);
    }
}
